/*
 * Keeps wizard pages in insertion order and moves forward through them. It either moves directly
 * or first lets the current page run its forwardTask. keys fixes the order, pages maps each key to
 * its page, and currentIndex points into keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import wizard.WizardChangeEvent;
import wizard.page.AbWizardPage;

public class WizardNavigator
{
  public ArrayList<String> keys = new ArrayList<>();
  public Map<String, AbWizardPage> pages = new TreeMap<>();
  public int currentIndex;
  public WizardListener listener;

  public final void addPage(String paramString, AbWizardPage abWizardPage)
  {
    // A duplicate key is rejected with a console message, and the first page stays.
    if (this.pages.get(paramString) == null) {
      this.keys.add(paramString);
      this.pages.put(paramString, abWizardPage);
    } else {
      System.out.println("NONOOOOOOOOO!!!!!");
    }
  }

  public final boolean isLastPage() {
    return this.currentIndex == this.keys.size() - 1;
  }

  public final AbWizardPage getPage(String paramString)
  {
    return this.pages.get(paramString);
  }

  public final String goForward(boolean paramBoolean)
  {
    String oldKey;
    String newKey;
    // On the last page there is no next key. With paramBoolean, the page's forwardTask gets a null
    // new key; otherwise the listener is told the wizard has ended. null is returned either way.
    if ((this.currentIndex >= 0) && (this.currentIndex == this.keys.size() - 1))
    {
      oldKey = this.keys.get(this.currentIndex);
      AbWizardPage p = this.pages.get(oldKey);

      if ((paramBoolean) && (p != null))
        p.forwardTask(this.listener, new WizardChangeEvent(this, oldKey, null));
      else if (this.listener != null) {
        this.listener.onForwardEnd(new WizardChangeEvent(this, oldKey, null));
      }
    }
    else if ((this.currentIndex >= 0) && (this.currentIndex < this.keys.size() - 1))
    {
      oldKey = this.keys.get(this.currentIndex);
      newKey = this.keys.get(this.currentIndex + 1);

      // With paramBoolean, the index is not advanced here, and forwardTask receives the old and
      // new keys. Without it, the index moves on and the listener is notified. Either way the next
      // key is returned: keys [a, b, c] at index 0 give 'b'.
      if (paramBoolean) {
        AbWizardPage p;
        if ((p = this.pages.get(oldKey)) != null)
          p.forwardTask(this.listener, new WizardChangeEvent(this, oldKey, newKey));
      }
      else {
        this.currentIndex += 1;

        if (this.listener != null) {
          this.listener.onForwardEnd(new WizardChangeEvent(this, oldKey, newKey));
        }
      }

      return newKey;
    }

    return null;
  }
}
