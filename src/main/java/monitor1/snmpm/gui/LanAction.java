/*
 * Base for Swing actions whose visible name comes from a text key. The key is kept so that
 * updateLanguage can fetch and format the label again.
 */
package monitor1.snmpm.gui;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import unnamed.AppSettings;
import unnamed.DeviceCounter;

public abstract class LanAction extends AbstractAction {
	/**
	 * This constructor sets no name, so the action has no label until updateLanguage is called.
	 */
	public LanAction(String ID) {
		super();
		capid = ID;
	}

	public LanAction(String ID, Icon imageIcon) {
		super(AppSettings.formatLabel(DeviceCounter.getText(ID), 'S'), imageIcon);
		capid = ID;
	}

	private String capid;

	public void updateLanguage() {
		this.putValue(Action.NAME, AppSettings.formatLabel(DeviceCounter.getText(capid), 'S'));
	}

}
