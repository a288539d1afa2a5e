package gui.tool;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Combo box about the given number of characters wide, whatever its items.
 */
public class SComboBox extends JComboBox {
    private int columns;

    public SComboBox(int columns) {
        super();
        this.columns = columns;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        int w = getFontMetrics(getFont()).charWidth('m') * columns + 24;
        return new Dimension(Math.max(d.width, w), d.height);
    }
}
