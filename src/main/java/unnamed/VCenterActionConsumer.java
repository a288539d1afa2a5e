/*
 * Consumer that passes each host name it receives, together with the map given at construction, to
 * VCenterAction.removeHostByName. Input that is not a String throws ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

import monitor1.vm.VCenterAction;

public final class VCenterActionConsumer
  implements Consumer
{
  private final Map actions;

  public VCenterActionConsumer(Map paramMap)
  {
    this.actions = paramMap;
  }

  @Override
  public final void accept(Object paramObject)
  {
    VCenterAction.removeHostByName(this.actions, (String)paramObject);
  }
}
