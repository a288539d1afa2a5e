/*
 * Runs a single-instance tray front end that mirrors the state of a local RMI server object in its
 * icon, tooltip and popup menu. main checks for a running instance through a window message,
 * builds the frame and tray icon, connects over RMI, and launches a monitor process when no server
 * answers. It then enters an endless polling loop that writes a heartbeat, checks a lock value,
 * reads a status value and flips the Start/Stop items between a running state and a stopped state.
 * Menu and button listeners either write codes through the shared static stub or launch external
 * processes. mPopupWarn parses a bracketed message into a warning dialog kept in warnFrame, and
 * frontWarnDialog later raises that dialog or drops it.
 */
package trayicon2;

import com.jeans.trayicon.TrayIconCallback;
import com.jeans.trayicon.TrayIconException;
import com.jeans.trayicon.TrayIconPopup;
import com.jeans.trayicon.TrayIconPopupCheckItem;
import com.jeans.trayicon.TrayIconPopupSeparator;
import com.jeans.trayicon.TrayIconPopupSimpleItem;
import com.jeans.trayicon.WindowsTrayIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import manager2.Manager2;

import monitor1.AgentStartDialog;
import monitor1.Monitor1;
import monitor1.WarnDialog;
import monitor1.WarnDialogSnmp;

import santak.tool.Tool;

import unnamed.StatusUtils;
import unnamed.LocaleTable;
import unnamed.PopupWarnThread;
import unnamed.StreamLogger;
import unnamed.ShutdownCommandThread;
import unnamed.MonitorHelper;
import unnamed.BitUtil;

import jalnono.SimpleRMIInterface;


public class TrayIcon2 extends JFrame implements ActionListener {
	/**
	 * Shared stub set by connectRmi; it stays null until a lookup succeeds, and the call sites
	 * wrap their RMI calls in try blocks, so a null stub fails quietly there.
	 */
	public static SimpleRMIInterface myServerObject = null;
    public WindowsTrayIcon trayIcon;
    /**
     * item1 and item2 form the Start/Stop pair; main's polling loop keeps one checked and disabled
     * and the other unchecked and enabled.
     */
    public TrayIconPopupCheckItem item1 = null;
    public TrayIconPopupCheckItem item2 = null;
    public TrayIconPopupSimpleItem item3 = null;
    public TrayIconPopupSimpleItem item4 = null;
    /**
     * Index 0 is the icon for the running state and index 1 the icon for the stopped state; index
     * 2 loads the same file as index 1.
     */
    private Image [] imgTray = new Image[3];
    /**
     * Tooltips share imgTray's indices, so each setImage call pairs with the tooltip at the same
     * index.
     */
    private String [] strToolTip = new String[3];
    private JButton btnMinimize, btnExit;
    /**
     * Set only by main's polling loop; StopAgentListener and startMonitor read it to decide
     * whether to act.
     */
    private boolean agentStart = false;
    /**
     * Holds at most one warning dialog; mPopupWarn disposes the previous one before building a new
     * one.
     */
    static JDialog warnFrame = null;
    
    static ResourceBundle resTrayicon = null;
    static Locale currentLocale = null;
    /**
     * Lets frontWarnDialog run its counted toFront only on every sixteenth call.
     */
    private static int frontCount = 0;
    
    
    /**
     * Comes from BitUtil.detectOs; it is sent as the first argument of every RMI call and compared
     * with fixed codes to choose how to launch processes.
     */
    public static int osName;
	/**
	 * Becomes true once a status read returns a value other than 0 or 2, or once startMonitor has
	 * run while a stub exists; while it is false, waitForServer waits twice as long.
	 */
	private static boolean monitorConnected = false;
  	
  	/**
  	 * Both background threads are created lazily on the first pass of main's loop and never
  	 * replaced.
  	 */
  	private static ShutdownCommandThread pollThread = null;
  	private static PopupWarnThread monitorThread = null;
  	/**
  	 * Counts only the polling passes in which the running state was already shown; the first ten
  	 * still redraw it.
  	 */
  	private static int retryCount = 0;
	/**
	 * True only on Windows when osName is outside the four codes main checks; agent start and stop
	 * then go through elevated service commands instead of RMI writes.
	 */
	private static boolean useServiceScript = false;

  	

    public TrayIcon2() throws TrayIconException,InterruptedException {
    	super("Winpower");
    	
    	// The callback answers every incoming window message, so a later launch that calls
    	// sendWindowsMessage under the same name gets a reply other than -1 and does not create a
    	// second icon.
    	WindowsTrayIcon.setWindowsMessageCallback(new TrayIconCallbackImpl());
    	
    	// Paths are relative here; loadImage prefixes them with BitUtil.basePath().
    	String tmpString = "Icon"+ File.separator;    
    	
		imgTray[0] = loadImage(tmpString+"0.gif");
		imgTray[1] = loadImage(tmpString+"1.gif"); 
		imgTray[2] = loadImage(tmpString+"1.gif"); 
		
		strToolTip[0] = "Agent Status--Start";
		strToolTip[1] = "Agent Status--Stop";
		
		strToolTip[2] = "Winpower" + " Monitor";
		
		// The frame starts with the stopped icon, which matches the initial menu where Start is
		// enabled and Stop is disabled.
		this.setIconImage(imgTray[1]);
		
        JPanel pan = new JPanel();
        
        btnMinimize = new JButton("Minimize");
        btnMinimize.addActionListener(this);
          
        btnExit = new JButton("Exit");
        btnExit.addActionListener(this);            
		  
        pan.add(btnMinimize,BorderLayout.SOUTH);
        pan.add(btnExit);     
        
        super.getContentPane().add(pan);

        // create
        trayIcon = new WindowsTrayIcon(loadImage("Icon"+ File.separator +"1.gif"),16,16);
        
        trayIcon.setToolTipText("Winpower" + " Monitor");
       
        // set popup menu
        trayIcon.setPopup(PopupTrayMenu());
        
        
        // show
        trayIcon.setVisible(true);
        
        
        // TrayClickListener's enabled field stays false, so each tray-icon action launches the
        // manager process through startManager.
        TrayClickListener m_listener = new TrayClickListener(false);
      
        
      
        // add action listener
        trayIcon.addActionListener(m_listener);
        
        // Closing the window only hides it; the process ends only through Exit, the menu, or the
        // exit paths in main.
        this.addWindowListener(new WindowCloseListener());    
        
    }
    
    //load Image
    public static Image loadImage(String fileName)
    {
        // Toolkit.createImage returns at once and loads the file asynchronously, so a missing file
        // raises no exception here.
        return Toolkit.getDefaultToolkit().createImage(BitUtil.basePath()+fileName);
    }
        
    /**
     * No action command is set on the buttons, so Swing uses their labels as the commands compared
     * here.
     */
    public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("Minimize")) {
            setVisible(false);
        } else if(e.getActionCommand().equals("Exit")) {	
        	shutdownAgents();
        }
    }
    
	/**
	 * Writes code 2 to two server keys and then exits; any RMI failure, including a null stub, is
	 * swallowed so that the exit still happens.
	 */
	private static void shutdownAgents() {
		try {
			myServerObject.setData(osName, 115,
					2,"",-1, 0);
			myServerObject.setData(osName, 149,
					2,"",-1, 0);
			
		} catch ( Exception e1 )
		{
		};
			    		
		cleanupAndExit();
	}
    
    /**
     * Expects mPopupWarn to have loaded resTrayicon already; only MissingResourceException is
     * caught, and a missing key yields an empty string.
     */
    public static String mgetResourceMsg(String key) {
		String cclReturn;

		if(key == null) key = "";	// 在調resource前, 關鍵字不能為null
		try {
			if((cclReturn = resTrayicon.getString(key)) == null)
				cclReturn = "";
		}
		catch(MissingResourceException e) {
			cclReturn = "";
			}
			
		return cclReturn;
	}
	
	 /**
	  * Always returns 1, because every parsing or dialog error is swallowed by the outer catch and
	  * no dialog is shown. When bOsxWarn is false, the locale and bundle are reloaded from the
	  * server first.
	  */
	 public static int mPopupWarn(String message, boolean bOsxWarn) 
    {
	    int Secs; 
	    int UpDown; 
	    int useTimer; 
	    String zContent;

	
	    if(bOsxWarn == false)
	    {
	    	try {
	    		// The locale index comes from the server; if the read fails, the previous
	    		// currentLocale is kept, and a null locale falls back to the default locale below.
	    		currentLocale = LocaleTable.locales[myServerObject.getDataInt(osName, 1101,-1, 0)];
	    	}catch(Exception e2){} ;
	    	
	    	try {
	    		resTrayicon = ResourceBundle.getBundle("pelrenex.ExMessage",
	    				currentLocale != null ? currentLocale : Locale.getDefault());
	    	} catch (MissingResourceException mre) {
	    		System.out.println(mre.toString());
	    	}
	    }

	    try {
	    	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	    	
	    	// Hands the fresh bundle and stub to the other windows' static fields, but only on the
	    	// non-OS-warning path.
	    	if(bOsxWarn == false){
	    		Monitor1.resourceBundle = resTrayicon;
	    		Manager2.resourceBundle = resTrayicon;
	    		Manager2.rmiService = myServerObject;
	    		Manager2.connectionMode = 0;
	    	}
	    	
	    	MonitorHelper.applyUiFont();
	    	
	    	if(null != warnFrame)
	    	{
	    		warnFrame.dispose();
	    		warnFrame = null;
	    	}
	
	    	//===============================
	    	String strWatch;
	    	int iTemp = 0;
	    	// Optional prefix form "text{code}": with "Agent{18}..." the text "Agent" opens an
	    	// extra AgentStartDialog. Parsing then continues on the whole message, and warnFrame
	    	// is reassigned below, so only the later dialog stays tracked.
	    	if(message.indexOf("{" ) != -1 && message.indexOf("}" ) != -1) {
	    		int fPos, ePos ,j;	
	    		fPos = message.indexOf("{", 0);
	    		j = fPos + 1 ;
	    		ePos = message.indexOf("}", 0);
	    		strWatch = message.substring(0, fPos);
	    		iTemp = Integer.parseInt( message.substring(j, ePos) );
	    		
	    	    switch (iTemp) {
		            case 18:
		            	
		            	warnFrame = new AgentStartDialog(strWatch);
		            	// Centers the dialog on the primary screen, clamping its size to the
		            	// screen so the offsets never go negative.
		            	Dimension screenSizeForceShutdown  = Toolkit.getDefaultToolkit().getScreenSize();
		            	Dimension frameSizeForceShutdown = warnFrame.getSize();

		            	if (frameSizeForceShutdown.height > screenSizeForceShutdown.height)
		            		frameSizeForceShutdown.height = screenSizeForceShutdown.height;
		            	if (frameSizeForceShutdown.width > screenSizeForceShutdown.width)
		            		frameSizeForceShutdown.width = screenSizeForceShutdown.width;
		            	warnFrame.setLocation((screenSizeForceShutdown.width - frameSizeForceShutdown.width) / 2,
		            			(screenSizeForceShutdown.height - frameSizeForceShutdown.height) / 2);				
		            	warnFrame.setVisible(true);
		            	warnFrame.show();
		            	warnFrame.toFront();
		            	
		            	break;
		            	
		            default: 
		            	
		            	break;
		            
	    	    }
	    		
	    	}
	    		
    
	        // Message form "Content[useTimer,UpDown,Secs,level]rest". For "Low[1,0,30,2]rest",
	        // Content is "Low", the numbers are 1, 0, 30 and 2, and zContent is "rest". A message
	        // with no "[" makes substring(0,-1) throw, and nothing is shown.
	        int fPos = message.indexOf("[", 0);
	    	
	    	int ePos, j = fPos + 1;
	    	String Content = message.substring(0, fPos);
	    	
	    	ePos = message.indexOf(",", j);
	    	useTimer = Integer.parseInt( message.substring(j, ePos) );
	    	j = ePos + 1;
	    	
	    	ePos = message.indexOf(",", j);
	    	// UpDown needs a second comma after the bracket; without one, substring throws and no
	    	// dialog appears.
	    	UpDown = Integer.parseInt( message.substring(j, ePos) );
	    	j = ePos + 1;
	    	
	    	ePos = message.indexOf(",", j);
	    	// When no comma follows UpDown, the whole raw message goes to a plain WarnDialog.
	    	if(ePos != -1)
	    	{
	    		Secs = Integer.parseInt( message.substring(j, ePos) );
	    		j = ePos + 1;
	    		
	    		ePos = message.indexOf("]", j);
	    		int level = Integer.parseInt(message.substring(j, ePos));
	    		j = ePos + 1;
	
	    		// An optional second group "[outlet,index]" picks the outlet form. For
	    		// "Low[1,0,30,2][3,5]rest", outlet is 3, index is 5 and zContent is "rest".
	    		int bpos = message.indexOf('[', j);
	    		int epos = message.indexOf(',', j);
	    		if(bpos != -1 && epos != -1)
	    		{
	    			int outlet = Integer.parseInt(message.substring(bpos + 1, epos));
	    			bpos = epos + 1;
	    			epos = message.indexOf("]", bpos);
	    			int index = 0;
	    			// If no "]" follows, index stays 0 and epos+1 is 0, so zContent becomes the
	    			// whole message.
	    			if(epos != -1)
	    				index = Integer.parseInt(message.substring(bpos, epos));
	    			zContent = message.substring(epos + 1, message.length());
	    			
	    			warnFrame = new WarnDialogSnmp(Content, useTimer, UpDown,
	    					Secs, outlet, index, zContent, level, bOsxWarn);    		
	    		}
	    		else
	    		{
	    			zContent = message.substring(j, message.length());
	    			warnFrame = new WarnDialogSnmp(myServerObject, Content, useTimer, UpDown, 
	    					Secs, zContent, level, bOsxWarn);    	
	    		}
	    	}
	    	else
	    		warnFrame = new WarnDialog(message, bOsxWarn);
	
	    	warnFrame.validate();
	    	// Example: on a 1920x1080 screen, a 400x300 dialog is placed at (760, 390).
	    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    	Dimension frameSize = warnFrame.getSize();
	    	if (frameSize.height > screenSize.height)
	    		frameSize.height = screenSize.height;
	    	if (frameSize.width > screenSize.width)
	    		frameSize.width = screenSize.width;
	    	warnFrame.setLocation((screenSize.width - frameSize.width) / 2,
	    			(screenSize.height - frameSize.height) / 2);		
			warnFrame.setVisible(true);
			warnFrame.show();
			warnFrame.toFront();
	    }
	
	   catch (Exception e) {
	   }
	
	    return 1;
	
	}
    
    /**
     * The icon switches to the running state before the request is made, whatever the outcome; the
     * polling loop in main later corrects it from the server status.
     */
    void startAgent() {
    	int istatus;
    	
    	try {	
    		trayIcon.setImage(imgTray[0], 16, 16);
            trayIcon.setToolTipText(strToolTip[0]);
            
		} catch (Exception e) {
		    	
		}
    	
    	if(useServiceScript){
    		startServices();    		
    		return;
    	}
    	
    	try {
    		
    		// A failed read is treated as status 2, so nothing is written in that case.
    		istatus = myServerObject.getDataInt(osName, 115, -1, 0);
    	} catch (Exception e) {
    		istatus = 2;
    	
    	}
    
    	// Any status except 2 leads to a write of 0. For example, status 1 triggers the write and
    	// status 2 does not.
    	if(istatus != 2){    		
    		
    		try {
    		myServerObject.setData(osName, 115,
						0, "", -1, 0);
    		} catch (Exception e) {
    		} 
    		
    		
    	}		
    }
      
    
    //*******************************************
    void stopAgent() {
    	
    	// Mirrors startAgent: the icon switches to stopped first, then either the service command
    	// runs or code 1 is written to the same key.
    	try {
    		
			trayIcon.setImage(imgTray[1], 16, 16);
            trayIcon.setToolTipText(strToolTip[1]);
            
		} catch (Exception e) {
		    	
		}
    	
    	if(useServiceScript){
    		String[] strUpsMonitor = {"powershell.exe", "Start-Process", "sc.exe", "-ArgumentLis", "stop, UPSmonitor", "-verb", "RunAs" };
         	String[] strUpsControlAgent = {"powershell.exe", "Start-Process", "sc.exe", "-ArgumentLis", "stop, UPSurf-Control-Agent", "-verb", "RunAs" };
         	String[] strPowersoftmonitor = {"powershell.exe", "Start-Process", "sc.exe", "-ArgumentLis", "stop, Powersoftmonitor", "-verb", "RunAs" };
         	
         	// Only the first of the three command arrays is passed to runCommand.
         	runCommand( strUpsMonitor);

         	
         	return; 		
    	}    
       
    	
    	try {
    		
			myServerObject.setData(osName, 115,
					1,"",-1, 0);
			
		}catch ( Exception e )
		{
			System.out.println("stop"+e.toString());
		};
	    
		
    }
  //*******************************************
	    
    private void startMonitor() {	
    	
    	// startMonitor does nothing once agentStart is true. The four osName codes start a service
    	// with "Net Start"; any other code runs monitor.exe with a blank second argument.
    	String[] cmdarray = new String[2];
    	cmdarray[0] = "monitor.exe";
    	cmdarray[1] = "  ";
    	
    	if(!agentStart)  
    	try {
    		if(useServiceScript){
    			startServices();
    			return;
    		}
    		
			Runtime rt = Runtime.getRuntime();
				if (osName == 11
				|| osName == 23
				|| osName == 1
				|| osName == 12) {
					rt.exec("Net Start UPSmonitor");
				} else {
					rt.exec(cmdarray);
				}
		}catch (IOException e1) {
		}
		
	}

	/**
	 * Blocks the calling thread until manager.exe exits, then destroys the process handle in
	 * finally. Both the tray-click path and the second-instance path in main use it.
	 */
	static void startManager() {
		Process upsProcess = null;
		String[] upsProc = new String[1];
		upsProc[0] = "manager.exe";

		try {
			upsProcess = Runtime.getRuntime().exec(upsProc);

			StreamLogger myStdin = new StreamLogger("stdin", upsProcess
					.getInputStream());
			StreamLogger myStderr = new StreamLogger("stderr", upsProcess
					.getErrorStream());

			// Both output streams are drained concurrently; a child that fills an unread pipe can
			// stall, and waitFor would then never return.
			myStdin.startLogging();
			myStderr.startLogging();
			upsProcess.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (upsProcess != null) {
				upsProcess.destroy();
			}
		}
	}
	
	private static void runCommand(String[] command) {		
		try
        {
        	// Starts the command and returns without waiting for it or reading its output.
        	new ProcessBuilder(command).start();
        }      
        catch(IOException ex)
        {
              ex.printStackTrace();             
        }
	}
	
	private static void startServices(){
		String[] strUpsMonitor = {"powershell.exe", "Start-Process", "sc.exe", "-ArgumentLis", "start, UPSmonitor", "-verb", "RunAs" };
     	String[] strUpsControlAgent = {"powershell.exe", "Start-Process", "sc.exe", "-ArgumentLis", "start, UPSurf-Control-Agent", "-verb", "RunAs" };
     	String[] strPowersoftmonitor = {"powershell.exe", "Start-Process", "sc.exe", "-ArgumentLis", "start, Powersoftmonitor", "-verb", "RunAs" };
     
     	// As in stopAgent, only the first command array is run.
     	runCommand( strUpsMonitor);
	}

    public TrayIconPopup PopupTrayMenu() {
        TrayIconPopup popup = new TrayIconPopup();
        // add item
        
        item1 = new TrayIconPopupCheckItem("St&art Agent");
        item1.addActionListener(new StartAgentListener());
        item1.setCheck(false);
        item1.setEnabled(true);
        item1.addActionListener(new CheckItemListener(item1, ENABLE_ITEM));
        popup.addMenuItem(item1);

        item2 = new TrayIconPopupCheckItem("St&op Agent");
        item2.addActionListener(new StopAgentListener());
        item2.setCheck(true);
        item2.setEnabled(false);
        item2.addActionListener(new CheckItemListener(item2, ENABLE_ITEM));
        popup.addMenuItem(item2);
        
        // Cross-registered listeners make the pair act like radio items: choosing one checks and
        // disables it and re-enables the other. The int argument is not stored by either listener
        // class.
        item1.addActionListener(new UncheckItemListener(item2, ENABLE_ITEM));
        item2.addActionListener(new UncheckItemListener(item1, ENABLE_ITEM));
        
        item3 = new TrayIconPopupSimpleItem("Start &Monitor");
        item3.addActionListener(new StartMonitorListener());
        popup.addMenuItem(item3);
        
        popup.addMenuItem(new TrayIconPopupSeparator());

        item4 = new TrayIconPopupSimpleItem("E&xit");
        item4.addActionListener(new ExitListener());
        popup.addMenuItem(item4);

        // return
        return popup;
  
    }
  
    final class TrayClickListener implements ActionListener {
        private boolean enabled = false;
        public TrayClickListener(boolean enabled) {
        }
        public final void actionPerformed(ActionEvent evt) {
            if (!enabled) startManager();
        }
    }
  
    /**
     * These values are only passed as the change argument, which the item listener constructors
     * ignore.
     */
    public static final int ENABLE_ITEM = 0;
    public static final int BOLD_ITEM = 1;
    public static final int CHECK_ITEM = 2;


    public static void main(String[] args) {
       
        try {
        	String xName = "Winpower";
            // Caps the window name used for the single-instance check at 20 characters; the
            // current name is shorter, so the cut does not apply.
            if (xName.length()>20) {
            	xName = xName.substring(0,20);    
            }	
        String port;
        osName = BitUtil.detectOs();
        
        String os = System.getProperty("os.name");
        
	    // useServiceScript is set only when the OS name contains "Windows"; on other systems it
	    // keeps its default of false.
	    if ( os.contains("Windows") ){ 
			if(osName == 11
				|| osName == 23
				|| osName == 1
				|| osName == 12
				)
				{
					useServiceScript = false;
				}
			else
				useServiceScript = true;
	    }
      
        long isRun = WindowsTrayIcon.sendWindowsMessage(xName, 1234);
        		
        // -1 means no window answered under this name, so this process becomes the tray instance;
        // otherwise it only runs startManager and returns.
        if(isRun == -1){    

           WindowsTrayIcon.initTrayIcon(xName);
           
            TrayIcon2 sampleForm = new TrayIcon2();
            sampleForm.setSize(200, 200);
            // Retries showing the icon every 2 s until the tray reports it visible.
            while( sampleForm.trayIcon.isVisible() == false ) {
	            sampleForm.trayIcon.setVisible(true);
	            try { Thread.sleep(2000); } catch ( Exception e ) {};
            }
            
            String name = "127.0.0.1";
            port = BitUtil.readProperty("portConfig.rmi");
        
            String tmpStr = "rmi://" + name;
            tmpStr = tmpStr +":";    
            tmpStr = tmpStr +port;
            tmpStr = tmpStr +"/SimpleRMIImpl";
            
            // Makes up to ten quick attempts about 100 ms apart; if none succeeds, the monitor
            // process is launched before the longer wait.
            for ( int l = 0; l < 10; l++ ) {
        	    try { 
        	    	connectRmi(port); 
        	    	
        	    	if ( myServerObject != null ) break; 
        	    	
        	    	Thread.sleep(100); 
        	   
        	    } catch ( Exception e ) {};
    	    }
            if ( myServerObject == null ) {
            	sampleForm.startMonitor();
            }
            
            
            // Never ends normally; the process leaves through cleanupAndExit or System.exit.
            while (true) {
	 
            	waitForServer(tmpStr,port);
	            
            	if ( myServerObject == null ) { 
	            	
            		// Re-reads the port property; if it differs from the value read at startup and
            		// no server answered, the process shows an error and exits.
            		if ( !port.equals( BitUtil.readProperty("portConfig.rmi") ) ){
	            		WindowsTrayIcon.cleanUp();
	            		
	            		
	            		String noticeString = "Port ";
	            		
	        		    noticeString += port;
	        		    
	        		    noticeString +=  " already in use, please exit first, then restart the Winpower";
	        		    noticeString = noticeString + "!";
						
	        	
	    		        JOptionPane.showMessageDialog(null, noticeString, "Winpower", JOptionPane.ERROR_MESSAGE); 
	            		System.exit(0);
	            	}
            	}
            	
	        	
	        	// Each pass makes up to ten heartbeat writes one second apart, each followed by a
	        	// lock read; a lock value of 2 exits. Any failed write ends the pass early, and
	        	// failures in the read or sleep are swallowed by the outer catch.
	        	for ( int l = 0; l < 10; l++ ) {
	        	   	try {
	        	    
	        	   		if (myServerObject != null) {
	        	        try { 
	        	        	
	        	        	myServerObject.setData(osName, 150,
			        					1,"",-1, 0);
	        	        	
	        	        } catch ( java.rmi.ConnectException ce ) {
	        	        	System.out.println("RMI Client connection exception ="+ce.toString());
	        	        	break;
	        	         
	        	            
	        	        } catch ( Exception e ) {
	        	        	System.out.println("RMI Client other exception ="+e.toString());
	        	        	break;
	        	        };
	        	        	
	        	        int ckLock = myServerObject.getDataInt(osName, 149, -1, 0);
	        	        
	        	        if(2 == ckLock)
	        	        	cleanupAndExit();
	        	    }
	        	    Thread.sleep(1000);
	        	   
	        	    } catch ( Exception e ) {};
	    	    }
	        	
	        	// Only osName 29 exits when no server is reachable; other platforms keep polling.
	        	if ( osName == 29 &&
	          	   	    	 myServerObject == null)
	        	{ 
	        		
	        		cleanupAndExit();
	        	}
	        	
	        	
	        	// With no stub the value stays 0, which selects the stopped state.
	        	int isUpsConnectTemp = 0;
		    	
		        try {
		        	 if (myServerObject != null) {
		        		 isUpsConnectTemp = myServerObject.getDataInt( osName, 101, -1 , 0 );
		        	 }
		        } catch ( Exception e ) {System.out.println("trayicon exception="+e.toString());};
		        
		        if ( isUpsConnectTemp == 0 || isUpsConnectTemp == 2  )
		        {
	        		try {
		            	
		            	// Redraws only when the running state is shown somewhere, so repeated
		            	// stopped passes leave the icon alone.
		            	if ( sampleForm.agentStart != false || sampleForm.item1.getCheck() != false) {
			            	sampleForm.trayIcon.setImage(sampleForm.imgTray[1], 16, 16);
			                sampleForm.trayIcon.setToolTipText(sampleForm.strToolTip[1]);
			                sampleForm.item1.setCheck(false);
			                sampleForm.item1.setEnabled(true);
			                sampleForm.item2.setCheck(true);
			                sampleForm.item2.setEnabled(false);
		            		sampleForm.agentStart = false;
		            		
		            	}
		            	} catch (TrayIconException ex) {
		            	} catch (InterruptedException ex) {
		            	}
	        		// Retried on each stopped pass until a pass finds a stub; startMonitor itself
	        		// returns early when agentStart is true.
	        		if ( monitorConnected == false ) {
	        			sampleForm.startMonitor();
	        			if ( myServerObject != null ) monitorConnected = true;
	        		} 
		        	
		        } else {
		        	monitorConnected = true;
		        	try {
		        	    // The || chain short-circuits, so retryCount grows only when both
		        	    // agentStart and item1 already show running; the running state is
		        	    // therefore redrawn ten more times and then left alone.
		        	    if ( sampleForm.agentStart != true || sampleForm.item1.getCheck() != true || retryCount++ < 10 ) {		        	  
			        	    	sampleForm.trayIcon.setImage(sampleForm.imgTray[0], 16, 16);
			                    sampleForm.trayIcon.setToolTipText(sampleForm.strToolTip[0]);
			                    sampleForm.item1.setCheck(true);
			                    sampleForm.item1.setEnabled(false);
			                    sampleForm.item2.setCheck(false);
			                    sampleForm.item2.setEnabled(true);
			            		sampleForm.agentStart = true;
		        	    }
		        	   
		        	 
		            } catch (TrayIconException ex) {
		                // exception
		                
		            } catch (InterruptedException ex) {
		                
		            }	
		        }
		        	        	
	        	try { 
	        		
	        		Thread.sleep(1000); 
	        	
	        	} catch ( Exception e ) {};
	        	
	        	// Both threads start once, after the first full polling pass.
	        	if ( pollThread == null ) {
	        		pollThread = new ShutdownCommandThread();
	        		pollThread.start();
	        	}
	        	
	        	if ( monitorThread == null ) {	
	      	
	        		monitorThread = new PopupWarnThread();
	        		monitorThread.start();
	        	}
	        	
	        	
            }
        	
        	
        }else{
        	
        	startManager();
        }
        
    
		} catch (TrayIconException ex) {    
			System.out.println("Error: "+ex.getMessage());
		} catch (InterruptedException ex) {
			  
		} catch ( Exception e ) { 
			
		};
         
    }
    
    /**
     * If the lookup throws, the assignment is skipped and myServerObject keeps its previous value.
     */
    private static void connectRmi(String port){
    	 try{
    	 myServerObject = StatusUtils.lookupRmiByPort(port);
    	}catch(Exception ee){
    		System.out.println("===="+ee.toString() );
    		ee.printStackTrace();
    	}
    	 
    }
    /**
     * Retries every 3 s until a stub exists or the deadline passes: 60 s, or 120 s (about forty
     * attempts) while monitorConnected is false.
     */
    private static void waitForServer (String serverUrl,String port) {
    	
	        int time = 60;
	    	Date timeout, now;
	    	if ( monitorConnected == false ) time *= 2;
	    	timeout = MonitorHelper.addSecondsToNow( time );
	    	
	        
	    	do {
	    		
	    		connectRmi(port);
	        	 
	        	if (myServerObject != null) {
	        		break;
	        	}
	        	Tool.sleep(1000 * 3);
	        	now = new Date();
	    	} while (now.after(timeout) == false);
	    
    }

   
    /**
     * Drops the reference when the dialog's class-level timer is null. Otherwise it counts calls
     * and raises the dialog on every sixteenth, resetting the counter. A surviving WarnDialog or
     * WarnDialogSnmp is then also raised through the casts below on each call.
     */
    public static void frontWarnDialog(){
    
    	if(warnFrame != null)
    	{
    		if((warnFrame instanceof WarnDialog && WarnDialog.timer == null) ||
    			(warnFrame instanceof WarnDialogSnmp && WarnDialogSnmp.timer == null))
    			warnFrame = null;
    		else
    		{
    			if(frontCount++ >= 15)
    	    	{
    				warnFrame.toFront();
    				frontCount = 0;
    	    	}
    		}
    		if(warnFrame instanceof WarnDialog && warnFrame != null)
            {
            	((WarnDialog)warnFrame).toFront();
            }else if(warnFrame instanceof WarnDialogSnmp && warnFrame != null)
            	((WarnDialogSnmp)warnFrame).toFront();
    	}
    }
    
    /**
     * Removes the tray icon, writes 0 to the key that main's loop sets to 1, ignores any RMI
     * failure, and ends the JVM.
     */
    private static void cleanupAndExit() {
    	WindowsTrayIcon.cleanUp();
        
        try{
        	
        myServerObject.setData(osName, 150,
						0, "", -1, 0);
        
        }catch(Exception ex){
        	
        	;
        }
		
    	System.exit(0);
    }
    
    
    
    final class TrayIconCallbackImpl implements TrayIconCallback {
        public final int callback(int param) {
            // The fixed reply is what makes a second launch see a value other than -1 from
            // sendWindowsMessage.
            return 4321;
        }
    }
    
    final class WindowCloseListener extends WindowAdapter {
		public final void windowClosing(WindowEvent e) {
			
			setVisible(false);
			
		}
	}

      
    final class ExitListener implements ActionListener {
        public final void actionPerformed(ActionEvent evt) {
        	 shutdownAgents();
        }
    }
    
    final class StartAgentListener implements ActionListener {
        public final void actionPerformed(ActionEvent evt) {
         
        	startAgent();
        }
    }
    
    
    final class StopAgentListener implements ActionListener {
        public final void actionPerformed(ActionEvent evt) {
         
            // Sends the stop only while the polling loop shows the running state; the menu check
            // listeners still change the items either way.
            if (agentStart != false) stopAgent();
        }
    }
    
    final class StartMonitorListener implements ActionListener {
        public final void actionPerformed(ActionEvent evt) {
        	startManager();
        }
    }
    
    
    /**
     * Marks its own item as the chosen one by disabling and checking it; UncheckItemListener below
     * does the reverse for the partner item.
     */
    final class CheckItemListener implements ActionListener {
        private TrayIconPopupCheckItem item;
        public CheckItemListener(TrayIconPopupCheckItem item, int change) {
            this.item = item;
        }
        public final void actionPerformed(ActionEvent evt) {
            item.setEnabled(false);
            item.setCheck(true);
        }
    }
    
    final class UncheckItemListener implements ActionListener {
        private TrayIconPopupCheckItem item;
        public UncheckItemListener(TrayIconPopupCheckItem item, int change) {
            this.item = item;
        }
        public final void actionPerformed(ActionEvent evt) {
            
            item.setEnabled(true);
            item.setCheck(false);
        }
    }
    
}
