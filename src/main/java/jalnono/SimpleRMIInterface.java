package jalnono;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import pelrenex.ModbusConfig;

/**
 * The monitor's slot store as clients see it over RMI. The first argument (os) is the caller's OS
 * code and is not read; the last one (buf) is the caller's view buffer, which picks the monitor
 * on the client side and is not read here either. Missing values read as -1, -1L or "".
 */
public interface SimpleRMIInterface extends Remote {

    // global slots: idx -1 is the scalar, idx >= 0 an element
    int getDataInt(int os, int slot, int idx, int buf) throws RemoteException;

    String getDataString(int os, int slot, int idx, int buf) throws RemoteException;

    int setData(int os, int slot, int iv, String sv, long idx, int buf) throws RemoteException;

    // per-unit slots: port 0..5, ups 0..128, ext normally -1
    int getUpsInfoInt(int os, int slot, int port, int ups, int ext, int buf) throws RemoteException;

    String getUpsInfoString(int os, int slot, int port, int ups, int ext, int buf) throws RemoteException;

    long getUpsLong(int os, int slot, int port, int ups, int buf) throws RemoteException;

    int setUpsInfoData(int os, int slot, int iv, String sv, long lv, int port, int ups, int ext, int buf)
            throws RemoteException;

    void clearUpsInfoData(int port, int ups) throws RemoteException;

    // per port and unit ints; the buffer comes before ups
    int getDataIntExt(int os, int slot, int port, int buf, int ups) throws RemoteException;

    int setDataIntWithExt(int os, int slot, int port, int value, long ups, int buf) throws RemoteException;

    // UPSPILOT.CFG
    int readCfg(int os) throws RemoteException;

    int writeCfg(int os) throws RemoteException;

    ModbusConfig getModbusConfig() throws RemoteException;

    void setModbusConfig(ModbusConfig config) throws RemoteException;

    // the WAN agents the manager keeps, saved with UPSPILOT.CFG
    ArrayList getAgentList() throws RemoteException;

    void setAgentList(ArrayList agents) throws RemoteException;

    // the values of unit from move to unit to; unit from is left empty
    void moveUpsInfoData(int port, int to, int from) throws RemoteException;

    void initMemoryWithCfg(int os) throws RemoteException;

    void initMemoryWithoutCfg(int os) throws RemoteException;

    // SNMPCFG.CSV
    int ReadSNMPCFG(int company) throws RemoteException;

    void InitSNMPCFG(int company) throws RemoteException;

    int WriteSNMPCFG(int company) throws RemoteException;

    // the monitor's vCenters and hosts by address
    Map getVCenters() throws RemoteException;

    Map getHosts() throws RemoteException;
}
