package wizard;

import javax.swing.event.ChangeEvent;

/**
 * A move between two wizard pages, named by their keys; the new key is null when the last page
 * is left. The source is the WizardNavigator that makes the move.
 */
public class WizardChangeEvent extends ChangeEvent {
    private static final long serialVersionUID = 1L;

    private String newKey;

    public WizardChangeEvent(Object source, String oldKey, String newKey) {
        super(source);
        this.newKey = newKey;
    }

    public String getNewKey() {
        return newKey;
    }
}
