/*
 * Static helpers that turn device status words, extended status words and event codes into
 * localized text through CaptionProvider, and keep per-unit status bits in MonitorHelper storage
 * by reading, testing, changing and writing them back, mostly calling a handler only when a bit
 * actually changes. For mail, writeCsvReport exports the last day of the data and event logs to
 * CSV, parsing each line's time and, for events, rebuilding the message through formatEventLine;
 * sendMail attaches the results. Instances only carry the message and color that createAlarm fills
 * in. The one shared state is lastRefreshMillis, which markRefresh must renew within each hour or
 * checkRefreshTimeout drops remote control. The rest are standalone conversions: hex, short pairs,
 * AES, wake packets, address listing and RMI lookup.
 */
package unnamed;


import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.security.Security;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import manager2.Manager2;

import monitor1.Monitor1;

import santak.tool.Strtool;

import jalnono.SimpleRMIInterface;
import jalnono.rmi.SslRmiClientSocketFactory;

public class StatusUtils {
	/**
	 * Caption text of an alarm instance built by createAlarm; paired with color.
	 */
	private String message ;
	/**
	 * Wall-clock milliseconds of the last markRefresh call, read by checkRefreshTimeout; it starts
	 * at 0, so a check before any mark sees a gap far beyond the hour.
	 */
	public static long lastRefreshMillis ;

	/**
	 * Generate port summary in CSV format
	 * 
	 * @param sourceFile = source file with DETAIL or EVENT
	 * @param destinateFile = csv filename
	 * @param isEvent = DETAIL or EVENT
	 */
	private static boolean writeCsvReport(String sourceFile , String destinateFile ,boolean isEvent) {
		// The cutoff is the current time minus one day; only lines whose parsed time is strictly
		// after it are copied, so the report covers the 24 hours up to now.
		Calendar lastBeginTime = Calendar.getInstance() ;
		lastBeginTime.add(Calendar.DAY_OF_YEAR , -1) ;
		FileInputStream FileStream = null ;
		InputStreamReader FileStreamReader = null ;
		LineNumberReader FileLineReader = null ;
		FileOutputStream oneDayFileStream = null ;
		PrintWriter pw = null ;
		boolean isSuccessGenerated = true ;
		try {
			FileStream = new FileInputStream(sourceFile) ;
			FileStreamReader = new InputStreamReader(FileStream) ;
			FileLineReader = new LineNumberReader(FileStreamReader) ;
			// Only the event export is written in the charset picked from LocaleTable by the
			// system value read with code 1101; the data export uses a PrintWriter on the raw
			// stream, which takes the platform default encoding. Both open with append false, so
			// an existing file of that name is truncated.
			if( destinateFile.equals("TodayEvent.CSV") ){
				String charset = LocaleTable.charsets[MonitorHelper.getSystemInfoInt(Monitor1.osType , 1101 , -1 , 0)] ;
				oneDayFileStream = new FileOutputStream(destinateFile , false) ;
				OutputStreamWriter ow = new OutputStreamWriter(oneDayFileStream , charset) ;
				pw = new PrintWriter(ow) ;
			}
			else{
				oneDayFileStream = new FileOutputStream(destinateFile , false) ;
			    pw = new PrintWriter(oneDayFileStream) ;
			}
			// Data exports get a fixed header row; event exports get none, and their lines are
			// rewritten by toCsvEventLine instead of being copied as they are.
			if(!isEvent){
			    pw.println("Date,Time,Port,Model,IN-V,IN-F,OUT-V,OUT-F,BATT-V,LOAD") ;
			}
			String oneEvent = FileLineReader.readLine() ;
			while(oneEvent != null){
				// Lines without a '/' cannot hold a mm/dd/yyyy date and are skipped; lines whose
				// time fails to parse come back null and are skipped as well.
				if( oneEvent.indexOf('/') != -1 ){
					Calendar eventTime ;
					if(isEvent){ eventTime = parseEventTime(oneEvent) ; }
					else{ eventTime = parseLogTime(oneEvent) ; }
				    if( eventTime != null ){
				        if( eventTime.after(lastBeginTime) ){
				    	    if(isEvent){ pw.println(toCsvEventLine(oneEvent)) ; }
				    	    else{ pw.println(oneEvent) ; }
				        }
				    }
				}
				oneEvent = FileLineReader.readLine() ;
			}
			// Writers and readers are closed from the outermost wrapper inward once the whole
			// source has been read.
			pw.flush() ;
			pw.close() ;
			oneDayFileStream.close() ;
			FileLineReader.close() ;
			FileStreamReader.close() ;
			FileStream.close() ;
		}
		catch(Exception ex) {
			// Any failure, including a missing source file, returns false so sendMail leaves that
			// attachment out; each close is tried on its own so one failing close does not stop
			// the others. A partly written destination file can remain on disk.
			isSuccessGenerated = false ;
			try{
				if( pw != null ){
					pw.close() ;
				}
			}
			catch(Exception Oex) { }
			try{
				if( oneDayFileStream != null ){
					oneDayFileStream.close() ;
				}
			}
			catch(Exception Oex) { }
			try{
				if( FileLineReader != null ){
					FileLineReader.close() ;
				}
			}
			catch(Exception Oex) { }
			try{
				if( FileStreamReader != null ){
					FileStreamReader.close() ;
				}
			}
			catch(Exception Oex) { }
			try{
				if( FileStream != null ){
					FileStream.close() ;
				}
			}
			catch(Exception Oex) { }
		}
		return isSuccessGenerated ;
	}

	/**
	 * Replace the bracketed part of an event record with its translated message
	 * 
	 * @param oneEvent = original event record
	 * @return the record with the translated message, or the record unchanged
	 */
	private static String toCsvEventLine(String oneEvent) {
		// Everything up to and including the first '[' is kept, the text up to the first ']' is
		// replaced by the message from formatEventLine, and the rest from that ']' on is kept.
		// Example: "... [old] tail" becomes "... [" + message + "] tail". If either bracket is
		// missing the line is returned unchanged; if formatEventLine returns "" the brackets end
		// up empty.
		String s = oneEvent ;
		if( oneEvent != null ){
			int indexOf = oneEvent.indexOf("[") ;
			int indexOf1 = oneEvent.indexOf("]") ;
			if( ( indexOf != -1 ) && ( indexOf1 != -1 ) ){
				s = oneEvent.substring(0 , indexOf + 1) + formatEventLine(oneEvent) + oneEvent.substring(indexOf1 , oneEvent.length()) ;
			}
		}
		return s ;
	}

	/**
	 * Translate single line event log to its event message
	 * 
	 * @param string = original event record
	 * @return event message, or empty string if the record cannot be parsed
	 */
	private static String formatEventLine(String string) {
		if( string == null ){
			return "" ;
		}
		if( string.equals("") ){
			return "" ;
		}
		// Fields are expected to be separated by two characters, the first a space: the ID runs to
		// the first space and each later field starts two characters after the previous space,
		// which is why every search and substring uses +2. Example: with a one-digit ID, first is
		// 1 and the date starts at 3.
		int first = string.indexOf(" ") ;
		int second = string.indexOf(" " , first + 2) ;
		int three = string.indexOf(" " , second + 2) ;
		if( ( first != -1 ) && ( second != -1 ) && ( three != -1 ) ){
			String strID = string.substring(0 , first) ;
			String strDate = string.substring(first + 2 , second) ;
			String strTime = string.substring(second + 2 , three) ;
			String strText = string.substring(three + 2 , string.length()) ;
			int schWeek ;
			try{
			    // The leading ID must be a non-negative integer; anything else yields "" rather
			    // than an exception.
			    schWeek = Integer.parseInt(strID) ;
			}
			catch(NumberFormatException ex) {
				return "" ;
			}
			if( schWeek < 0 ){
				return "" ;
			}
			new BitUtil() ;
			// BitUtil.parseDate and parseTime report success with 1, and the parsed parts are then
			// read from BitUtil's static fields; a failure of either returns "".
			if( BitUtil.parseDate(1 , strDate) == 1 ){
				int year = BitUtil.year ;
				int month = BitUtil.month ;
				int day = BitUtil.day ;
				new BitUtil() ;
				if( BitUtil.parseTime(strTime) == 1 ){
					int hour = BitUtil.hour ;
					int minute = BitUtil.minute ;
					int second2 = BitUtil.second ;
					int tmpInt ;
					// The text must hold a ']' at index 1 or later, and the bracket group searched
					// next starts after it. Example: for "[A] [P1,U2,35,F3]" the first ']' is at
					// 2, and the group yields port "P1", second field "U2", number 35 and fault
					// code "F3".
					if( ( tmpInt = strText.indexOf("]" , 1) ) == -1 ){
						return "" ;
					}
					strText.substring(0 , tmpInt) ;
					int indexOf = strText.indexOf("[" , tmpInt + 1) ;
					int indexOf1 = strText.indexOf("," , indexOf + 1) ;
					tmpInt = strText.indexOf("," , indexOf1 + 1) ;
					int four = strText.indexOf("," , tmpInt + 1) ;
					int five = strText.indexOf("]" , four + 1) ;
					// All five separators must be found; since a failed search of -1 makes the
					// next search start at 0, only this combined check guards the substrings
					// below.
					if( ( indexOf != -1 ) && ( indexOf1 != -1 ) && ( tmpInt != -1 ) && ( four != -1 ) && ( five != -1 ) ){
				    // Read load percent and load segment
					    String strPort = strText.substring(indexOf + 1 , indexOf1) ;
					    String strUPS = strText.substring(indexOf1 + 1 , tmpInt) ;
					    try{
					    	// A non-numeric third field becomes -1 instead of failing the whole
					    	// line.
					    	tmpInt = Integer.parseInt(strText.substring(tmpInt + 1 , four)) ;
					    }
					    catch(Exception ex) {
					    	tmpInt = -1 ;
					    }
					    String strFaultCode = strText.substring(four + 1 , five) ;
					    int lsSnmp = -1 ;
					    // An optional trailing bracketed number is parsed the same way and stays
					    // -1 when it is absent or not numeric.
					    int indexOf2 = strText.indexOf("[" , five + 1) ;
					    int indexOf3 = strText.indexOf("]" , indexOf2 + 1) ;
					    if( (indexOf2 != -1) && (indexOf3 != -1) ){
						    try{
								lsSnmp = Integer.parseInt( strText.substring( indexOf2 + 1 , indexOf3 ) ) ;
						    }
						    catch(Exception ex ) {}
					    }
				    // Translate SNMP name to local name
					    if( (SnmpBridge.getMessage("SNMP_AllDevice").endsWith ( strPort ))){
					    	strPort = MonitorHelper.getLocalizedString("SNMP_AllDevice") ;
					    }
					    // EventCodes builds the final text from the ID, port, second field, fault
					    // code and number; any parse failure above ends in "" instead.
					    String schType = EventCodes.buildEventMessage(schWeek , strPort , strUPS , strFaultCode , tmpInt) ;
					    return schType ;
					}
				}
			}
		}
		return "" ;
	}

	/**
	 * Convert date and time string to java Calendar
	 *
	 * @param dateString The mm/dd/yyyy string
	 * @param timeString The hh:mm:ss string
	 * @return A java Calendar object
	 */
	private static Calendar parseDateTime(String dateString , String timeString) {
		Calendar returnCalendar = null ;
		try{
		    // Only lengths of exactly 10 and 8 are accepted, so a one-digit month or hour without
		    // a leading zero yields null; separators are not checked, only digit positions.
		    // Example: time "13:05:09" gives hour 13, minute 5, second 9.
		    if( ( dateString.length() == 10 ) && ( timeString.length() == 8 ) ){
		    	int month = Integer.parseInt( dateString.substring(0 , 2) ) - 1 ; // Java Calendar Jan is 0
		    	int day = Integer.parseInt( dateString.substring(3 , 5) ) ;
		    	int year = Integer.parseInt( dateString.substring(6 , 10) ) ;
		    	int hour = Integer.parseInt( timeString.substring(0 , 2) ) ;
		    	int minute = Integer.parseInt( timeString.substring(3 , 5) ) ;
		    	int second = Integer.parseInt( timeString.substring(6 , 8) ) ;
		        returnCalendar = Calendar.getInstance() ;
			    // Calendar is lenient by default, so an out-of-range value such as month 13 rolls
			    // over rather than failing; MILLISECOND keeps the current value from getInstance,
			    // and getTime forces the fields to be computed inside the try.
			    returnCalendar.set(year , month , day , hour , minute , second) ;
			    returnCalendar.getTime() ;
		    }
		}
		catch(Exception ex ) {
			returnCalendar = null ;
		}
		return returnCalendar ;
	}

	/**
	 * Extract date and time from event string and then return as java calendar
	 *
	 * @param oneEvent Single event record
	 * @return Java calendar
	 */
	private static Calendar parseEventTime(String oneEvent) {
		String dateString = "" ;
		Calendar returnCalendar ;
		try{
			int spaceIndex ;
			// The date starts two characters after the first space and the time two characters
			// after the date ends, the same layout formatEventLine reads. Example: with the space
			// at 1, spaceIndex becomes 2, the date is taken from 3 to 12 and the time from 15 to
			// 22.
			if( ( spaceIndex = oneEvent.indexOf(' ' , 0) ) != -1 ){
				spaceIndex ++ ;
				dateString = oneEvent.substring(spaceIndex + 1 , spaceIndex + 11) ;
			}
			// With no space, spaceIndex stays -1 and the date stays "", so parseDateTime rejects
			// it by length and returns null; substrings past the end throw and are caught here as
			// null too.
			spaceIndex = spaceIndex + 13 ;
			String timeString = oneEvent.substring(spaceIndex , spaceIndex + 8) ;
			returnCalendar = parseDateTime(dateString , timeString) ;
		}
		catch(Exception ex) {
			returnCalendar = null ;
		}
		return returnCalendar ;
	}

	/**
	 * Extract date and time from log string and then return as java calendar
	 * 
	 * @param oneEvent
	 *            Single log record
	 * @return Java calendar
	 */
	private static Calendar parseLogTime(String oneEvent) {
		Calendar returnCalendar ;
		try {
			// Log lines carry the date at the very start and the time after one separator
			// character: characters 0 to 9, then 11 to 18.
			String dateString = oneEvent.substring(0 , 10) ;
			String timeString = oneEvent.substring(11 , 19) ;
			returnCalendar = parseDateTime(dateString , timeString) ;
		}
		catch(Exception ex) {
			returnCalendar = null ;
		}
		return returnCalendar ;
	}

	/**
	 * Send EMail notification
	 * 
	 * @param title
	 *            Subject line
	 * @param content
	 *            Message body
	 * @param serverName
	 *            Mail server name
	 * @param fromAddress
	 *            From user name
	 * @param recipient
	 *            To user name (or EMail address)
	 * @param enableAuth
	 *            Server authentication
	 * @param password
	 *            server authentication password
	 * @param charset
	 *            Text encoding type
	 * @param isNeedAttachment
	 *            Need detail and event attachment
	 * @param isForSnmp
	 *            Mail content from snmp protocol
	 * @param port
	 *            Mail server port number
	 * @param encryption
	 *            Encryption type
	 */
	public static void sendMail(String title , String content , String serverName , String fromAddress , String recipient ,
			int enableAuth , String password , String charset , boolean isNeedAttachment ,
					boolean isForSnmp , int port , int encryption)
					throws Exception
	{
	    // Nothing is sent, and nothing is thrown, when recipient or sender is empty; a null
	    // argument here throws instead.
	    if( ( recipient.length() > 0 ) && ( fromAddress.length() > 0 ) ){
	    // Do not send mail if enterd address is empty
		    if( serverName.length() <= 0 ){
		       serverName = "mail.example" ;
		    }
		    // userName keeps the sender exactly as given and is used for authentication, while
		    // fromAddress may get '@' plus the server name appended to form the From header; a
		    // recipient without '@' is completed the same way.
		    String userName = fromAddress ;
		    if( fromAddress.indexOf('@') == -1 ){
		        fromAddress = fromAddress + "@" ;
		        fromAddress = fromAddress + serverName ;
		    }
		    String toAddr ;
		    if( recipient.indexOf('@') == -1 ){
				toAddr = recipient + "@" ;
				toAddr = toAddr + serverName ;
		    }
		    else{
		    	toAddr = recipient ;
		    }
		    Properties props = new Properties() ;
		    props.put("mail.smtp.host" , serverName) ; // add SMTP server
			props.setProperty("mail.smtp.port", String.valueOf(port));
		    
			// Encryption 1 wraps the connection in SSL from the start on the same port, but only
			// when JavaVersion.isJavaAtLeast(4) holds; 2 enables STARTTLS with server identity
			// checking; any other value leaves the connection unencrypted.
			if (encryption == 1 && JavaVersion.isJavaAtLeast(4)) {
				// Add SSL protocol support
				final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";
				props.setProperty("mail.smtp.socketFactory.class", SSL_FACTORY);
				props.setProperty("mail.smtp.socketFactory.fallback", "false");
				props.setProperty("mail.smtp.socketFactory.port", String.valueOf(port));
			}
			else if (encryption == 2) {
				props.setProperty("mail.smtp.starttls.enable", "true");
				props.put("mail.smtp.ssl.checkserveridentity", "true");
			}
			// The authenticator is always built but given to the session only when enableAuth is
			// 1; in that case the message is later sent through an explicitly connected transport
			// with the same user name and password.
			MailAuthenticator auth = new MailAuthenticator(userName, password);
			Session session;
			if (enableAuth == 1) {
				props.put("mail.smtp.auth", "true");
				session = Session.getInstance(props, auth);
			}
			else {
				props.put("mail.smtp.auth", "false");
				session = Session.getInstance(props, null);
			}
			try {
				Message msg = new MimeMessage(session); // 建立信息
				msg.setFrom(new InternetAddress(fromAddress)); // 发件人 could be any string
				try
				{
    			    // The subject is encoded for the given charset; if the JVM does not support
    			    // that charset the raw title is used instead.
    			    String encodedTitle = MimeUtility.encodeText( title , charset , null ) ;
    			    msg.setSubject(encodedTitle); // 主题
				}
				catch(UnsupportedEncodingException ex ) {
			                msg.setSubject(title); // 主题
				}
				msg.setSentDate(new Date()); // 发送日期

				MimeBodyPart messageBodyPart = new MimeBodyPart() ;
				// SNMP-originated content is always encoded as UTF-8; other content uses the
				// caller's charset.
				if( isForSnmp ){
			        messageBodyPart.setText( content , "utf-8" ) ;
				}
				else{
			        messageBodyPart.setText( content , charset ) ;
				}
				Multipart multipart = new MimeMultipart() ;
				multipart.addBodyPart( messageBodyPart ) ;

				MimeBodyPart attachmentBodyPart = new MimeBodyPart() ;
				// Each CSV is regenerated in the working directory under a fixed name and attached
				// only when writeCsvReport returned true, so a failed export drops just that
				// attachment while the text part is still sent.
				if( isNeedAttachment ){
				
					messageBodyPart = new MimeBodyPart() ;
					String dataPath ;
					if( writeCsvReport( ( dataPath = MonitorHelper.getDataString(Monitor1.osType , 102 , -1 , 0) ),
					             "TodayData.CSV" , false) ){
					    DataSource source = new FileDataSource("TodayData.CSV") ;
					    messageBodyPart.setDataHandler(new DataHandler(source)) ;
					    messageBodyPart.setFileName("TodayData.CSV") ;
					    multipart.addBodyPart( messageBodyPart ) ;
					}
					String eventPath ;
					if( writeCsvReport( ( eventPath = MonitorHelper.getDataString(Monitor1.osType , 103 , -1 , 0) ),
					             "TodayEvent.CSV" , true ) ){
					    BodyPart messageBodyPart2 = new MimeBodyPart() ;
					    DataSource source2 = new FileDataSource("TodayEvent.CSV") ;
					    messageBodyPart2.setDataHandler(new DataHandler(source2)) ;
					    messageBodyPart2.setFileName("TodayEvent.CSV") ;
					    multipart.addBodyPart(messageBodyPart2) ;
					}
				}
				//----- Add source data
			    msg.setContent( multipart ) ;
			    
				// A single recipient is set; a malformed address raises an AddressException, which
				// is a MessagingException and is caught below.
				InternetAddress[] address = { new InternetAddress(toAddr) };
				msg.setRecipients(Message.RecipientType.TO , address);
				
				if (enableAuth == 1) {
					Transport tr = session.getTransport("smtp");
					try {
						tr.connect(serverName, userName, password);
						msg.saveChanges();
						tr.sendMessage(msg, msg.getAllRecipients());
					}
					finally {
						// The transport is closed even when connect or send fails; the failure
						// still reaches the outer catch.
						tr.close();
					}
				}
				else {
					Transport.send(msg);
				}
				try
				{
					// After a successful send the call blocks for one second before returning.
					Thread.sleep(1000) ;
				}
				catch(Exception ex ){}
	        }
	        catch(MessagingException mex) {
			// Mail failures are logged and swallowed, so callers see no exception for them;
			// exceptions of other types leave through the throws clause.
			DebugLog.errorLog("sendEMail " + mex.toString()) ;
	            System.out.println("\n--Exception handling in msgsendsample.java" + mex.toString());
	        }
	    }
    }

	// *** UPS status related functions ***

	/**
	 * Translate battery managment status code to text
	 * @param abmStatus ABM status code
	 * @return Status text
	 */
	public static String abmStatusText(int abmStatus , ResourceBundle res) {
		String status = "" ;
		CaptionProvider resTool = new CaptionProvider(res) ;
		// Codes 1 to 5 map to charging, discharging, floating, resting and off captions; any other
		// code yields an empty string.
		if(abmStatus == 1){ // ABM charging  
			status = resTool.getCaption("MSG_ABMCHARGING") ;
		}
		else if(abmStatus == 3){ // ABM float
			status = resTool.getCaption("MSG_ABMFLOATING") ;
		}
		else if(abmStatus == 4){ // ABM resting
			status = resTool.getCaption("MSG_ABMRESTING") ;
		}
		else if(abmStatus == 5){ // ABM off
			status = resTool.getCaption("MSG_ABMOFF") ;
		}
		else if(abmStatus == 2){ // ABM discharging
			status = resTool.getCaption("MSG_ABMDISCHARGING") ;
		}
		return status ;
	}

	/**
	 * Translate inverter status code to text
	 * @param status Status code
	 * @return Status text
	 */
	public static String inverterStatusText(int status, ResourceBundle res) {
		CaptionProvider resTool = new CaptionProvider(res);
		// Every code other than 1, 2 or 3, including 0 and negatives, reads as inverter off.
		switch (status) {
			case 1:
				return resTool.getCaption("Dialog_SMRCtrl_InverterOn"); 
			case 2:
				return resTool.getCaption("LoadSegmentStatus_OffPending"); 
			case 3:
				return resTool.getCaption("LoadSegmentStatus_OnPending"); 
			default:
				return resTool.getCaption("Dialog_SMRCtrl_InverterOff");
		}
	}

	/**
	 * 根据事件代码返回事件信息
	 */
	public static String eventText(int i, ResourceBundle res) {
		CaptionProvider resTool = new CaptionProvider(res);
		String s;
		// Listed codes use fixed caption keys, some prefixed with a literal unit label; every
		// other code goes through EventNames.getEventName to find its caption key.
		switch (i) {
			case 0:
				s = resTool.getCaption("EVENT_NONE");
				break;
			case 7: // BYPASS
				s = resTool.getCaption("EVENT_BYPASS"); 
				break;
			case 8: // BYPASS_NO_OUTPUT
				s = resTool.getCaption("EVENT_BYPASS_NO_OUTPUT"); 
				break;
			case 14: // COVER_OPEN
				s = resTool.getCaption("EVENT_COVER_OPEN"); 
				break;
			case 15: // BYPASS_ABNORMAL
				s = resTool.getCaption("EVENT_BYPASS_ABNORMAL"); 
				break;
			case 25: // TEST_STOP
				s = resTool.getCaption("EVENT_TEST_ABORTED"); 
				break;
			case 26: // TEST_PASS
				s = resTool.getCaption("EVENT_TEST_PASSED"); 
				break;
			case 45: // TEST_FAIL
				s = resTool.getCaption("EVENT_TEST_FAILED"); 
				break;
			case 202: // SNMP PORT BIND FAIL
				s = resTool.getCaption("snmp_port_bind_fail") + " "; 
				break;
			case 212: // Over current
				s = resTool.getCaption("MSG_CurrentLimit"); 
				break;
			case 213: // Over load warning
				s = resTool.getCaption("MSG_OverLoadPre"); 
				break;
			case 317: // EVENT_OUTPUT_OFF
				s = resTool.getCaption("EVENT_OUTPUT_OFF"); 
				break;
			// 318 falls through to 401, so both give the same caption.
			case 318: // EVENT_OUTPUT_ON
			case 401: // EVENT_OUTPUT_NORMAL
				s = resTool.getCaption("EVENT_OUTPUT_NORMAL"); 
				break;
			case 402: // EVENT_ON_BATTERY
				s = resTool.getCaption("EVENT_ON_BATTERY"); 
				break;
			case 403: // EVENT_LOAD_NORMAL
				s = resTool.getCaption("EVENT_LOAD_NORMAL"); 
				break;
			case 404: // EVENT_AVR
				s = resTool.getCaption("EVENT_AVR"); 
				break;
			case 405: // EVENT_BATTERY_RETURN_NORMAL
				s = resTool.getCaption("EVENT_BATTERY_RETURN_NORMAL"); 
				break;
			case 406: // EVENT_TESTING
				s = resTool.getCaption("EVENT_TESTING"); 
				break;
			case 407: // EVENT_ECO
				s = resTool.getCaption("Dialog_UPSCTL_EnableECO"); 
				break;
			case 408: // EVENT_Converter
				s = resTool.getCaption("Dialog_UPSCTL_EnableConverter"); 
				break;
			case 409: // EVENT_Charger 1 Fault
				s = "CHG1 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 410: // EVENT_Charger 2 Fault
				s = "CHG2 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 417: // EVENT_STS Fault
				s = "STS "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 418: // EVENT_UPS1 Fault
				s = "UPS1 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 419: // EVENT_UPS2 Fault
				s = "UPS2 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 420: // EVENT_UPS3 Fault
				s = "UPS3 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 421: // EVENT_UPS4 Fault
				s = "UPS4 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 422: // EVENT_UPS5 Fault
				s = "UPS5 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 423: // EVENT_UPS6 Fault
				s = "UPS6 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 424: // EVENT_UPS7 Fault
				s = "UPS7 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 425: // EVENT_UPS8 Fault
				s = "UPS8 "+ resTool.getCaption("MainLayoutFault"); 
				break;
			case 426: // EVENT_ECOPLUS
				s = resTool.getCaption("Dialog_UPSCTL_EnableECOPlus"); 
				break;
			default:
				String resID = EventNames.getEventName(i);
				s = resTool.getCaption(resID);
				break;
		}
		return s;
	}
	
	/**
	 * The base text always comes from statusText; when mask 16 is set in iStatus it is returned
	 * alone, ignoring extended status and working mode. Otherwise extended status and then working
	 * mode are merged in, each replacing a bare normal caption rather than joining it. Example: a
	 * base equal to the normal caption, extended text "A" and mode text "B" give "A, B".
	 */
	public static String composeStatusText (int iStatus, long extendStatus, int workingMode, ResourceBundle res) {
		String ret = StatusUtils.statusText(iStatus, "", res);
		
		if(BitUtil.isBitSet(iStatus, 16) == 1){
			return ret;
		}		
		ret = StatusUtils.mergeStatusText(ret, StatusUtils.extendStatusText(extendStatus, res), res);
		String sWorkingMode = StatusUtils.workingModeText(workingMode, res);
		ret = StatusUtils.mergeStatusText(ret, sWorkingMode, res);
		
		return ret;
	}

	/**
	 * Only modes 1, 4, 7, 8 and 12 have captions; any other mode returns "", which mergeStatusText
	 * then ignores.
	 */
	private static String workingModeText(int mode, ResourceBundle res) {
		String s = "";
		CaptionProvider e1 = new CaptionProvider(res);

		switch (mode) {
		
			case 1:
				s = e1.getCaption("MainLayout5Standby");
				break;
			case 7:
				s = e1.getCaption("MainLayout5OnConverter");
				break;
			case 4:
				s = e1.getCaption("StatusOutputOnBattery");
				break;
			case 8:
				s = e1.getCaption("MainLayout5OnECO");
				break;
			case 12:
				s = e1.getCaption("MainLayout5OnECOPlus");
				break;
			default:
				break;
		}
		return s;		
	}

	/**
	 * Device types 14 and 25 are described by alarm bits and 21 by fault bits, each falling back
	 * to the normal caption when no text results; every other type uses the combined status text.
	 */
	public static String protocolStatusText(int devType, int status, long extStatus, int mode, ResourceBundle res){
		String ret = "";
		switch(devType){
			case 14:
			case 25:
				ret = StatusUtils.systemAlarmText(status, res);
				ret = StatusUtils.normalIfEmpty(ret, res);
				break;
			case 21:
				ret = StatusUtils.systemFaultText(status, res);
				ret = StatusUtils.normalIfEmpty(ret, res);
				break;
			default: 
				ret = StatusUtils.composeStatusText(status, extStatus, mode, res);
		}
		return ret;
	}

	/**
	 * Mask 0x10000000 wins outright: when set, only the communication-lost caption is returned.
	 * Otherwise a caption is added for each set fault mask, in the order tested, joined by a bare
	 * comma without a space.
	 */
	public static String systemFaultText(int iStatus, ResourceBundle res) {
		String tmpString = "";
		CaptionProvider resTool = new CaptionProvider(res);

		if( BitUtil.isBitSet( iStatus , 0x10000000 ) == 1 ) {
			tmpString = resTool.getCaption("EVENT_SYSTEM_COMMUNICATION_LOST"); 
		} else {
			if( BitUtil.isBitSet( iStatus , 0x00000004 ) == 1 ) { //Fault_S1VoltOut
				tmpString = resTool.getCaption("EVENT_S1_VOLT_OUT"); 
			}
			if( BitUtil.isBitSet( iStatus , 0X00000008 ) == 1 ) { //Fault_S1FreqOut
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_S1_FREQ_OUT"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_S1_FREQ_OUT"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000010 ) == 1 ) { //Fault_S1UnStable
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_S1_UNSTABLE"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_S1_UNSTABLE"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000040 ) == 1 ) { //Fault_S2VoltOut
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_S2_VOLT_OUT"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_S2_VOLT_OUT"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000080 ) == 1 ) { //Fault_S2FreqOut
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_S2_FREQ_OUT"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_S2_FREQ_OUT"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000100 ) == 1 ) { //Fault_S2UnStable
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_S2_UNSTABLE"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_S2_UNSTABLE"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000200 ) == 1 ) { //Fault_OverLoad
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_OVERLOAD_ALARM"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_OVERLOAD_ALARM"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000400 ) == 1 ) { //Fault_OverCurrent
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_OVER_CURRENT"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_OVER_CURRENT"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000800 ) == 1 ) { //Fault_EPO
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_EPO_ACTIVE"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_EPO_ACTIVE"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00001000 ) == 1 ) { //Fault_OverLoadFault
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_OVERLOAD_FAULT"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_OVERLOAD_FAULT");
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00002000 ) == 1 ) { //Fault_StickFault
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_STICK_FAULT");
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_STICK_FAULT"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00004000 ) == 1 ) { //Fault_OverTemp
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_OVER_TEMP");
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_OVER_TEMP");
				}
			}
			// Unlike the tests above, this caption is added when mask 0x00020000 is clear, so
			// iStatus 0 returns the no-output caption rather than "", while 0x00020004 returns
			// only the S1 voltage caption.
			if( BitUtil.isBitSet( iStatus , 0X00020000 ) == 0 ) { //Output_On(lack)
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_NO_OUT"); //添加字符串          
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_NO_OUT"); //添加字符串               
				}
			}
		}
		return tmpString;
	}
	
	/**
	 * Mask 1 wins outright with the communication-lost caption; otherwise masks from 0x80000000
	 * down to 0x00000002 add captions joined by a bare comma. 0x80000000 is the int sign bit, so
	 * any negative iStatus without mask 1 includes the battery-low caption.
	 */
	private static String systemAlarmText(int iStatus, ResourceBundle res) {
		String tmpString = "";
		CaptionProvider resTool = new CaptionProvider(res);

		if( BitUtil.isBitSet( iStatus , 0X00000001 ) == 1 ) {
			tmpString = resTool.getCaption("EVENT_SYSTEM_COMMUNICATION_LOST"); 
		}else{
			if( BitUtil.isBitSet( iStatus , 0X80000000 ) == 1 ) { 
				tmpString = resTool.getCaption("EVENT_SYSTEM_BATTERY_LOW"); 
			}
			if( BitUtil.isBitSet( iStatus , 0X20000000 ) == 1 ) {
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_SYSTEM_BATTERY_HIGH"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_SYSTEM_BATTERY_HIGH"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X10000000 ) == 1 ) {
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_SYSTEM_OVER_TEMPERATURE"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_SYSTEM_OVER_TEMPERATURE"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X08000000 ) == 1 ) { 
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_SYSTEM_EPROM_FAIL"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_SYSTEM_EPROM_FAIL"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X02000000 ) == 1 ) { 
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_SYSTEM_CANBUS_OFF"); 
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_SYSTEM_CANBUS_OFF"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000008 ) == 1 ) { 
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_SYSTEM_INVERTER_WARNFAULT");
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_SYSTEM_INVERTER_WARNFAULT"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000004 ) == 1 ) { 
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_SYSTEM_STS_WARNFAULT");
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_SYSTEM_STS_WARNFAULT"); 
				}
			}
			if( BitUtil.isBitSet( iStatus , 0X00000002 ) == 1 ) { 
				if (tmpString.equals("")) {
					tmpString = resTool.getCaption("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
				} else {
					tmpString += ",";
					tmpString += resTool.getCaption("EVENT_SYSTEM_RECTIFIER_WARNFAULT"); 
				}
			}
		}
		return tmpString;
	}

	/**
	 * Null or empty text becomes the normal caption; anything else is returned unchanged.
	 */
	private static String normalIfEmpty(String status, ResourceBundle res) {
		String ret = status;
		CaptionProvider resTool = new CaptionProvider(res);
		if (ret == null || ret.equals("")) {
			ret = resTool.getCaption("Dialog_Status_Normal");
		}
		return ret;
	}	
	
	/**
	 * Each key of StatusEventMap.statusToEventId is a long mask; for each mask set in extendStatus
	 * the mapped event id is turned into a name by EventNames and then into a caption. Captions
	 * are joined by a bare comma in the map's iteration order, and no set mask gives "".
	 */
	public static String extendStatusText(long extendStatus, ResourceBundle res) {

		Iterator it = StatusEventMap.statusToEventId.keySet().iterator();
		String sExtendStatus = "";
		CaptionProvider resTool = new CaptionProvider(res);
		while (it.hasNext()) {
			final long statusDefine = ((Long) it.next()).longValue();
			if (BitUtil.isLongBitSet(extendStatus, statusDefine) == 1l) {
				int epId = StatusEventMap.getEventId(statusDefine);
				// transfer event id into status
				if (!sExtendStatus.equals("")) {
					sExtendStatus += ",";
				}
				sExtendStatus += resTool.getCaption(EventNames.getEventName(epId));
			}
		}

		return sExtendStatus;
	}

	/**
	 * An empty second text leaves the first as is; a first text equal to the normal caption is
	 * replaced outright, so the normal caption is never joined to a real state; otherwise both are
	 * joined with ", ".
	 */
	public static String mergeStatusText(String status1, String status2, ResourceBundle res) {
		String ret = status1;
		if (!"".equals(status2)) {
			CaptionProvider resTool = new CaptionProvider(res);
			if (ret.equals(resTool.getCaption("Dialog_Status_Normal")))
				ret = status2;
			else
				ret = joinMessages(ret, status2);
		}
		return ret;
	}

	/**
	 * 返回整个状态信息
	 * 
	 * @param status
	 *            硬件工作状态
	 * @param faultCode
	 *            错误代码
	 * @param res
	 *            用于显示国际化的语言
	 */
	public static String statusText(int status, String faultCode, ResourceBundle res) {
		// Each StatusBitNames mask set in status adds its caption, joined with ", " in the map's
		// iteration order. For mask 1 a non-empty faultCode is appended in parentheses right after
		// that caption. No set mask yields the normal caption, which mergeStatusText and
		// getAlarmLevel compare against.
		String ret = "";
		CaptionProvider resTool = new CaptionProvider(res);
		Iterator it = StatusBitNames.bitNames.keySet().iterator();
		while (it.hasNext()) {
			final int statusDefine = ((Integer) it.next()).intValue();
			if (BitUtil.isBitSet(status, statusDefine) == 1) {
				final String statusId = StatusBitNames.getBitName(statusDefine);
				ret = joinMessages(ret, resTool.getCaption(statusId));
				if (statusDefine == 1 && !"".equals(faultCode))
					ret += "(" + resTool.getCaption("Warning_faultcode") + faultCode + ")";
			}
		}
		if ("".equals(ret))
			ret = resTool.getCaption("Dialog_Status_Normal");
		return ret;
	}

	/**
	 * 用“, ”来连接u1和u2
	 */
	private static String joinMessages(String u1, String u2) {
		// An empty side returns the other unchanged, so joining with "" never leaves a dangling
		// separator.
		if (u1.equals("")) {
			return u2;
		}
		if (u2.equals("")) {
			return u1;
		}
		return u1 + ", " + u2;
	}

	/**
	 * For device types 14, 25 and 21 the level is 1 whenever the status text differs from the
	 * normal caption, so text is built and compared rather than bits checked; other types use
	 * statusCategory. Example: type 21 with status 0 gets the no-output caption from
	 * systemFaultText and so level 1.
	 */
	public static int getAlarmLevel(int protocol, int status, long extStatus, int mode, ResourceBundle res) {
		int ret = 0;

		if(protocol == 14 || protocol == 25 || protocol == 21) {
			String s = protocolStatusText( protocol, status, extStatus, mode, res );
			CaptionProvider resTool = new CaptionProvider(res);
			if( !s.equals( resTool.getCaption("Dialog_Status_Normal") ) ) {
				ret = 1;
			}
		} else {	
			ret = StatusUtils.statusCategory(status, extStatus);
		}
		return ret;
	}
	/**
	 * 根据状态设置面板背景色
	 * 
	 * @param iStatus
	 *            ups硬件工作状态
	 * @return 0: normal 1: fault
	 */
	public static int statusCategory(int iStatus, long extendStatus) {
		// Any non-zero extended status counts as level 1 regardless of iStatus.
		if (extendStatus != 0)
			return 1;		
		return colorIndexFor(iStatus);
	}

	private static int colorIndexFor(int iStatus) {
		int colorIndex = 0;

		// Level 1 when any listed mask is set. Masks 256, 512, 131072, 524288 and the sign bit are
		// not listed, so a status holding only those, such as 512, stays at 0.
		if (BitUtil.isBitSet(iStatus, 16) == 1
			|| BitUtil.isBitSet(iStatus, 1) == 1
			|| BitUtil.isBitSet(iStatus, 128) == 1
			|| BitUtil.isBitSet(iStatus, 32) == 1
			|| BitUtil.isBitSet(iStatus, 64) == 1
			|| BitUtil.isBitSet(iStatus, 2) == 1
			|| BitUtil.isBitSet(iStatus, 4) == 1
			|| BitUtil.isBitSet(iStatus, 4096) == 1
			|| BitUtil.isBitSet(iStatus, 2048) == 1
			|| BitUtil.isBitSet(iStatus, 8192) == 1
			|| BitUtil.isBitSet(iStatus, 1024) == 1
			|| BitUtil.isBitSet(iStatus, 16384) == 1
			|| BitUtil.isBitSet(iStatus, 32768) == 1
			|| BitUtil.isBitSet(iStatus, 65536) == 1
			|| BitUtil.isBitSet(iStatus, 8) == 1
			|| BitUtil.isBitSet(iStatus, 1048576) == 1
			|| BitUtil.isBitSet(iStatus, 2097152) == 1
			|| BitUtil.isBitSet(iStatus, 4194304) == 1
			|| BitUtil.isBitSet(iStatus, 8388608) == 1
			|| BitUtil.isBitSet(iStatus, 16777216) == 1
			|| BitUtil.isBitSet(iStatus, 33554432) == 1
			|| BitUtil.isBitSet(iStatus, 67108864) == 1
			|| BitUtil.isBitSet(iStatus, 134217728) == 1
			|| BitUtil.isBitSet(iStatus, 268435456) == 1
			|| BitUtil.isBitSet(iStatus, 536870912) == 1
			|| BitUtil.isBitSet(iStatus, 1073741824) == 1
			|| BitUtil.isBitSet(iStatus, 262144) == 1
		) {
			colorIndex = 1;
		}
		return colorIndex;
	}


	/**
	 * Types 1 and 2 are the enabled kinds: active gives the warning caption with color 1 and sets
	 * GlobalState.alarmWarning to 1, which this method never resets; inactive gives the normal
	 * caption with color 0. Any other type gives the disabled caption with color 0.
	 */
	public static StatusUtils createAlarm(int alarmType, boolean alarmActive, ResourceBundle res) {
		StatusUtils alarm = new StatusUtils();
		CaptionProvider resTool = new CaptionProvider(res);
		if (alarmType == 1 || alarmType == 2) {
			if (alarmActive) {
				alarm.setMessage(resTool.getCaption("Layout5_EMDAlarmWaning"));
				alarm.setColor(1);
				GlobalState.alarmWarning = 1;
			} else {
				alarm.setMessage(resTool.getCaption("Dialog_Status_Normal"));
				alarm.setColor(0);
			}
		} else {
			alarm.setMessage(resTool.getCaption("Layout5_EMDAlarmDisable"));
			alarm.setColor(0);
		}

		return alarm;
	}

	/**
	 * @return Returns the message.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            The message to set.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Color index set by createAlarm: 0 for normal or disabled, 1 for an active alarm.
	 */
	private int color;

	/**
	 * @return Returns the color.
	 */
	public int getColor() {
		return this.color;
	}

	/**
	 * @param color
	 *            The color to set.
	 */
	public void setColor(int color) {
		this.color = color;
	}
	
	/**
	 * Must be called at least once an hour while control is held, or the next checkRefreshTimeout
	 * releases it.
	 */
	public static void markRefresh(){
		lastRefreshMillis = System.currentTimeMillis() ;
	}

	public static void checkRefreshTimeout(){
		if( Manager2.controlAccepted ){
			// More than 3,600,000 ms since the last markRefresh clears Manager2.controlAccepted
			// and releases the host through RemoteControl; with the flag cleared, later checks do
			// nothing until control is accepted again.
			if( System.currentTimeMillis() - lastRefreshMillis > 3600000L ){
				// 60 minutes of screen refresh have not been passed
				Manager2.controlAccepted = false ;
				RemoteControl.release( Manager2.hostName ) ;
			}
		}
	}

	public static void updateStatusBit(int status,int portIndex,int upsIndex, int protocol){
		// Reads the integer stored under code 701 for this port and unit; only when the mask is
		// not yet set does it set it, call handleUpsStatus and write the value back, so a repeated
		// call with the same mask does nothing and the handler runs once per transition.
		int oldstatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 701 , portIndex , upsIndex , -1 , 0 ) ;
		if(BitUtil.isBitSet(oldstatus , status)==0){ // if status was not set
			oldstatus = BitUtil.setBit( oldstatus , status ) ;
			MonitorHelper.handleUpsStatus( status, protocol, portIndex, upsIndex );
			MonitorHelper.setUpsInfoData( Monitor1.osType , 701 , oldstatus , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;
		}
	}
	
	/**
	 * 
	 * @param status
	 * @param hasEvent true: will add event; false: will clear status directly without event added
	 * @param portIndex
	 * @param upsIndex
	 * @param protocol
	 */
	public static void updateStatusBitWithEvent(int status, boolean hasEvent, int portIndex,int upsIndex, int protocol){
		// Mirror of updateStatusBit: the mask is cleared only if set, the event handler runs only
		// when hasEvent is true, and in that case the cleared value is always written back.
		int oldstatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 701 , portIndex , upsIndex , -1 , 0 ) ;
		if(BitUtil.isBitSet(oldstatus , status)==1){ // if status was set
			oldstatus = BitUtil.clearBit( oldstatus , status ) ;
			if (hasEvent) {
				MonitorHelper.handleUpsEvent( status, protocol, portIndex, upsIndex );
			}
			MonitorHelper.setUpsInfoData( Monitor1.osType , 701 , oldstatus , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;
		}
	}
	
	
	/**
	 * 更新和设置延展状态位,里面有ups状态设置事件
	 */
	public static void updateExtendStatusBit(int status,int portIndex,int upsIndex, int protocol){
		// Same pattern as updateStatusBit on the value under code 767, with handleStatusCode
		// called once when the mask goes from clear to set.
		int extendStatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 767 , portIndex , upsIndex , -1 , 0 ) ;
		if (BitUtil.isBitSet(extendStatus, status) == 0){
			extendStatus = BitUtil.setBit(extendStatus, status);
			MonitorHelper.handleStatusCode( status, portIndex, upsIndex );			
			MonitorHelper.setUpsInfoData( Monitor1.osType , 767 , extendStatus , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;		
		}
	}	
		
	/**
	 * 只更新系统状态,不添加事件
	 */
	public static void clearExtendStatusBit(int status,int portIndex,int upsIndex){
		// Clears a mask in the code 767 value without calling any handler; a mask already clear
		// leaves storage untouched.
		int extendStatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 767 , portIndex , upsIndex , -1 , 0 ) ;
		if (BitUtil.isBitSet(extendStatus, status) == 1){
			extendStatus = BitUtil.clearBit(extendStatus, status);
			MonitorHelper.setUpsInfoData( Monitor1.osType , 767 , extendStatus , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;		
		}
	}

	public static void setTestAbortBit(int portIndex,int upsIndex, int protocol){
		// Runs only when the value under code 601 is not 5. The handler is called first and the
		// 701 value is then re-read, so anything the handler stored there is kept when mask 512 is
		// set on it.
		int upsStatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 601 , portIndex , upsIndex , -1 , 0 ) ;
		if(upsStatus != 5){
			MonitorHelper.handleUpsStatus( 512, protocol, portIndex, upsIndex );
			int currentStatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 701 , portIndex , upsIndex , -1 , 0 ) ;
			int oldstatus = BitUtil.setBit( currentStatus , 512 ) ;
			MonitorHelper.setUpsInfoData( Monitor1.osType , 701 , oldstatus , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;
		}
	}
	
	public static void setTestResultBit( int testresult, int portIndex ,int upsIndex, int protocol ){
		// Counterpart of setTestAbortBit: runs only when the value under code 601 is 5, reports
		// testresult through handleUpsEventCode, then re-reads the 701 value and clears mask 512.
		int upsStatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 601 , portIndex , upsIndex , -1 , 0 ) ;
		if(upsStatus == 5){
			MonitorHelper.handleUpsEventCode( 512, protocol, portIndex, upsIndex, testresult );
			int currentStatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 701 , portIndex , upsIndex , -1 , 0 ) ;
			int oldstatus = BitUtil.clearBit( currentStatus , 512 ) ;
			MonitorHelper.setUpsInfoData( Monitor1.osType , 701 , oldstatus , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;
		}
	}
	
	public static void setOverloadBit(int portIndex,int upsIndex){
		// Acts once per transition: only when mask 1024 in the 767 value is clear does it set the
		// mask, store 3 under code 601, update timestamps for code 45 and store 45 under code 138;
		// later calls with the mask set do nothing.
		int extendStatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 767 , portIndex , upsIndex , -1 , 0 ) ;
		if (BitUtil.isBitSet(extendStatus, 1024) == 0) {
			extendStatus = BitUtil.setBit(extendStatus, 1024);
			MonitorHelper.setUpsInfoData( Monitor1.osType , 767 , extendStatus , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;		
			MonitorHelper.setUpsInfoData( Monitor1.osType , 601 , 3 , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;		
			MonitorHelper.updateUpsTimestamps( 45, portIndex, upsIndex );
			MonitorHelper.setUpsInfoData( Monitor1.osType , 138 , 45 , "" , -1 , portIndex , upsIndex , -1 , 0 ) ;		
		}
	}
	
	public static void setCheckBit(int portIndex, int upsIndex, int protocol){
		// Calls handleUpsStatus for mask 16 only when that mask is clear in the 701 value; unlike
		// updateStatusBit it does not write the value itself.
		int upsStatus = MonitorHelper.getUpsInfoInt( Monitor1.osType , 701 , portIndex , upsIndex , -1 , 0 ) ;
		if (BitUtil.isBitSet(upsStatus, 16) == 0) {
			MonitorHelper.handleUpsStatus( 16, protocol, portIndex, upsIndex );
		}
	}
	
	/**
	 * Wake Up the system by MAC address
	 * 
	 * @param sMACAddress
	 *            The MAC of system
	 * @return true if succeed, false if fail
	 */
	public static boolean wakeByMacAddress ( String sMACAddress ) {
		// The reply buffer holds 102 bytes, so a longer reply is cut to that length.
		byte[] receivebyte = new byte[102];
		try {
			String mac = sMACAddress;
			byte[] macBytes = new byte[6];
			byte[] packetData = new byte[102];
			// The packet is six 0xFF bytes followed by the six MAC bytes repeated sixteen times,
			// at offsets 6, 12, ..., 96, filling all 102 bytes.
			for (int i = 0; i < 6; i++) {
				packetData[i] = (byte) 0xff;
			}
			for (int i = 0; i < 6; i++) {
				// The MAC string must start with twelve hex digits and no separators; each pair
				// becomes one byte, and a string with ':' or '-' or fewer digits throws, giving
				// false.
				macBytes[i] = (byte) Integer.parseInt(mac.substring(2 * i, 2 * (i + 1)), 16);
			}
			for (int i = 6; i < 102; i += 6) {
				System.arraycopy(macBytes, 0, packetData, i, 6);
			}
			byte[] packetBytes = packetData;
			// The target comes from the system property wol.address, with a fixed group as
			// default; the socket binds port 9000 and joins the group only when the address is
			// multicast.
			InetAddress multiAddr = InetAddress.getByName(System.getProperty("wol.address", "226.5.6.7"));
			MulticastSocket multiSocket = new MulticastSocket(9000);
			try {
			if (multiAddr.isMulticastAddress()) {
				multiSocket.joinGroup(multiAddr);
			}
			// receive waits at most 5000 ms; with no datagram in that time it throws and the
			// method returns false even though the packet was sent.
			multiSocket.setSoTimeout(5000);
			DatagramPacket pac = new DatagramPacket(packetBytes, 102, multiAddr, 9000);
			multiSocket.send(pac);
			//读取确认信息			
			DatagramPacket RmultiDatagram = new DatagramPacket (receivebyte, 102) ;
			multiSocket.receive(RmultiDatagram);
			System.out.println(sMACAddress + " the receive str is " + new String(receivebyte));
			if (multiAddr.isMulticastAddress()) {
				multiSocket.leaveGroup(multiAddr);
			}
			multiSocket.close();
			// true means the packet was sent and some datagram came back; the reply content is
			// only printed, not checked.
			return true;
			}
			finally {
				// The finally close also covers exits through an exception after the socket was
				// opened.
				multiSocket.close();
			}
		}
		catch (Exception e) {
			System.out.println(e.toString());
			return false;
		}
	}
	
	/**
	 * 通过IP获取设备坐标
	 * 
	 * @param ip
	 */
	public static int findDeviceIndexByIp(String ip) {
		// Returns the first index, among the count read under code 4004, whose string under code
		// 4006 equals ip exactly; an empty ip or no match gives -1.
		if( Strtool.isEmpty(ip) ){
			return -1;
		}
		int rmiDeviceNo = DeviceCounter.getIntValue( 4004 , -1 ) ;
		for(int i=0; i<rmiDeviceNo; i++){
			String rmiIp = DeviceCounter.getStringValue( 4006 , i ) ;
			if(ip.equals(rmiIp)){
				return i ;
			}
		}
		return -1 ;
	}
	
	/**
	 * 通过实体获取设备名，没有则取默认
	 * @param dIndex
	 */
	public static String deviceNameOrDefault(int dIndex) {
		// The value under code 4007 is one-based: 0 or less means no name is assigned and the
		// default name is returned; otherwise it is lowered by one to index the names under code
		// 4002. Example: a stored 3 reads name index 2.
		int nameIndex = DeviceCounter.getIntValue( 4007 , dIndex ) - 1 ;
		if( nameIndex < 0 ){
			return DeviceCounter.getDefaultDeviceName() ;
		}
		else{
			return DeviceCounter.getStringValue( 4002 , nameIndex ) ;
		}
	}
	
	/**
	 * 获取设备名，没有则 返回“所有设备”
	 * @param dIndex
	 */
	public static String deviceNameOrAll(int dIndex) {
		// Same lookup as deviceNameOrDefault, but the fallback is the SNMP all-device message.
		int nameIndex = DeviceCounter.getIntValue( 4007 , dIndex ) - 1 ;
		if( nameIndex < 0 ){
			return SnmpBridge.getMessage("SNMP_AllDevice") ;
		}
		else{
			return DeviceCounter.getStringValue( 4002 , nameIndex ) ;
		}
	}

	/**
	 * Parses the given register data into a list of RegisterRows, two bytes per 16 bit value.
	 * 
	 * @param beginAddr the Modbus base address of the registers.
	 * @param data the register data to parse.
	 * @param is16bit not used; values are always read as 16 bit integers.
	 */
	public static ArrayList<RegisterRow> parseRegisters(int beginAddr, byte[] data, boolean is16bit) {
	    final ArrayList<RegisterRow> list = new ArrayList<RegisterRow>();
	    // Example: bytes 0x01, 0x2C give the value 300 in row 1 at beginAddr, and the next pair
	    // becomes row 2 at beginAddr + 1. An odd-length array throws
	    // ArrayIndexOutOfBoundsException on its last byte.
	    for(int i=0; i<data.length; i+=2) {
		//Parse 2 digits into 16-bit binary integer
		final int v0 = (data[i] << 8) & 0xFF00;
		final int v1 = (data[i+1]) & 0xFF;
		final int v = v0 + v1;
		final RegisterRow row = new RegisterRow(i/2+1,beginAddr+i/2,v);
		list.add(row);
	    }
	    return list;
	}
	
	public static String bytesToHex(byte[] array, int startPosition, int length) {
		String str = "";

		if (array == null) {
			str = "null data!";
			return str;
		}

		// length is capped at the array size, and a zero or negative length gives "". Each byte
		// becomes two upper-case hex digits, so 0x0A, 0xFF give "0AFF".
		int maxLength = array.length;

		if (length > maxLength) {
			length = maxLength;
		}

		// always converts from the first byte; startPosition is not applied
		for (int i = 0; i < length; i++) {
			byte b = array[i];
			String tempStr = Integer.toHexString(b & 0xFF).toUpperCase();// toUpperCase
			if (tempStr.length() < 2) {
				tempStr = "0" + tempStr;
			}
			str = str + tempStr;
		}
		return str;
	}

	/**
	 * Parses a decimal string and returns "0x" plus lower-case hex zero-padded on the left to
	 * eight digits: "255" gives "0x000000ff", "-1" gives "0xffffffff". Non-numeric input throws
	 * NumberFormatException.
	 */
	public static String intToHexString(String str) {
		int num2 = Integer.parseInt(str);
		StringBuffer sb = new StringBuffer(10);
		String HQString = "";
		HQString = Integer.toHexString(num2);
		int len = HQString.length();
		sb.append("0x");
		if (len < 8) {
			for (int i = 0; i < 8 - len; i++) {
				sb.append("0");
			}
		}
		sb.append(HQString);

		str = new String(sb);

		return str;
	}
	
	/**
	 * Splits a decimal int into its high and low 16 bits as signed shorts: "70000", which is
	 * 0x00011170, gives {1, 4464}, and "-1" gives {-1, -1}.
	 */
	public static short[] intToShortPair(String str) {
		int num2 = Integer.parseInt(str);
		short numH = 0, numL = 0;
		short[] shorts = new short[]{numH, numL};

		numL = (short) num2;
		numH = (short) (num2 >> 16);
		shorts[0] = numH;
		shorts[1] = numL;
		return shorts;
	}

	public static String getAppName(){
		return "Winpower" ;
	}
	
	public static String encryptAes(String content, String passWord) {
		try {
			// The UTF-8 bytes of passWord serve directly as the AES key, so they must be 16, 24 or
			// 32 bytes long; any other length, or any other failure, prints the stack trace and
			// returns null. The result is upper-case hex from bytesToHexUpper.
			byte[] key = passWord.getBytes("utf-8");
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");// "算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);  
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
			return bytesToHexUpper(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decryptAes(String content, String passWord) {
		try {
			// Reverses encryptAes with the same key derivation; content must be the hex it
			// produced. Odd-length or malformed hex, a wrong key or bad padding all end in null.
			byte[] key = passWord.getBytes("utf-8");
			// 设置加密的算法,是AES
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] original = cipher.doFinal(hexToBytes(content));
			String originalString = new String(original, "utf-8");
			return originalString;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] hexToBytes(String strhex) {
        // Null or odd-length input returns null, while a non-hex pair throws
        // NumberFormatException. Each pair becomes one byte, so "7F" gives 127 and "FF" gives -1.
        if (strhex == null) {
            return null;
        }
        int l = strhex.length();
        if (l % 2 == 1) {
            return null;
        }
        byte[] b = new byte[l / 2];
        for (int i = 0; i != l / 2; i++) {
            b[i] = (byte) Integer.parseInt(strhex.substring(i * 2, i * 2 + 2),
                    16);
        }
        return b;
    }

    public static String bytesToHexUpper(byte[] b) {
        // Two hex digits per byte over the whole array, upper-cased at the end; an empty array
        // gives "" and a null array throws.
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toUpperCase();
    }
	
    public static String getLocalAddressInfo()
	{
		// The fallback "0;0;" reports no addresses and no family when interface enumeration fails.
		String returnStringError = "0;" ;
		returnStringError += Integer.toString( 0 ) ;
		returnStringError += ";" ;
		String resultString ;
		String addressString = "" ;
		int count = 0 ;
		int type = 0 ; // 1: IPV4  2:IPV6 3:IPV4IPV6

		try
		{
			Enumeration eInterface = NetworkInterface.getNetworkInterfaces() ;
			while( eInterface.hasMoreElements() )
			{
				NetworkInterface net = (NetworkInterface)eInterface.nextElement() ;
				// Interfaces whose description contains "Loopback" or "Pseudo-Interface" are
				// skipped, and loopback addresses are skipped on the rest.
				if( net.toString().indexOf( "Loopback" ) == -1 ){
					if( net.toString().indexOf( "Pseudo-Interface" ) == -1 ){

						Enumeration eInetAddress = net.getInetAddresses() ;
						while( eInetAddress.hasMoreElements() )
						{
							InetAddress address = (InetAddress)eInetAddress.nextElement() ;
							if( !address.isLoopbackAddress() ){
								count ++ ;
								if(address instanceof Inet6Address){
									Inet6Address address6 = (Inet6Address)address ;
									addressString += address6.getHostAddress() ;
									addressString += ";" ;
									// type records the families seen: 1 for IPv4 only, 2 for IPv6
									// only, 3 for both; once at 3 it stays there.
									if( type == 0 ){
										type = 2 ; // IPv6	
									}
									else if( type == 1 ){
										type = 3 ; // both
									}
								}
								else{ // Inet4Address
									// Every address that is not IPv6 is cast to Inet4Address here.
									Inet4Address address4 = (Inet4Address)address ;
									addressString += address4.getHostAddress() ;
									addressString += ";" ;
									if( type == 0 ){
										type = 1 ; // IPv4
									}
									else if( type == 2 ){
										type = 3 ; // both
									}
								}
							}
						}
					}
				}
			}

			// The result is count;type; followed by each address ending in ';'. Example: one IPv4
			// and one IPv6 address give "2;3;" plus both addresses; none found gives "0;0;".
			resultString = Integer.toString( count ) ;
		    resultString += ";" ;
		    resultString += Integer.toString( type ) ;
		    resultString += ";" ;

		    if( count > 0 ){
				resultString += addressString ;
			}
		}
		catch(Exception ex )
		{
			resultString = returnStringError ;
		}
		return resultString ;
	}

    public static SimpleRMIInterface lookupRmiByPort(String strPort) throws Exception {
    	// The port string is parsed as a decimal int; a bad string throws NumberFormatException to
    	// the caller.
    	int iPort = Integer.valueOf( strPort ).intValue() ;
    	return lookupRmiLocal(iPort) ;
    }
    
    public static SimpleRMIInterface lookupRmiLocal( int iPort ) throws Exception {
		// Lookups by port alone always go to the loopback address.
		String localHost = "127.0.0.1";
    	return lookupRmi( localHost, iPort ) ;
    }

    public static SimpleRMIInterface lookupRmi( String strHost, int iPort ) throws Exception {
		// The registry is reached through SslRmiClientSocketFactory, and the stub bound under
		// RmiServer.getBindName() is cast to SimpleRMIInterface; lookup or cast failures propagate
		// to the caller.
		Registry registry = LocateRegistry.getRegistry(strHost , iPort ,
		    new SslRmiClientSocketFactory() ) ;
		return ((SimpleRMIInterface)( registry.lookup( RmiServer.getBindName() ) ) ) ;
	}
  
}
