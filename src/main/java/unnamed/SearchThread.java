/*
 * Background thread that polls an SNMP device search and keeps the Panel_SearchSnmp in step with
 * it. Each pass reads the latest SearchData through SearchIO; it stops with a message when the
 * monitor is not running or the SNMP port is not open, refreshes the panel once a second while the
 * search runs, and reads a final time when the search ends or is cancelled. Whether the loop
 * breaks or throws an Exception, the thread ends with a panel refresh and fireSearchCompleted.
 */
package unnamed;

import santak.snmpm.api.LogFileSnmp;
import santak.snmpm.api.SearchData;
import santak.snmpm.gui.GuiTool;
import santak.snmpm.io.SearchIO;
import santak.tool.Tool;

import wizard.page.panel.Panel_SearchSnmp;

public final class SearchThread extends Thread {
    private SearchIO searchIO;
    private SearchData searchData;

    private Panel_SearchSnmp searchPanel;

    public SearchThread(Panel_SearchSnmp dlg, SearchIO searchIO) {
        this.searchPanel = dlg;
        this.searchIO = searchIO;
        this.searchData = dlg.getSearchData();
    }

    @Override
    public void run() {
        LogFileSnmp.getInstance().debug(
                "SearchThread : run() : start search thread");
        try {
            while (true) {
                this.searchIO.readSearchData(this.searchData);
                // Checked after every read, so a monitor that stops mid-search ends the loop on
                // the next pass.
                if (!this.searchIO.getMonitorRunning()) {
                    this.searchPanel.silentCancel();
                    Tool.showMessage(this.searchPanel,
                            GuiTool.getCaption("UPS_STATUS_NOAGENT"),
                            GuiTool.getCaption("search.device.title"));

                    break;
                }

                if (!this.searchIO.getSnmpOpened()) {
                    this.searchPanel.silentCancel();
                    Tool.showMessage(this.searchPanel,
                            GuiTool.getCaption("snmp_port_bind_fail") + " : "
                                    + this.searchIO.getSnmpPort(),
                            GuiTool.getCaption("search.device.title"));

                    break;
                }

                // Continues only while the search is running and not cancelled; either flag
                // changing leads to the final read.
                if ((!this.searchData.getCancel())
                        && (this.searchData.getRunning())) {
                    this.searchPanel.updateGui();
                    Tool.sleep(1000L);
                } else {
                    // The final read happens two seconds after the stop is seen; a status of 1
                    // then shows the maxdevice.limit message.
                    Tool.sleep(2000L);
                    this.searchIO.readSearchData(this.searchData);
                    if (this.searchData.getStatus() == 1) {
                        Tool.showMessage(this.searchPanel,
                                GuiTool.getCaption("maxdevice.limit"),
                                GuiTool.getCaption("search.device.title"));
                    }
                    break;
                }

            }
        } catch (Exception ee) {
            // Any exception cancels the search quietly and is shown through GuiTool before the
            // completion steps below.
            this.searchPanel.silentCancel();
            GuiTool.showSearchError(this.searchPanel, ee);
        }
        this.searchPanel.updateGui();
        this.searchPanel.fireSearchCompleted();

        LogFileSnmp.getInstance().debug(
                "SearchThread : run() : end search thread");
    }
}
