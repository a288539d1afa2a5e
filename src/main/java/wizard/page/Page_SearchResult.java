/*
 * Shows the addresses collected by the search page. They are read again from that page every time
 * this page comes into view, so the list always matches the latest search.
 */
package wizard.page;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import santak.snmpm.gui.GuiTool;

/**
 * Last wizard page: the addresses of the devices the search found; going forward ends the wizard.
 */
public class Page_SearchResult extends AbWizardPage {
    private static final long serialVersionUID = 1L;

    /**
     * Shared with the dialog's search page. Only its found-address list is read here.
     */
    private Page_SearchSnmp searchPage;
    private JLabel countLabel = new JLabel(" ");
    private DefaultListModel<String> listModel = new DefaultListModel<String>();

    public Page_SearchResult(Page_SearchSnmp searchPage) {
        this.searchPage = searchPage;
        setLayout(new BorderLayout(0, 8));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(countLabel, BorderLayout.NORTH);
        add(new JScrollPane(new JList<String>(listModel)), BorderLayout.CENTER);
    }

    @Override
    public void pageShown() {
        // Cleared first so that showing the page again does not append the same addresses twice.
        listModel.clear();
        for (String ip : searchPage.getFoundAddresses()) {
            listModel.addElement(ip);
        }
        // Shows the number of list entries, for example "… : 3" after three devices were found.
        countLabel.setText(GuiTool.getCaption("search.device.title") + " : " + listModel.size());
    }
}
