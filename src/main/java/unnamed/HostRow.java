/*
 * Holds one host table row for a managed center or host. It serves the row as composite data whose
 * field names are the HostTableColumns column names, so a table can read each column by name.
 */
package unnamed;

import gui.common.types.CompositeData;

import manager2.vm.VMConst;

public class HostRow implements CompositeData, Cloneable, VMConst {

	public String address;
	String product;

	public boolean connected;
	String powerSource = "";
	public String centerAddress;
	public ProductType type;
	
	@Override
	public String[] getFieldNames() {
		return HostTableColumns.getColumnNames();
	}

	@Override
	public int getFieldCount() {
		return getFieldNames().length;
	}

	@Override
	public Object getFieldValue(String string) {
		if ("Hostname or IP address".equals(string))
			return address;
		if ("Connection State".equals(string))
			if (connected)
				return AppSettings.getString("Dialog_Status_Normal");
			else
				return AppSettings.getString("StatusCommLost");
		if ("Product".equals(string))
			return product;
		if ("Powered by UPS".equals(string))
			return powerSource;

		return null;
	}
}
