package gui.tool;

import javax.swing.JCheckBox;

/**
 * Dialog check box with its text.
 */
public class SCheckBox extends JCheckBox {
    public SCheckBox(String text) {
        super(text);
    }
}
