/*
 * Opens a device search dialog from an admin action that is configured with the current SNMP port
 * and a completion listener. When the dialog reports completion, the listener reads how many
 * devices were added and posts one event for each of the last that-many entries in a stored item
 * list, located from a stored total.
 */
package monitor1.snmpm.gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import santak.snmpm.api.SearchData;
import santak.snmpm.gui.SearchDlg;

import unnamed.ActionHelper;
import unnamed.AppSettings;
import unnamed.DeviceCounter;
import unnamed.SearchOptions;
import unnamed.SnmpTrapListener;

public class ActionSearch 
extends AdminAction
{
	
    private static final long serialVersionUID = 1L;
    private Frame parent = null;

    public ActionSearch(Frame frame)
    {
        super("search.device");
        parent = frame;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        SearchDlg searchdlg = new SearchDlg(parent, DeviceCounter.getText("search.device.title"), 
                new SearchOptions());
        searchdlg.setSnmpPort(SnmpTrapListener.getSnmpPort());
        searchdlg.setSearchCompletedListener(new SearchCompleteListener());
        new ActionHelper();
        searchdlg.getRootPane();
        searchdlg.setVisible(true);
    }

    final class SearchCompleteListener
    implements ActionListener
    {

        @Override
        public final void actionPerformed(ActionEvent actionevent)
        {
            // The event source must be the SearchDlg this listener was registered on; any other
            // source makes the cast throw.
            SearchDlg searchdlg = (SearchDlg)actionevent.getSource();
            SearchData searchdata = searchdlg.getSearchData();
            int i = searchdata.getUpsadd();
            // The stored total defaults to -1 when nothing is stored.
            int j = DeviceCounter.getInt(4004, -1);
            // Reads the last i items of a list of j entries; for example, with j = 10 and i = 3 it
            // reads positions 7, 8 and 9.
            for(int k = 0; k < i; k++)
            {
                // Each payload is "1,3," followed by the item text, e.g. "1,3,X" for item X.
                String s = new StringBuilder().append("1").append(",").append("3").append(",").append(DeviceCounter.getItem(4006, (j - i) + k)).toString();
                AppSettings.postEvent(0, 148, -1, s, -1L, 0);
            }

        }

    }

}
