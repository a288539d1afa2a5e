package linux;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Rebinds the ugen driver with rem_drv and add_drv so that it claims all listed UPS USB ids.
 */
public class UpdateUgen {
	//USB id pairs of the ups modules to bind to ugen
	private static String[] usbIds={"665","5161","6da","3","14f0","c9","6da","201","3f0","1f", 
		"6da","4","6da","5"};
	/**
	 * Create a system process,bash
	 * @return the system process
	 */
	public static Process createProcess(){
		Runtime run=Runtime.getRuntime();
		Process process=null;
		try{
			process=run.exec("bash");	
		}catch (IOException e) {
		}
		return process;
	}
	
	/**
	 * 
	 * @param prc system process
	 * @param cmd all commands
	 * @return all of output
	 * @throws IOException
	 */
	public static String runCmd(Process prc,String cmd[])
		throws IOException{
		BufferedReader input=null;
		BufferedReader error=null;
		PrintWriter shell=null;
		
		String line="";
	
		if (prc != null && cmd != null) {
			StringBuffer buf;
			try {
				input=new BufferedReader(
						new InputStreamReader(prc.getInputStream()));
				error=new BufferedReader(
						new InputStreamReader(prc.getErrorStream()));
				shell=new PrintWriter(prc.getOutputStream());
				for(int i=0;i<cmd.length;i++){
					shell.println(cmd[i]);
					shell.flush();
				}
				shell.close();
				
				// wait a bit before reading the input for output
				try {
					// Commands go to bash stdin, which is then closed. A fixed 500 ms wait passes
					// before output is read.
					Thread.sleep(500);
				} catch (InterruptedException ioe) {}

				buf=new StringBuffer();
				while (true) {
					line=input.readLine();
					// Reading stops at the first empty line or end of stream. All stdout is read
					// before stderr.
					if (line != null && !line.equals("")) {
						buf.append(line+"\n");
					} else {
						break;
					}
				}
				while (true) {
					line=error.readLine();
					if (line != null && !line.equals("")) {
						buf.append(line+"\n");
					} else {
						break;
					}
				}
				input.close();
				error.close();
				prc.destroy();
				
				return buf.toString();
			} catch (Exception e) {
				try { if (shell != null) shell.close(); } catch (Exception ex) {}
				try { if (error != null) error.close(); } catch (Exception ex) {}
				try { if (input != null) input.close(); } catch (Exception ex) {}
				try { prc.destroy(); } catch (Exception ex) {}
				
				throw e;
			}
		}
		// Returns null when the process or the command array is null.
		return null;
	}
	
	/**
	 * 
	 * @param pr system process
	 * @return always true
	 */
	public static boolean remUgen(Process pr){
		String cmd="rem_drv ugen";
		try{
			runCmd(pr,new String[]{cmd});
		}catch(IOException e){
			// Returns true even when the command fails.
			return true;
		}
		return true;
	}
	
	public static void bindMultiUSBUps(){
		//These lines used to ensure that ugen driver configuration with more than 1 USB ups.
		String add_str="add_drv -f -m '* 0666 root sys' -i '";
		String cmd[]={""};

		String str=grepUgen();
		boolean hasBindAllUPS = true;
		cmd[0]=add_str;
		
		
		for(int i=0;i<usbIds.length;i+=2){
			// Each pair is formatted as in /etc/driver_aliases, e.g. "usb665,5161" with the
			// quotes.
			String temp = "\"usb"+usbIds[i]+","+usbIds[i+1]+"\"";
			if (str.indexOf(temp) ==-1){
				hasBindAllUPS = false;
			}
			cmd[0]+="\"usb"+usbIds[i]+","+usbIds[i+1]+"\"";
			if(i!=usbIds.length-2){
				cmd[0]+=" ";
			}
		}
		
	    // When every listed id is already bound, nothing is run.
	    if (hasBindAllUPS) {
	    	return;
	    }
		// Ids already bound to ugen are carried into the new list, so add_drv keeps them. Ids
		// already in the command are skipped.
		if(!(str==null||"".equals(str))){
			ArrayList list=getBindDevices(str);
			for(int i=0;i<list.size();i++){
				if(cmd[0].indexOf(list.get(i).toString())!=-1){
					continue;
				}
				cmd[0]+=" "+list.get(i).toString();
			}
		}
		// The result reads: add_drv -f -m '* 0666 root sys' -i '"usb665,5161" ... ' ugen.
		cmd[0]+="' ugen";
		//Unbinding of ugen, after rebinding with extra USB ids using add_drv
		try{
			// Each runCmd needs its own bash process, because runCmd closes stdin and destroys the
			// process. The driver is removed before it is added again.
			remUgen(createProcess());
			str=runCmd(createProcess(), cmd);
		}catch(IOException e1) {
		}
		
	}
	
	public static String grepUgen(){
		String[] cmd={"grep ugen /etc/driver_aliases"};
		
		try {
			return runCmd(createProcess(), cmd);
		} catch (IOException e) {
		}
		return "";
	}
	
	public static ArrayList getBindDevices(String s){
		ArrayList list=new ArrayList();
		for(int i=0;i<s.length();){
			// Takes each line from its first quote up to the newline, so `ugen "usb665,5161"`
			// yields `"usb665,5161"`. This relies on runCmd ending every line with "\n".
			int begin=s.indexOf("\"",i);
			int end=s.indexOf("\n",begin);
			String temp=s.substring(begin, end);
			if(temp!=null&&!"".equals(temp)){
				list.add(temp);
			}
			i=end+1;
		}
		return list;
	}
	
	public static void main(String[] args) {
		bindMultiUSBUps();
		return;
	}  
}
