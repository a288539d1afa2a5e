package manager2.gui.common;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * Etched border with a title, for the groups of a dialog.
 */
public class GuiTitledBorder extends TitledBorder {
    public GuiTitledBorder(String title) {
        super(BorderFactory.createEtchedBorder(), title);
    }
}
