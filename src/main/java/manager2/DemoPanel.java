package manager2;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The "chart" card of the main window: holds the animated surface. Its background is taken for
 * the window around the toolbar.
 */
public class DemoPanel extends JPanel {
    public DemoSurface surface;

    public DemoPanel(DemoSurface surface) {
        this.surface = surface;
        setLayout(new BorderLayout());
        setBackground(surface.getBackground());
        add(surface, BorderLayout.CENTER);
    }
}
