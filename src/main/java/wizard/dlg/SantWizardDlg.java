/*
 * The dialog is the navigator's listener. Each page goes both into the navigator and, under the
 * same key, into a CardLayout panel. The Next button asks the navigator to go forward, and pages
 * call goForward(false) once their own work is done. onForwardStart disables the button for the
 * duration, and onForwardEnd shows the next card, or disposes the dialog when there is no next
 * key. Button text and enabled state are recomputed from the current page whenever a page comes
 * into view.
 */
package wizard.dlg;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

import unnamed.AppSettings;
import unnamed.TimestampListener;
import unnamed.WizardListener;
import unnamed.WizardNavigator;

import wizard.WizardChangeEvent;
import wizard.page.AbWizardPage;
import wizard.page.Page_SearchResult;
import wizard.page.Page_SearchSnmp;

/**
 * The setup wizard: a search for SNMP devices on the LAN, then the devices it found. The forward
 * button runs the shown page's task through the navigator; Cancel (or closing) stops a running
 * search and closes the wizard.
 */
public class SantWizardDlg extends JDialog implements WizardListener {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the page keys and the current index that currentPage() reads.
     */
    private WizardNavigator navigator = new WizardNavigator();
    private CardLayout cardLayout = new CardLayout();
    /**
     * Cards are keyed by the same strings as the navigator's pages, so cardLayout.show(pagePanel,
     * key) and navigator.getPage(key) always refer to the same page.
     */
    private JPanel pagePanel = new JPanel(cardLayout);
    private JButton jButtonNext = new JButton();
    private JButton jButtonCancel = new JButton();

    private Page_SearchSnmp searchPage = new Page_SearchSnmp();
    private Page_SearchResult resultPage = new Page_SearchResult(searchPage);

    public SantWizardDlg(Frame parent, boolean modal) {
        super(parent, AppSettings.getText("w.menu_wizard"), modal);
        // The listener is set before any page is added or any forward move can start, because
        // forwardTask and onForwardEnd report through it.
        navigator.listener = this;
        // CardLayout shows the first card added, so adding "search" first makes it the opening
        // page.
        addPage("search", searchPage);
        addPage("result", resultPage);

        jButtonNext.addActionListener(new TimestampListener() {
            public void actionPerformed(ActionEvent e) {
                super.actionPerformed(e);
                navigator.goForward(true);
            }
        });
        jButtonCancel.setText(AppSettings.getText("DialogCancel"));
        jButtonCancel.addActionListener(new TimestampListener() {
            public void actionPerformed(ActionEvent e) {
                super.actionPerformed(e);
                cancel();
            }
        });
        // Closing must go through cancel() so a running search is stopped before dispose. The
        // JDialog default would only hide the window and leave the search going.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(jButtonNext);
        buttonPanel.add(jButtonCancel);
        pagePanel.setPreferredSize(new Dimension(380, 200));
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Sets the button's text before pack(), so the packed size allows for its label.
        onUpdateButton();
        pack();
        setLocationRelativeTo(parent);
    }

    private void addPage(String key, AbWizardPage page) {
        navigator.addPage(key, page);
        pagePanel.add(page, key);
    }

    private AbWizardPage currentPage() {
        return navigator.getPage(navigator.keys.get(navigator.currentIndex));
    }

    private void cancel() {
        // Does nothing when no search is running, so Cancel after the search just closes the
        // dialog.
        searchPage.cancel();
        dispose();
    }

    public void onUpdateButton() {
        jButtonNext.setText(AppSettings.getText(navigator.isLastPage() ? "w.finish" : "w.next"));
        // Page_SearchSnmp answers false while its search runs, which keeps Next off until the
        // search completes.
        jButtonNext.setEnabled(currentPage().canForward());
    }

    public void onForwardStart(ChangeEvent e) {
        // Prevents a second press from starting another forward task while one is running.
        jButtonNext.setEnabled(false);
    }

    /**
     * Shows the new page, or closes the wizard when the last page was left.
     */
    public void onForwardEnd(ChangeEvent e) {
        // The navigator is expected to pass a WizardChangeEvent here, otherwise the cast fails.
        String newKey = ((WizardChangeEvent) e).getNewKey();
        if (newKey == null) {
            dispose();
            return;
        }
        // pageShown runs before the card becomes visible, so the result page fills its list before
        // it is seen.
        navigator.getPage(newKey).pageShown();
        cardLayout.show(pagePanel, newKey);
        // On the last page this turns the label into "w.finish".
        onUpdateButton();
    }
}
