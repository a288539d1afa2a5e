/*
 * Persists the shared vCenter and virtual-host registries as Java-serialized files in the data
 * directory. Each read method deserializes a whole registry and merges its entries into the live
 * shared instance, so it adds to what is already loaded rather than replacing it. Each save method
 * serializes the whole shared instance. Read failures, including a missing file, are ignored
 * silently, while save failures are printed.
 */
package monitor1.vm;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import unnamed.BitUtil;

public class ConfigVMData {
	/**
	 * Computed once, when the class loads, from the data directory.
	 */
	private static String filePath = BitUtil.getDataPath() + "vmware.ser";	
	public static void readFromFile(){
		ObjectInput oInput = null;
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(filePath);
			oInput = new ObjectInputStream(fi);
			// The file must hold a VCenters object; anything else throws, the exception is
			// swallowed, and the registry is left unchanged.
			VCenters centers = (VCenters) oInput.readObject();
			oInput.close();
			
			// Entries are merged only after the object has been read completely, so a failed read
			// leaves the live registry untouched.
			VCenters.instance.addVCenters(centers.getVCenters());
		} catch (Exception e) {
			// Closing the object stream also closes fi; the separate close of fi covers the case
			// where the ObjectInputStream constructor itself threw.
			try {if(oInput != null) oInput.close();} catch (Exception e2) {}
			try {if(fi != null) fi.close();} catch (Exception e2) {}
		}
	}
	
	public static void saveToFile(){
		VCenters centers = VCenters.instance;
		ObjectOutput oOutput = null;
		try {
			// FileOutputStream creates the file or replaces its previous contents with the whole
			// serialized registry.
			oOutput = new ObjectOutputStream(new FileOutputStream(filePath));
			oOutput.writeObject(centers);
			oOutput.close();
		} catch (Exception e) {
			try{ if(oOutput!= null)oOutput.close();}catch (Exception ex){}
			e.printStackTrace();
		}

	}
	
	//虚拟化主机配置
	private static String filePathHost = BitUtil.getDataPath() + "vmwarehost.ser";
	public static void readFromFileHost(){
		ObjectInput oInput = null;
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(filePathHost);
			oInput = new ObjectInputStream(fi);
			// Same contract as readFromFile, but the file must hold a VMHosts object.
			VMHosts centers = (VMHosts) oInput.readObject();
			oInput.close();
			
			VMHosts.instance.addHosts(centers.getHosts());
		} catch (Exception e) {
			try {if(oInput != null) oInput.close();}catch (Exception e2) {}
			try {if(fi != null) fi.close();}catch (Exception e2) {}
		}
	}
	
	public static void saveToFileHost(){
		VMHosts centers = VMHosts.instance;
		ObjectOutput oOutput = null;
		try {
			oOutput = new ObjectOutputStream(new FileOutputStream(filePathHost));
			oOutput.writeObject(centers);
			oOutput.close();
		} catch (Exception e) {
			try{ if(oOutput!= null)oOutput.close();}catch (Exception ex){}
			e.printStackTrace();
		}
	}
}
