package manager2;

import java.awt.Frame;

/**
 * UPS control parameters of a type 15 UPS on the USB (HID) port: the type 15 settings with the HID
 * flag letters, and the HID-only settings GR (728), AT (729), IP (912) and rated frequency (763,
 * CF50 / CF60).
 */
public class Dialog_UPSCtlSettingUSB0F extends Dialog_UPSCtlSetting4 {

  public Dialog_UPSCtlSettingUSB0F(Frame frame) {
    super(frame, true);
    addNumber("Dialog_UPSCTL_GR", readUnit(728), 0, 9, "GR%d", 31);
    addNumber("Dialog_UPSCTL_AT", readUnit(729), 0, 9, "AT%d", 33);
    addChoice("Dialog_UPSCTL_IP", readUnit(912), new int[] {0, 1, 2},
        new String[] {"Dialog_UPSCTL_IP_N", "Dialog_UPSCTL_IP_W", "Dialog_UPSCTL_IP_G"},
        new String[] {"IPN", "IPW", "IPG"}, 34);
    int freq = readUnit(763);
    if (freq >= 100)
      freq = freq / 10;
    addChoice("Rating output frequency", freq, new int[] {50, 60}, new String[] {"50", "60"},
        new String[] {"CF50", "CF60"}, new int[] {103, 104});
    finish();
  }
}
