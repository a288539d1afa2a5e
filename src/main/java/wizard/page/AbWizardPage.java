package wizard.page;

import javax.swing.JPanel;

import unnamed.WizardListener;
import unnamed.WizardNavigator;

import wizard.WizardChangeEvent;

/**
 * One page of the setup wizard. Going forward runs the page's task; once it is done the
 * navigator (the event's source) moves on and the listener shows the next page.
 */
public abstract class AbWizardPage extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * A page without work of its own moves on at once.
     */
    public void forwardTask(WizardListener listener, WizardChangeEvent e) {
        listener.onForwardStart(e);
        ((WizardNavigator) e.getSource()).goForward(false);
    }

    /**
     * Whether the forward button may be pressed now.
     */
    public boolean canForward() {
        return true;
    }

    /**
     * Called each time the page comes into view.
     */
    public void pageShown() {
    }
}
