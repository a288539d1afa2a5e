package wizard.page;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import manager2.Manager2;

import unnamed.AppSettings;
import unnamed.WizardListener;
import unnamed.WizardNavigator;

import wizard.WizardChangeEvent;
import wizard.page.panel.Panel_SearchSnmp;

/**
 * First wizard page: going forward searches the LAN for SNMP devices. The devices the search
 * added to the monitor's list (count 4004, addresses 4006) are posted to the tree (slot 148,
 * "1,3,ip"), as the device menu's search does, and the wizard moves on to the result.
 */
public class Page_SearchSnmp extends AbWizardPage {
    private static final long serialVersionUID = 1L;

    private Panel_SearchSnmp searchPanel = new Panel_SearchSnmp();
    private boolean searching = false;
    private List<String> foundAddresses = new ArrayList<String>();

    public Page_SearchSnmp() {
        setLayout(new BorderLayout());
        add(searchPanel, BorderLayout.CENTER);
    }

    @Override
    public void forwardTask(final WizardListener listener, final WizardChangeEvent e) {
        listener.onForwardStart(e);
        searching = true;
        searchPanel.setSearchCompletedListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                searching = false;
                postFoundDevices();
                ((WizardNavigator) e.getSource()).goForward(false);
            }
        });
        searchPanel.startSearch();
    }

    @Override
    public boolean canForward() {
        return !searching;
    }

    /**
     * Stops a running search when the wizard is closed.
     */
    public void cancel() {
        if (searching) {
            searchPanel.silentCancel();
        }
    }

    public List<String> getFoundAddresses() {
        return foundAddresses;
    }

    /**
     * The last upsadd entries of the device list are the ones this search added.
     */
    private void postFoundDevices() {
        int platform = Manager2.platformType;
        int added = searchPanel.getSearchData().getUpsadd();
        int count = AppSettings.getIntParam(platform, 4004, -1, 0);
        foundAddresses.clear();
        for (int k = 0; k < added; k++) {
            String ip = AppSettings.getStringParam(platform, 4006, (count - added) + k, 0);
            foundAddresses.add(ip);
            AppSettings.postEvent(platform, 148, -1, "1,3," + ip, -1L, 0);
        }
    }
}
