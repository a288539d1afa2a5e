package monitor1.vm;

import java.net.URL;

import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;

/**
 * Sessions with a center or host over its SDK web service.
 */
public class VMTool {
	public static String getURL(VCenter center) {
		return "https://" + center.getIp() + "/sdk";
	}

	public static String getURL(VMHost host) {
		return "https://" + host.getIp() + "/sdk";
	}

	/**
	 * Logs in, waiting at most timer ms to connect and to read; null when the login fails.
	 */
	public static ServiceInstance getServiceInstance(String url, String user, String password, int timer) {
		try {
			return new ServiceInstance(new URL(url), user, password, true, timer, timer);
		} catch (Exception e) {
			return null;
		}
	}

	public static ManagedEntity[] getHosts(ServiceInstance si) {
		try {
			return new InventoryNavigator(si.getRootFolder()).searchManagedEntities("HostSystem");
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isConnected(HostSystemConnectionState state) {
		return state == HostSystemConnectionState.connected;
	}

	public static void logoutService(ServiceInstance si) {
		try {
			si.getServerConnection().logout();
		} catch (Exception e) {
		}
	}
}
