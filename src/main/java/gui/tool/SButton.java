package gui.tool;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Dialog button whose size can be fixed with setSDim.
 */
public class SButton extends JButton {
    public SButton() {
        super();
    }

    public SButton(String text) {
        super(text);
    }

    /**
     * Fixes the button at this size (preferred, minimum and maximum).
     */
    public void setSDim(Dimension dim) {
        setPreferredSize(dim);
        setMinimumSize(dim);
        setMaximumSize(dim);
    }
}
