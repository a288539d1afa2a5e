/*
 * Holds the wizard menu item and its parent frame; enabling the item goes through
 * AppSettings.setItemEnabled.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.JMenuItem;

public final class WizardMenu {

    public Frame parentFrame;

    public JMenuItem menuItem = new JMenuItem();

    public final void setMenuItemEnabled(boolean enabled) {
        AppSettings.setItemEnabled(this.menuItem, enabled);
    }
}
