package manager2.gui.common;

import java.awt.Dimension;

import javax.swing.JScrollBar;

/**
 * Small vertical bar used as the arrows of a number field; the caller sets its range and step.
 */
public class TextScrollBar extends JScrollBar {
    public TextScrollBar() {
        super(JScrollBar.VERTICAL);
        setVisibleAmount(0);
        setPreferredSize(new Dimension(12, 24));
        setMinimumSize(new Dimension(12, 24));
    }
}
