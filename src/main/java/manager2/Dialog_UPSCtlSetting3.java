package manager2;

import java.awt.Frame;

/**
 * UPS control parameters of device types 12, 31, 29 and 16: GR (728), AR auto restart (722), AT
 * (729), IP input range (912: N, W, G), EB (813); type 16 also reads the ECO ranges (EF?, EV?), ES
 * (741), CS (742), BF (735/736) and the bypass voltage limits of BL? (716 high, 715 low).
 */
public class Dialog_UPSCtlSetting3 extends Dialog_UPSCtlBase {

  public Dialog_UPSCtlSetting3(Frame frame) {
    super(frame);
    addNumber("Dialog_UPSCTL_GR", readUnit(728), 0, 9, "GR%d", 31);
    addYesNo("Dialog_UPSCTL_RebootOn", readUnit(722), "AR", 32);
    addNumber("Dialog_UPSCTL_AT", readUnit(729), 0, 9, "AT%d", 33);
    addChoice("Dialog_UPSCTL_IP", readUnit(912), new int[] {0, 1, 2},
        new String[] {"Dialog_UPSCTL_IP_N", "Dialog_UPSCTL_IP_W", "Dialog_UPSCTL_IP_G"},
        new String[] {"IPN", "IPW", "IPG"}, 34);
    addNumber("Dialog_UPSCTL_EB", readUnit(813), 0, 99, "EB%02d", 36);
    addEcoSettings();
    addNumber("Dialog_UPSCTL_ES", readUnit(741), 0, 9, "ES%d", 45);
    addNumber("Dialog_UPSCTL_CS", readUnit(742), 0, 9, "CS%d", 47);
    addPair("Dialog_UPSCTL_BF", readUnit(735), readUnit(736), 0, 999, "BF%03d %03d", 52);
    addPair("Dialog_UPSCTL_VoltRange", readUnit(716), readUnit(715), 0, 999, "BL%03d %03d", 54);
    finish();
  }
}
