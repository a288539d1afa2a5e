/*
 * On Linux, main decides from lsb_release output whether the usbfs mount needs fixing (any
 * non-Ubuntu distribution, or Ubuntu below major version 10), and if so rewrites /etc/fstab.
 * fixUsbfsInFstab reads the whole file into memory, rewrites any line mentioning /proc/bus/usb or
 * appends a usbfs entry, and only then hands the lines to writeFstab, which overwrites the file.
 * Errors make either step return false, which main ignores.
 */
package linux;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import unnamed.BitUtil;

public class Config {
	private static  Config instance = new Config();
	
	private Config(){
	}
	
	/***************************************************************************
	 * Sets the options of the usbfs entry in /etc/fstab to defaults,
	 * adding the entry if it is missing
     **************************************************************************/
	private boolean fixUsbfsInFstab() {
		String line;
		FileReader inFile = null;
		BufferedReader reader = null;
	    ArrayList lines = new ArrayList();
	    boolean found = false;
	    
	    try {
	    	inFile = new FileReader(new File("/etc/fstab"));
	    	reader = new BufferedReader(inFile);
	    
	    	line = reader.readLine();
	    	while (line != null) {
	    		if (line.indexOf("/proc/bus/usb",0) !=-1) {
	    			StringTokenizer tokenizer = new StringTokenizer(line);
	    			java.lang.StringBuffer strBuf = new StringBuffer();
	    			int tokenIndex = 0;
	    			while (tokenizer.hasMoreTokens()) {
	    				String tokenStr = tokenizer.nextToken();
	    				// Token index 3 is the fourth fstab field, the mount options; tokens are
	    				// rejoined with spaces, so "usbfs /proc/bus/usb usbfs noauto 0 0" becomes
	    				// the same entry with defaults in the options field.
	    				if (tokenIndex == 3) {
	    					strBuf.append(" defaults ");
	    				} else {
	    					strBuf.append(" " + tokenStr + " ");
	    				}
	    				tokenIndex++;
	    			}
	    			line = strBuf.toString();
	    			found = true;
	    		}
	    		lines.add(line);
	    		line = reader.readLine();
	    	}

	    	if (!found) {
	    		lines.add("usbfs    /proc/bus/usb    usbfs    defaults  0  0");
	    	}

	    	// Reading must finish and close before writeFstab opens the same file, since
	    	// FileOutputStream truncates it.
	    	reader.close();
	    	inFile.close();
	    } catch (Exception e) {
	    	try { if (reader != null) reader.close(); } catch (Exception ex) {}
	    	try { if (inFile != null) inFile.close(); } catch (Exception ex) {}
	    	return false;
	    }
	    return writeFstab(lines);
	}

	private static boolean writeFstab(ArrayList content) {
		boolean bRet = true;
		File file = new File("/etc/fstab");
		
		try {
	    	FileOutputStream out = new FileOutputStream(file);
			PrintWriter pln = new PrintWriter(out);
	   
			for (int i = 0; i < content.size(); i++) {
				pln.println((String) content.get(i));
			}           
			pln.close();          
			out.close();        
		} catch (Exception e) {
			bRet = false;     
			return bRet;
		}
		return bRet;
	}
	private static boolean needsUsbfsFix() {
		// Operating systems other than Linux never get the fix.
		if (!System.getProperty("os.name").equalsIgnoreCase("Linux")) return false; 
		String[] lsbCmd  = {"lsb_release", "-d"};
		String ret = BitUtil.execCommand(lsbCmd);
		if (ret.contains("Ubuntu")) {
			// The major version is the text before the first dot of the second space-separated
			// item; too few items or an unparsable number counts as needing the fix.
			String[] items = BitUtil.split(ret, " "); // second item holds the version number
			if (items.length < 2) return true;
			try {
				String[] parts = BitUtil.split(items[1], ".");
				int major = Integer.parseInt(parts[0]);
				if (major < 10) return true;
			} catch (Exception e) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}
	public static void main(String[] args) {
		if (needsUsbfsFix()) {instance.fixUsbfsInFstab();}
	}
}
