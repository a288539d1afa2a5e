/*
 * Consumer that passes each host name it receives, together with the map given at construction, to
 * XenCenterAction.removeHostByName. Input that is not a String throws ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

import monitor1.vm.XenCenterAction;

public final class XenCenterActionConsumer
  implements Consumer
{
  private final Map actions;

  public XenCenterActionConsumer(Map paramMap)
  {
    this.actions = paramMap;
  }

  @Override
  public final void accept(Object paramObject)
  {
    XenCenterAction.removeHostByName(this.actions, (String)paramObject);
  }
}
