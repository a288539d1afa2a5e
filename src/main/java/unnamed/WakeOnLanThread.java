/*
 * Sends wake-on-LAN to one target after a per-target start delay. It makes up to six attempts, 30
 * seconds apart, and stops once a send succeeds or the target is already marked awake.
 */
package unnamed;

import santak.tool.Tool;

public final class WakeOnLanThread extends Thread
{
  private MacTarget target;

  public WakeOnLanThread(MacTarget paramMacTarget)
  {
    this.target = paramMacTarget;
  }

  @Override
  public final void run()
  {
    int i = 0;
    // The characters from index 13 give the delay in seconds, and the first 12 give the MAC as hex
    // digits; index 12 is skipped as a separator.
    Tool.sleep(1000 * Integer.parseInt(this.target.macAddress.substring(13)));
    while (i < 6)
    {
      if (!this.target.awake)
      {
        boolean bool = StatusUtils.wakeByMacAddress(this.target.macAddress.substring(0, 12));
        this.target.awake = bool;
      }
      if (this.target.awake)
      {
        break;
      }
      Tool.sleep(30000L);

      i++;
    }
  }
}
