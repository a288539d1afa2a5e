package monitor1.snmpm.gui;

/**
 * An action only an administrator may use; MenuActions enables and disables these.
 */
public abstract class AdminAction extends LanAction {

    public AdminAction(String ID) {
        super(ID);
        updateLanguage();
    }
}
