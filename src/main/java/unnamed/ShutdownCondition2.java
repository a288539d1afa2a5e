/*
 * Value type for one shutdown rule: a flag, a delay in seconds and an optional load segment. It
 * has a comma-separated save form and compares equal on flag and delay only.
 */
package unnamed;

public final class ShutdownCondition2
{
  public int shutdownFlag;
  /**
   * In seconds. isDelayReached compares it against minutes times 60, and DeviceTask divides it by
   * 60 for display.
   */
  public int delayTime;
  public boolean supportsLoadSegment;
  public int loadSegment;
  /**
   * Defaults to false; neither constructor sets it. TaskGroup.isReadyToTrigger reads it.
   */
  public boolean hasLoadInfo;

  public ShutdownCondition2(int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3)
  {
    this.shutdownFlag = paramInt1;
    this.delayTime = paramInt2;
    this.supportsLoadSegment = paramBoolean;
    this.loadSegment = paramInt3;
  }

  public ShutdownCondition2()
  {
  }

  public final boolean isShutdown() {
    return this.shutdownFlag == 1;
  }

  public final boolean isNotShutdown() {
    return !isShutdown();
  }

  public final boolean isDelayReached(int paramInt) {
    // Takes minutes: 5 minutes meets a delayTime of 300.
    return paramInt * 60 >= this.delayTime;
  }

  public final String toSaveString() {
    // The load segment is written only for a flag 0 rule that supports it, so (0, 300, true, 2)
    // gives '0,300,2,'. Otherwise that field is -1. The trailing comma lets the group fields
    // follow directly.
    if (!this.supportsLoadSegment)
      return this.shutdownFlag + "," + this.delayTime + ",-1,";
    if (this.shutdownFlag == 0) {
      return this.shutdownFlag + "," + this.delayTime + "," + this.loadSegment + ",";
    }

    return this.shutdownFlag + "," + this.delayTime + ",-1,";
  }

  @Override
  public final boolean equals(Object paramObject) {
    if ((paramObject instanceof ShutdownCondition2))
    {
      ShutdownCondition2 other = (ShutdownCondition2)paramObject;
      if ((other.shutdownFlag == this.shutdownFlag) && 
        (other.delayTime == this.delayTime))
      {
        return true;
      }return false;
    }

    return false;
  }

  @Override
  public final int hashCode()
  {
    // Uses only the two fields that equals compares, so equal objects always get equal hashes.
    return this.delayTime * 10 + this.shutdownFlag;
  }
}
