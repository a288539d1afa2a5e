package manager2;

import java.awt.Frame;

/**
 * UPS control parameters of device types 1 and 9: the QP settings (bypass limits and enable
 * flags), set with one "P" command.
 */
public class Dialog_UPSCtlSetting extends Dialog_UPSCtlBase {

  public Dialog_UPSCtlSetting(Frame frame) {
    super(frame);
    addQpSettings(false);
    finish();
  }
}
