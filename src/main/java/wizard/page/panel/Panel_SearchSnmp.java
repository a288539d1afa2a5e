package wizard.page.panel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import santak.snmpm.api.SearchData;
import santak.snmpm.gui.GuiTool;
import santak.snmpm.io.SearchIO;

import unnamed.SearchThread;

/**
 * The SNMP device search inside the wizard: it asks the local monitor to search the LAN and a
 * SearchThread reads the state back until the search ends, then the completion listener is told.
 */
public class Panel_SearchSnmp extends JPanel {
    private static final long serialVersionUID = 1L;

    private SearchIO io = new SearchIO();
    private SearchData searchData = new SearchData();
    private ActionListener completedListener = null;

    private JLabel statusLabel = new JLabel(" ");
    private JProgressBar progressBar = new JProgressBar();

    public Panel_SearchSnmp() {
        setLayout(new BorderLayout(0, 8));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(new JLabel(GuiTool.getCaption("search.device.title")), BorderLayout.NORTH);
        add(statusLabel, BorderLayout.CENTER);
        add(progressBar, BorderLayout.SOUTH);
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public void setSearchCompletedListener(ActionListener listener) {
        completedListener = listener;
    }

    public void startSearch() {
        searchData.setUpsadd(0);
        searchData.setRunning(true);
        searchData.setCancel(false);
        io.startSearch();
        updateGui();
        new SearchThread(this, io).start();
    }

    /**
     * Asks the monitor to stop the search, without a message.
     */
    public void silentCancel() {
        io.cancelSearch();
    }

    /**
     * Shows the state last read; SearchThread calls it from its own thread.
     */
    public void updateGui() {
        final boolean running = searchData.getRunning() && !searchData.getCancel();
        final int added = searchData.getUpsadd();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressBar.setIndeterminate(running);
                if (running) {
                    statusLabel.setText(GuiTool.getCaption("MainLayout_SearchingUPS") + " " + added);
                } else {
                    statusLabel.setText(GuiTool.getCaption("search.device.title") + " : " + added);
                }
            }
        });
    }

    /**
     * The completion listener gets an event whose source is this panel, on the event thread.
     */
    public void fireSearchCompleted() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (completedListener != null) {
                    completedListener.actionPerformed(new ActionEvent(Panel_SearchSnmp.this,
                            ActionEvent.ACTION_PERFORMED, "search"));
                }
            }
        });
    }
}
