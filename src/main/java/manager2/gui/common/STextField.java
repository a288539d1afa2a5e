package manager2.gui.common;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Text field that keeps the width of its columns when a layout shrinks it.
 */
public class STextField extends JTextField {
    public STextField(int columns) {
        super(columns);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
