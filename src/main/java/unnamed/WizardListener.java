/*
 * Callbacks that a wizard gives its host. WizardNavigator.goForward fires onForwardEnd when it
 * moves on or finishes.
 */
package unnamed;

import javax.swing.event.ChangeEvent;

public abstract interface WizardListener
{
  public abstract void onUpdateButton();

  public abstract void onForwardStart(ChangeEvent paramChangeEvent);

  public abstract void onForwardEnd(ChangeEvent paramChangeEvent);
}
