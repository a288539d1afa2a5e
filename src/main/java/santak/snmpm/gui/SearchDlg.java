/*
 * Modal dialog that drives a device search run by the monitor. OK reads the current state through
 * SearchIO and starts the search only when the monitor is running and its SNMP port is open; a
 * Swing timer then reads the state every second until the monitor no longer reports a running
 * search. Cancel and the window's close box share one path: while the timer runs they only ask the
 * monitor to cancel, otherwise they close the dialog. When a search ends the dialog stays open, OK
 * is enabled again and the completion listener is told.
 */
package santak.snmpm.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import santak.snmpm.api.LogFileSnmp;
import santak.snmpm.api.SearchData;
import santak.snmpm.io.SearchIO;

import unnamed.SearchOptions;

/**
 * Device search dialog: OK asks the monitor to search, the state is read back once a second, and
 * when the search has ended the completion listener gets an event whose source is this dialog.
 */
public class SearchDlg extends JDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the monitor and SNMP flags of its last read, so they are only current right after
     * readSearchData.
     */
    private SearchIO searchIO = new SearchIO();
    private SearchData searchData = new SearchData();
    private ActionListener completedListener = null;
    /**
     * Only shown in the bind-failure message; set by the caller through setSnmpPort.
     */
    private int snmpPort = 0;

    private JLabel statusLabel = new JLabel(" ");
    private JProgressBar progressBar = new JProgressBar();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private Timer timer;

    public SearchDlg(Frame parent, String title, SearchOptions options) {
        super(parent, title, true);

        okButton.setText(GuiTool.getCaption("DialogOK"));
        cancelButton.setText(GuiTool.getCaption("DialogCancel"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startSearch();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });

        JPanel statusPanel = new JPanel(new BorderLayout(0, 8));
        statusPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 4, 12));
        statusPanel.add(statusLabel, BorderLayout.NORTH);
        statusPanel.add(progressBar, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(statusPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // A Swing timer fires on the event thread, so updateSearch may change the labels and
        // buttons directly.
        timer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateSearch();
            }
        });
        // Closing goes through cancel(), so while a search runs the first close only requests the
        // cancel and the window stays.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancel();
            }
        });
        setSize(360, 140);
        setLocationRelativeTo(parent);
    }

    public void setSnmpPort(int port) {
        snmpPort = port;
    }

    public void setSearchCompletedListener(ActionListener listener) {
        completedListener = listener;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    private void startSearch() {
        LogFileSnmp.getInstance().debug("SearchDlg : start search");
        try {
            // Read first so that the running and opened flags checked below are fresh.
            searchIO.readSearchData(searchData);
        } catch (Exception e) {
            GuiTool.showSearchError(this, e);
            return;
        }
        if (!searchIO.getMonitorRunning()) {
            showMessage(GuiTool.getCaption("UPS_STATUS_NOAGENT"));
            return;
        }
        if (!searchIO.getSnmpOpened()) {
            showMessage(GuiTool.getCaption("snmp_port_bind_fail") + " : " + snmpPort);
            return;
        }
        searchIO.startSearch();
        // Marks the search as running locally until the first timer tick reads the monitor's own
        // state.
        searchData.setRunning(true);
        okButton.setEnabled(false);
        progressBar.setIndeterminate(true);
        statusLabel.setText(GuiTool.getCaption("MainLayout_SearchingUPS"));
        timer.start();
    }

    private void updateSearch() {
        try {
            searchIO.readSearchData(searchData);
        } catch (Exception e) {
            // Stopped first, since the modal error box below runs its own event loop and would
            // otherwise let further ticks fire while it is open.
            timer.stop();
            GuiTool.showSearchError(this, e);
            endSearch();
            return;
        }
        statusLabel.setText(GuiTool.getCaption("MainLayout_SearchingUPS") + " " + searchData.getUpsadd());
        // Ends on any state other than 1 or 2, including the -1 that a failed read gives.
        if (!searchData.getRunning()) {
            timer.stop();
            if (searchData.getStatus() == 1) {
                showMessage(GuiTool.getCaption("maxdevice.limit"));
            }
            endSearch();
        }
    }

    private void endSearch() {
        LogFileSnmp.getInstance().debug("SearchDlg : end search, added " + searchData.getUpsadd());
        progressBar.setIndeterminate(false);
        statusLabel.setText(GuiTool.getCaption("search.device.title") + " : " + searchData.getUpsadd());
        okButton.setEnabled(true);
        if (completedListener != null) {
            // The event's source is this dialog, so the listener can read the final SearchData
            // through getSearchData.
            completedListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "search"));
        }
    }

    private void cancel() {
        // While polling, cancel only sets the monitor's cancel flag; once the monitor reports the
        // end the timer stops and a further cancel closes the dialog.
        if (timer.isRunning()) {
            searchIO.cancelSearch();
        } else {
            dispose();
        }
    }

    private void showMessage(String message) {
        JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }
}
