package manager2;

import java.awt.Frame;

/**
 * UPS control parameters of device type 26: the same settings as type 19 (its thread reads F, QP,
 * FUNC?, QT, V? and the battery values), without a second body.
 */
public class Dialog_UPSCtlSetting_Conquer extends Dialog_UPSCtlSetting4 {

  public Dialog_UPSCtlSetting_Conquer(Frame frame) {
    super(frame);
  }
}
