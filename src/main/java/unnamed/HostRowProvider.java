/*
 * Builds the host table rows from the center and host maps in AppSettings and hands them out as a
 * device array. The single shared instance keeps one row list, which buildRows clears and refills
 * on every getDevices call. The rows therefore follow the settings as they stand at that call.
 * Each center row is followed by rows for its own hosts, and the standalone hosts come last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import manager2.vm.VMConst;

import monitor1.vm.CenterType;
import monitor1.vm.VCenter;
import monitor1.vm.VMHost;
import monitor1.vm.shutdown.ShutdownCondition;

public final class HostRowProvider implements DeviceSource, VMConst {

  /**
   * The list is reused between calls; callers get the array that getDevices builds from it, not
   * the list itself.
   */
  private List rows = new ArrayList();

  public static HostRowProvider INSTANCE = new HostRowProvider();

  private HostRowProvider() {
     // singleton
  }

  private List buildRows() {
    rows.clear();
    
    final Map centers = AppSettings.getCenters();
    final Map hosts = AppSettings.getHosts();

    // With neither map present, the list just cleared is returned empty.
    if (centers == null && hosts == null)
    	return rows;
    
    if (centers != null) {
	    for (Iterator iterator = centers.values().iterator(); iterator.hasNext();) {
	      VCenter center = (VCenter) iterator.next();
	      HostRow row = new HostRow();
	      
	      row.address = center.getIp();
	      row.type = ProductType.Center;
	      // The center type picks the product string for the center row and, below, for each of
	      // its host rows.
	      if (center.getType() == CenterType.VCENTER)
	      	row.product = "VMware vCenter";
	      else
	      	row.product = "Citrix XenCenter";
	      row.connected = center.getConnection();
	      
	      rows.add(row);
	
	      HostRow hostRow;
	      VMHost[] h = (VMHost[]) center.getHosts().values().toArray(new VMHost[0]);
	      for (int i = 0; i < h.length; i++) {
	      	hostRow = new HostRow();
	      	hostRow.address = h[i].getIp();
	      	hostRow.type = ProductType.Host;
	      	
	      	if (center.getType() == CenterType.VCENTER)
	      		hostRow.product = "VMware ESX/ESXi";
	      	else
	      		hostRow.product = "Citrix XenServer";
	      	hostRow.connected = h[i].getConnection();
	      	// Links the host row to its center by address; standalone hosts below get null
	      	// instead.
	      	hostRow.centerAddress = center.getIp();
	      	
	      	ShutdownCondition con = h[i].getSdCondition();
	      	// Without a shutdown condition, powerSource keeps its empty-string default.
	      	if (con != null)
	      		hostRow.powerSource = con.getPowerSource();
	      	
	      	rows.add(hostRow);
	      }
	    }
    }
    
    if (hosts != null) {
    	HostRow hostRow;
	    for (Iterator iterator = hosts.values().iterator(); iterator.hasNext();) {
	    	VMHost h = (VMHost) iterator.next();
	      
	    	hostRow = new HostRow();
	    	hostRow.address = h.getIp();
	    	hostRow.type = ProductType.Host;
	      	// Standalone hosts always get the same product string as hosts under a center of type
	      	// VCENTER.
	      	hostRow.product = "VMware ESX/ESXi";
	    	hostRow.connected = h.getConnection();
	    	hostRow.centerAddress = null;
	      	
	      	ShutdownCondition con = h.getSdCondition();
	      	if (con != null)
	      		hostRow.powerSource = con.getPowerSource();
	      
	    	rows.add(hostRow);
	    }
    }

    return rows;
  }

  @Override
  public final Object[] getDevices() {
     List list = buildRows();
     Object[] objects = null;
     // An empty table yields null rather than an empty array.
     if (list != null && !list.isEmpty()) {
         objects = list.toArray();
      }
     return objects;
  }

}
