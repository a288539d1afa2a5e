package manager2;

import java.awt.Frame;

/**
 * UPS control parameters of device types 13 and 18: the QP enable flags (these types store no
 * bypass limits from QP), EB (813), TD (827), LM (770), SL (773/772), BM (721), BO (771), SF (714
 * high / 713 low bypass frequency), BB (828), BL (716 high / 715 low bypass voltage) and BF
 * (735/736); each shown when the type's thread has read it.
 */
public class Dialog_UPSCtlCastle extends Dialog_UPSCtlBase {

  public Dialog_UPSCtlCastle(Frame frame) {
    super(frame);
    addFlag("Dialog_UPSCTL_EnableBuzerAlarm", readUnit(750), 1, "a");
    addFlag("Dialog_UPSCTL_RebootOn", readUnit(722), 1, "r");
    addFlag("Dialog_UPSCTL_FlagB", readUnit(720), 1, "b");
    addFlag("Dialog_UPSCTL_FlagP", readUnit(719), 1, "p");
    addFlag("Dialog_UPSCTL_FlagK", readUnit(717), 1, "k");
    addFlag("Dialog_UPSCTL_FlagC", readUnit(718), 1, "c");
    addNumber("Dialog_UPSCTL_EB", readUnit(813), 0, 99, "EB%02d", 36);
    addNumber("Dialog_UPSCTL_TD", readUnit(827), 0, 99, "TD%02d", 163);
    addNumber("Dialog_UPSCTL_LM", readUnit(770), 0, 9, "LM%d", 167);
    addPair("Dialog_UPSCTL_SL", readUnit(773), readUnit(772), 0, 999, "SL%03d %03d", 169);
    addNumber("Dialog_UPSCTL_BM", readUnit(721), 0, 9, "BM%d", 171);
    addNumber("Dialog_UPSCTL_BO", readUnit(771), 0, 9, "BO%d", 173);
    addPair("Dialog_UPSCTL_BypassFreqRange", readUnit(714), readUnit(713), 0, 999, "SF%03d %03d", 175);
    addNumber("Dialog_UPSCTL_BB", readUnit(828), 0, 9, "BB%d", 179);
    addPair("Dialog_UPSCTL_VoltRange", readUnit(716), readUnit(715), 0, 999, "BL%03d %03d", 54);
    addPair("Dialog_UPSCTL_BF", readUnit(735), readUnit(736), 0, 999, "BF%03d %03d", 52);
    finish();
  }
}
