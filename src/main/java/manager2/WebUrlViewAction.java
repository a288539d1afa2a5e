package manager2;

import java.awt.event.ActionEvent;

import unnamed.AppSettings;
import unnamed.TimestampListener;

final class WebUrlViewAction extends TimestampListener
{
	private Manager2 manager;

	WebUrlViewAction(Manager2 outer)
	{
		manager = outer;
	}

	/**
	 * Web URL view: the addresses of the viewed monitor are its list 1925 (count 1926), loopback
	 * left out. One address opens its URL / QR code view at once; several open the list to pick
	 * from. With none listed, the current address is used.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		int count = AppSettings.getIntParam(Manager2.platformType, 1926, -1, Manager2.connectionMode);
		String ips = "";
		int found = 0;
		for (int i = 0; i < count; i++)
		{
			String ip = AppSettings.getStringParam(Manager2.platformType, 1925, i, Manager2.connectionMode);
			if (ip == null || ip.equals("") || ip.equals("127.0.0.1"))
				continue;
			ips = ips + ip + ",";
			found++;
		}
		if (found > 1)
		{
			Manager2.centerAndShowDialog(new Dialog_MultiIP(ips));
		}
		else
		{
			String ip = (found == 1) ? ips.substring(0, ips.length() - 1) : Manager2.currentAddress;
			Manager2.centerAndShowDialog(new Dialog_WebURLView(ip));
		}
	}
}
