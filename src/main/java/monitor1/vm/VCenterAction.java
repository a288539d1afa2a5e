/*
 * Logs in to one vCenter and reconciles it with the current center configuration and its hosts.
 * refreshConnection logs in with the stored credentials. It then logs in again with new
 * credentials if the configured center with the same IP has changed them, sets connection flags,
 * and calls refreshHosts. refreshHosts syncs that center's host map with the hosts the server
 * reports. The session lives in serviceInstance, which these methods share; refresh runs one pass
 * with a timer value of 10000 and then logs out.
 */
package monitor1.vm;

import com.vmware.vim25.HostRuntimeInfo;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.MonitorHelper;
import unnamed.VCenterActionConsumer;

public class VCenterAction implements CenterAction{
	private ServiceInstance serviceInstance = null;
	private VCenter center = null;
	private Map centers = null;
	
	public VCenterAction(VCenter center){
		this.center = center;
	}
	
	@Override
	public boolean refreshConnection(int timer) {
		String url = VMTool.getURL(center);
		//判断中心配置是否有效
		serviceInstance = VMTool.getServiceInstance(url, center.getUser(), center.getPassword(),timer);
		// This flag on the original center records only the outcome of the first login.
		if(serviceInstance != null)
			center.connection = true;
		else
			center.connection = false;
		try {
			//获取有可能更改过的中心配置
			centers = MonitorHelper.getVCenters();
            for (Iterator iterator = centers.values().iterator(); iterator.hasNext();) {
				VCenter vcenter = (VCenter) iterator.next();
				String newCenterIP = vcenter.getIp();
				// Configured centers are matched by IP alone. If the user or password differ, the
				// session is replaced by one using the configured credentials, and that flag goes
				// on the configured copy.
				if(center.getIp().equals(newCenterIP)){
					if(!center.getUser().equals(vcenter.getUser()) || !center.getPassword().equals(vcenter.getPassword())){
						closeConnection();
						serviceInstance = VMTool.getServiceInstance(VMTool.getURL(vcenter), vcenter.getUser(),
								vcenter.getPassword(),timer);
					}
					
					if(serviceInstance != null)
						vcenter.connection = true;
					else
						vcenter.connection = false;
					
					MonitorHelper.addVCenter(vcenter);
					// refreshHosts reads serviceInstance, so it uses whichever session was opened
					// last.
					refreshHosts(vcenter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
			
		// Returns the first login's outcome, even when a later login with changed credentials
		// succeeded.
		return center.connection;
	}

	/**
	 * Without a session, every known host is marked disconnected and null is returned. Otherwise,
	 * reported hosts are added or updated by name, hosts no longer reported are dropped, and the
	 * center's own map is returned.
	 */
	@Override
	public Map refreshHosts(VCenter center) {
		//刷新主机
		if(serviceInstance == null){
            for (Iterator iterator = center.getHosts().values().iterator(); iterator.hasNext();) {
                VMHost vmhost = (VMHost) iterator.next();
                vmhost.setConnection(false);
				try {
					MonitorHelper.addVCenter(center);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            return null;
		}
		
		ManagedEntity[] managedEntities = VMTool.getHosts(serviceInstance);	
		
		/** 记录所有主机名 */
        Set hostTmp = new HashSet();
        Map hosts = center.getHosts();
        // A null host array from the server leaves the name set empty, so every existing entry is
        // collected for removal.
        for(int i = 0; (managedEntities != null) && (i < managedEntities.length); i++){
        	HostSystem host = (HostSystem)managedEntities[i];
        	String name = host.getName();
        	hostTmp.add(name);
        	
        	HostRuntimeInfo runtime = host.getRuntime();
        	boolean connection = VMTool.isConnected(runtime.getConnectionState());
            VMHost vmhost = (VMHost)hosts.get(name);
            // A host name not seen before gets a new VMHost carrying the reported connection
            // state.
            if(vmhost == null)
                hosts.put(name, new VMHost(center, name, connection));
            else
            	vmhost.setConnection(connection);
        }

		/** 找出需要删除的设备 */
		List removeHosts = new ArrayList();
        for(Iterator mapIterator = hosts.keySet().iterator(); mapIterator.hasNext();){
            String hostName = (String)mapIterator.next();
            if(!hostTmp.contains(hostName))
            	removeHosts.add(hostName);
        }
        // Names are collected first and handed over after the key-set loop, so removals do not
        // happen while that iterator is running.
        removeHosts.forEach(new VCenterActionConsumer(hosts));
        
		try {
			MonitorHelper.addVCenter(center);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return hosts;
	}
	
    /**
     * A name that is not in the map leaves it unchanged.
     */
    public static void removeHostByName(Map hosts, String hostName) {
    	hosts.remove(hostName);
	}
	
	@Override
	public void closeConnection() {
		// The field is cleared after logout, so a second call does nothing.
		if(serviceInstance != null){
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
