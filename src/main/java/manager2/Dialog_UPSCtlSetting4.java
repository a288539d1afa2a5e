package manager2;

import java.awt.Frame;

/**
 * UPS control parameters of device types 19, 32, 15 and 33: the QP settings, the FUNC? function
 * bits, the rated voltage (V?), the ECO ranges (EF?, EV?) and the battery values the type reads
 * (BAH? 758, BCC? 759, BPV? 761, BPN? 760).
 */
public class Dialog_UPSCtlSetting4 extends Dialog_UPSCtlBase {

  public Dialog_UPSCtlSetting4(Frame frame) {
    super(frame);
    addSettings(false);
    finish();
  }

  /**
   * For the USB dialog, which adds its own rows before finish().
   */
  Dialog_UPSCtlSetting4(Frame frame, boolean hid) {
    super(frame);
    addSettings(hid);
  }

  void addSettings(boolean hid) {
    addQpSettings(hid);
    addFuncSettings();
    addRatedVolt();
    addEcoSettings();
    addNumber("Dialog_UPSCTL_BatteryAh", readUnit(758), 400, 8000, "BAH%04d", 112);
    addNumber("Dialog_UPSCTL_ChargeCurrent", readUnit(759), 500, 10000, "BCC%05d", 114);
    addNumber("Dialog_UPSCTL_BatteryVolt", readUnit(761), 12, 24, "BPV%02d", 108);
    addNumber("Dialog_UPSCTL_BatteryNumber", readUnit(760), 1, 8, "BPN%d", 110);
  }
}
