/*
 * Writes the search request and the cancel flag into the local monitor's store through
 * AppSettings, and reads the state back into a SearchData. The monitor and SNMP flags of the last
 * read are kept for the dialog to check. An unreachable monitor gives -1 from AppSettings, which
 * reads as not running, not open and no search.
 */
package santak.snmpm.io;

import manager2.Manager2;

import santak.snmp.SnmpTool;
import santak.snmpm.api.SearchData;

import unnamed.AppSettings;
import unnamed.SnmpTrapListener;

/**
 * The device search as the manager sees it: it asks the local monitor to search and reads the
 * search state back from the monitor's data store.
 */
public class SearchIO {
    private boolean monitorRunning = false;
    private boolean snmpOpened = false;
    private int snmpPort = 0;

    public void startSearch() {
        // The cancel flag is cleared before the state is set to 1, so a flag left from an earlier
        // cancel does not end the new search.
        AppSettings.setValue(Manager2.platformType, SnmpTrapListener.SEARCH_CANCEL, 0, "", -1, 0);
        AppSettings.setValue(Manager2.platformType, SnmpTrapListener.SEARCH_STATE, 1, "", -1, 0);
    }

    public void cancelSearch() {
        AppSettings.setValue(Manager2.platformType, SnmpTrapListener.SEARCH_CANCEL, 1, "", -1, 0);
    }

    public void readSearchData(SearchData searchData) throws Exception {
        int platform = Manager2.platformType;
        monitorRunning = AppSettings.getIntValue(platform, 115, -1, 0) == 0;
        snmpOpened = AppSettings.getIntValue(platform, SnmpTrapListener.SNMP_OPENED, -1, 0) == 1;
        snmpPort = AppSettings.getIntValue(platform, SnmpTool.SNMP_PORT, -1, 0);
        int state = AppSettings.getIntValue(platform, SnmpTrapListener.SEARCH_STATE, -1, 0);
        searchData.setRunning(state == 1 || state == 2);
        searchData.setCancel(AppSettings.getIntValue(platform, SnmpTrapListener.SEARCH_CANCEL, -1, 0) == 1);
        searchData.setStatus(AppSettings.getIntValue(platform, SnmpTrapListener.SEARCH_STATUS, -1, 0));
        int added = AppSettings.getIntValue(platform, SnmpTrapListener.SEARCH_ADDED, -1, 0);
        // A negative count, such as the -1 of a failed read, shows as 0.
        searchData.setUpsadd(added > 0 ? added : 0);
    }

    public boolean getMonitorRunning() {
        return monitorRunning;
    }

    public boolean getSnmpOpened() {
        return snmpOpened;
    }

    public int getSnmpPort() {
        return snmpPort;
    }
}
