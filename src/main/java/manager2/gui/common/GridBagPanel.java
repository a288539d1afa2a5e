package manager2.gui.common;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel filled row by row on a GridBagLayout: addObject puts a component in the next column of the
 * current row, addObjectNewRow starts a new row with it. A column argument places the component in
 * that column; setWeightX sets how much of the spare width the following cells take.
 */
public class GridBagPanel extends JPanel {
    private static final Insets INSETS = new Insets(3, 4, 3, 4);
    private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    private int gridX = 0;
    private int gridY = 0;
    private int weightX = 0;
    private boolean empty = true;

    public GridBagPanel() {
        setLayout(new GridBagLayout());
    }

    public void setWeightX(int weightX) {
        this.weightX = weightX;
    }

    private void place(Component c, int column, int height, Insets insets, int fill, int anchor, double weight) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = column;
        gbc.gridy = gridY;
        gbc.gridheight = height;
        gbc.insets = insets;
        gbc.fill = fill;
        gbc.anchor = anchor;
        gbc.weightx = weight;
        add(c, gbc);
        gridX = column + 1;
        empty = false;
    }

    private void place(Component c, int column) {
        place(c, column, 1, INSETS, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, weightX);
    }

    private void newRow() {
        if (!empty) {
            gridY++;
        }
        gridX = 0;
    }

    public void addObject(Component c) {
        place(c, gridX);
    }

    public void addObject(Component c, int column) {
        place(c, column);
    }

    public void addObjectNewRow(Component c) {
        newRow();
        place(c, 0);
    }

    public void addObjectNewRow(Component c, int column) {
        newRow();
        place(c, column);
    }

    /**
     * The component spans this many rows from the current one.
     */
    public void addObjectbyHeight(Component c, int rows) {
        place(c, gridX, rows, INSETS, GridBagConstraints.BOTH, GridBagConstraints.WEST, weightX);
    }

    public void addObjectNoInsert(Component c) {
        place(c, gridX, 1, NO_INSETS, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, weightX);
    }

    public void addObjectNoInsertNoFill(Component c) {
        place(c, gridX, 1, NO_INSETS, GridBagConstraints.NONE, GridBagConstraints.WEST, weightX);
    }

    /**
     * Buttons go left to right in one row kept to the right edge of the panel.
     */
    public void addButton(JButton button) {
        place(button, gridX, 1, INSETS, GridBagConstraints.NONE, GridBagConstraints.EAST, empty ? 1.0 : 0.0);
    }
}
