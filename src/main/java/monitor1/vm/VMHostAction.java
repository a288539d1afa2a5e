/*
 * Runs the same login-and-reconcile pass for a single virtual host. It logs in with the host's
 * stored credentials. For each configured host with the same IP, it logs in again if the
 * credentials changed, sets that entry's connection flag and stores the entry back. The session in
 * serviceInstance stays open until closeConnection, which refresh calls right after its pass.
 */
package monitor1.vm;

import com.vmware.vim25.mo.ServiceInstance;

import java.util.Iterator;
import java.util.Map;

import unnamed.MonitorHelper;

public class VMHostAction implements HostAction{
	private ServiceInstance serviceInstance = null;
	private VMHost host = null;
	private Map hosts = null;

	public VMHostAction(VMHost host) {
		this.host = host;
	}

	@Override
	public boolean refreshConnection(int timer) {
		String url = VMTool.getURL(host);
		// 判断主机配置是否有效
		serviceInstance = VMTool.getServiceInstance(url, host.getUser(),
				host.getPassword(), timer);
		if (serviceInstance != null)
			host.connection = true;
		else
			host.connection = false;
		try {
			// 获取有可能更改过的主机配置
			hosts = MonitorHelper.getHosts();
			for (Iterator iterator = hosts.values().iterator(); iterator
					.hasNext();) {
				VMHost vmhost = (VMHost) iterator.next();
				String newCenterIP = vmhost.getIp();
				// Matching is by IP only; user and password decide only whether a second login
				// happens.
				if (host.getIp().equals(newCenterIP)) {
					if (!host.getUser().equals(vmhost.getUser())
							|| !host.getPassword().equals(vmhost.getPassword())) {
						closeConnection();
						serviceInstance = VMTool.getServiceInstance(
								VMTool.getURL(vmhost), vmhost.getUser(),
								vmhost.getPassword(), timer);
					}

					if (serviceInstance != null)
						vmhost.connection = true;
					else
						vmhost.connection = false;

					MonitorHelper.addHost(vmhost);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns the first login's outcome, not that of a login retried with changed credentials.
		return host.connection;
	}

	@Override
	public void closeConnection() {
		if (serviceInstance != null) {
			VMTool.logoutService(serviceInstance);
			serviceInstance = null;
		}
	}

	public ServiceInstance getSi() {
		return serviceInstance;
	}

	@Override
	public void refresh() {
		refreshConnection(10000);
		closeConnection();
	}

}
