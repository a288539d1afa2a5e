/*
 * Pairs a device with the shutdown condition that applies to it and renders both as one localized
 * line for display.
 */
package unnamed;

import beans.Device;

public final class DeviceTask
{
  public Device device;
  public ShutdownCondition2 condition;

  public DeviceTask(Device device, ShutdownCondition2 condition)
  {
    this.device = device;
    this.condition = condition;
  }

  public DeviceTask() {
  }

  public final String getDescription() {
    String str = "";

    str = str + this.device.toDisplayString();

    // Flag 0 is shown as a shutdown rule with an optional load segment. Any other flag is shown as
    // an on-battery delay in whole minutes, so a delayTime of 330 shows as 5.
    if (this.condition.shutdownFlag == 0) {
      if (this.condition.supportsLoadSegment) {
        str = str + " Load Segment" + String.valueOf(this.condition.loadSegment);
      }
      str = str + AppSettings.getString("DialogSettingsBeShutdown1");
    }
    else {
      str = str + AppSettings.getString("DialogSettingsOnbattery");

      str = str + this.condition.delayTime / 60;

      str = str + AppSettings.getString("DialogSettingsMinute");
    }

    return str;
  }
}
