package manager2;

import java.awt.Frame;

/**
 * UPS control parameters of an offline UPS on the HID driver (types 4 / 104 with UPS type 3): the
 * audible alarm (750) and auto restart (722) the driver reads back, set with the "P"
 * command letters A and R.
 */
public class Dialog_UPSCtlOfflineHid extends Dialog_UPSCtlBase {

  public Dialog_UPSCtlOfflineHid(Frame frame) {
    super(frame);
    addFlag("Dialog_UPSCTL_EnableBuzerAlarm", readUnit(750), 1, "A");
    addFlag("Dialog_UPSCTL_RebootOn", readUnit(722), 1, "R");
    finish();
  }
}
