/*
 * Holds one monitored device's identity and latest reported state: its IndexPoint position, port
 * name, model, serial, a hex address string, several integer status values and two maps of per-key
 * module status. Equality uses position, model and address together, while hashCode uses position
 * and the numeric address, so equal devices hash alike. The address is kept as an uppercase hex
 * string and converted by the int accessors. Save and display strings join the port name with a
 * model name formatted from model and serial.
 */
package beans;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AppSettings;
import unnamed.BitUtil;

public class Device implements Serializable{
	private IndexPoint indexPoint;
	private String portName;
	private String modbusIP="";
	private String model="";
	private String serial="";
    // CMC Address -- Hex sting, ex: 01, 2A, 8b etc.
	private String cmcAddr="";
    private int protocol = 0;
	private int loadPercent;
	private int status;
	/**
	 * Raw map from boxed int keys to Integer values, read through getModuleExistStatus, which
	 * gives -1 for a key never set.
	 */
	private HashMap moduleExistStatus=new HashMap(); // module present status
	private int extendStatus;
	private int workingMode; 
	private boolean lost; // set to true when the device is lost
	private boolean outputOff; //true if ups output is Off
	private HashMap moduleStatuss=new HashMap();
    private int enableRename=0;
    private String sRename="";

	public String getModbusIP() {
		return modbusIP;
	}
	public void setModbusIP(String modbusIP) {
		this.modbusIP = modbusIP;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public boolean isOutputOff() {
		return outputOff;
	}
	public void setOutputOff(boolean outputOff) {
		this.outputOff = outputOff;
	}

	public Device(){
		
	}
	
	public Device(int portIndex,int upsIndex){
		this(new IndexPoint(portIndex,upsIndex));
	}
	
	public Device(IndexPoint indexPoint){
		this.indexPoint=indexPoint;
	}
	public String getPortName(){
		return portName;
	}
	/**
	 * @return the cmcAddr
	 */
	public String getCmcAddr() {
		return cmcAddr;
	}
	/**
	 * @param cmcAddr the cmcAddr to set
	 */
	public void setCmcAddr(String cmcAddr) {
		this.cmcAddr = cmcAddr;
	}
	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}
	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * @return the cmcAddr as a number, or -1 if it cannot be parsed
	 */
	public int getCmcAddrInt() {
		int cmcA;
		try { 
			// Parses the address as base 16, so "2A" gives 42; null, empty or non-hex text throws
			// and becomes -1.
			cmcA = Integer.valueOf(cmcAddr, 16);
		} catch (Exception e) {
			cmcA = -1;
		}
		return cmcA;
	}

	/**
	 * @param cmcAddrInt the cmcAddr to set
	 */
	public void setCmcAddrInt(int cmcAddrInt) {
       // Out-of-range values are ignored and the current address is kept, so this setter only ever
       // stores one or two hex digits.
       if (cmcAddrInt < 0 || cmcAddrInt >= 256) {
    	   return;
       }
       try {
           this.cmcAddr = Integer.toHexString(cmcAddrInt).toUpperCase();
           if (cmcAddr != null && cmcAddr.length() == 1) {
        	   // Example: 10 becomes "a", then "A", then "0A"; 255 becomes "FF" and needs no
        	   // padding.
        	   cmcAddr = "0" + cmcAddr;  // make 0A format
           }
        } catch (Exception e) {
           this.cmcAddr = "";
        }
	}

	public boolean equals(Object obj){
		if(!(obj instanceof Device)){
			return false;
		}
		Device o=(Device)obj;
		// A null position on the other device means not equal, even when this device's position is
		// also null.
		if(o.indexPoint==null){
			return false;
		}
		if(o.indexPoint.equals(this.indexPoint)&&o.model.equals(this.model)&&o.cmcAddr.equals(this.cmcAddr)){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Compares only positions and ignores model and address, so a different device at the same
	 * place still matches.
	 */
	public boolean equalsPlace(Device device){
		if(device.indexPoint==null){
			return false;
		}
		if(device.indexPoint.equals(this.indexPoint)){
			return true;
		}else{
			return false;
		}
	}
	public boolean equalsPlace(IndexPoint indexPoint){
		if(indexPoint==null){
			return false;
		}
		if(indexPoint.equals(this.indexPoint)){
			return true;
		}else{
			return false;
		}
	}

	public int hashCode(){
		// Position hash times 100 plus the parsed address: a position hash of 7 with address "2A"
		// gives 742, and an unparsable address adds -1.
		return (this.indexPoint==null?0:this.indexPoint.hashCode())*100+this.getCmcAddrInt();
	}
	public void setPortName(String portName) {
		this.portName = portName;
	}
	public String toSaveString(){
		// Port name, a comma, the formatted model name and a trailing '+'.
		return portName + ',' + BitUtil.formatModelName(this.model,this.serial) + '+';
	}
	public String toDisplayString() {
		// Model name, then localized text looked up by key from AppSettings, then the port name.
		return BitUtil.formatModelName(this.model,this.serial)+AppSettings.getText("EVENT_UPSINPORT")+portName;
	}

	/**
	 * @return the indexPoint
	 */
	public IndexPoint getIndexPoint() {
		return indexPoint;
	}

	/**
	 * @param indexPoint the indexPoint to set
	 */
	public void setIndexPoint(IndexPoint indexPoint) {
		this.indexPoint = indexPoint;
	}

	/**
	 * @return whether the device is lost
	 */
	public boolean isLost() {
		return lost;
	}

	/**
	 * @param lost whether the device is lost
	 */
	public void setLost(boolean lost) {
		this.lost = lost;
	}

	public int getProtocol()
	{
		return this.protocol;
	}
	public void setProtocol(int value)
	{
		this.protocol =value;
	}
	public int getLoadPercent()
	{
		return this.loadPercent;
	}
	public void setLoadPercent(int value)
	{
		this.loadPercent =value;
	}
 
	public int getExtendStatus()
	{
		return this.extendStatus;
	}
	public void setExtendStatus(int value)
	{
		this.extendStatus =value;
	}
	
	public int getWorkingMode()
	{
		return this.workingMode;
	}
 
	public void setWorkingMode(int workingmode)
	{
		this.workingMode =workingmode;
	}
 
	public int getStatus()
	{
		return this.status;
	}
	public void setStatus(int status)
	{
		this.status =status;
	}
 
	public int getModuleExistStatus(int conId)
	{
	    // A missing key returns -1, which cannot be told apart from a stored -1.
	    Integer status=(Integer) this.moduleExistStatus.get(conId);
	    if ( status == null) {
	    	return -1;
	    } else {
	    	return status;
	    }
	}
 
	public void setModuleExistStatus(int conId,int status)
	{
		this.moduleExistStatus.put(conId,status);
	}
	

	public int getModuleStatus(int key)
	{
	    // Same lookup rule as getModuleExistStatus: -1 when the key was never set.
	    Integer status=(Integer) this.moduleStatuss.get(key);
	    if ( status == null) {
	    	return -1;
	    } else {
	    	return status;
	    }
	}
 
	public void setModuleStatus(int key,int status)
	{
		this.moduleStatuss.put(key,status);
	}
	
	public int getEnableRename() {
		return this.enableRename;
	}

	public void setEnableRename(int enableRename) {
		this.enableRename = enableRename;
	}
	
	public String getsRename() {
		return sRename;
	}
	public void setsRename(String sRename) {
		this.sRename = sRename;
	}	
    
 
}
