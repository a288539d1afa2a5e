package manager2;

import java.awt.Frame;

/**
 * Control parameters of the ATS (device type 21), as its QID reply reports them: master source
 * (722: 1 source 1, 2 source 2), nominal voltage (504), synchronisation window (713), transfer
 * delay (714), voltage (715) and frequency (716) adjustment. Each is set with its "...W=" command
 * (132-137).
 */
public class Dialog_ATSCtlSetting extends Dialog_UPSCtlBase {

  public Dialog_ATSCtlSetting(Frame frame) {
    super(frame);
    addChoice("Dialog_ATSCtrl_MasterSource", readUnit(722), new int[] {1, 2},
        new String[] {"Dialog_ATSCtrl_Source1", "Dialog_ATSCtrl_Source2"},
        new String[] {"MASTERW=1", "MASTERW=2"}, 132);
    addNumber("Dialog_ATSCtrl_NominalVolt", readUnit(504), 0, 999, "SETNOMVW=%d", 133);
    addNumber("Dialog_ATSCtrl_SyncWindow", readUnit(713), 0, 99, "SETSYNWINW=%d", 134);
    addNumber("Dialog_ATSCtrl_DelayTime", readUnit(714), 0, 9, "SETDLYTIMEW=%d", 135);
    addNumber("Dialog_ATSCtrl_VoltAdjust", readUnit(715), 0, 99, "SVADJW=%d", 136);
    addNumber("Dialog_ATSCtrl_FreqAdjust", readUnit(716), 0, 99, "SFADJW=%d", 137);
    finish();
  }
}
