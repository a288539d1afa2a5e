/*
 * Mutable wake-on-LAN target: the encoded MAC-and-delay string, plus an awake flag that
 * WakeOnLanThread reads and sets.
 */
package unnamed;

public final class MacTarget
{
  String macAddress;
  boolean awake = false;

  public MacTarget(String paramString)
  {
    this.macAddress = paramString;
  }
}
