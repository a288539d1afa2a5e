/*
 * Groups device shutdown tasks that share a group index and a set of agent hosts. TaskManager
 * fills it from saved strings, asks whether every reachable device is ready, and saves it back as
 * 'index,agents'. releaseAgents probes each agent, but only on its first call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class TaskGroup
{
  int groupIndex;
  /**
   * Cleared by the first releaseAgents call, so agents are probed at most once per group.
   */
  private boolean pendingRelease = true;

  public ArrayList tasks = new ArrayList();

  /**
   * Created on the first addAgents call. A HashSet drops duplicates and keeps no fixed order, so
   * joinAgents may list agents in any order.
   */
  private HashSet agents;

  public TaskGroup(int groupId, ArrayList arrayTask)
  {
    this(groupId);

    for (int i = 0; i < arrayTask.size(); i++) {
      Object localObject;
      // Null entries and objects that are not DeviceTask are skipped.
      if (((localObject = arrayTask.get(i)) != null) && ((localObject instanceof DeviceTask)))
      {
        addTask((DeviceTask)localObject);
      }
    }
  }

  public TaskGroup(int groupId)
  {
    this.groupIndex = groupId;
  }

  public final void addTask(DeviceTask task)
  {
    this.tasks.add(task);
  }

  public final DeviceTask getTask(int n)
  {
    Object localObject = this.tasks.get(n);
    if ((localObject != null) && ((localObject instanceof DeviceTask)))
      return (DeviceTask)localObject;
    return null;
  }

  public final void addAgents(String s)
  {
    if (this.agents == null) {
      this.agents = new HashSet();
    }
    // Names are space-separated, and repeated calls add to the same set.
    String[] arr = BitUtil.split(s, " ");
    for (int i = 0; i < arr.length; i++)
      this.agents.add(arr[i]);
  }

  public final String getTaskDescriptions()
  {
    String str = "";

    for (int i = 0; i < this.tasks.size(); i++) {
      DeviceTask task;
      if ((task = getTask(i)) != null) {
        str = str + task.getDescription() + ", ";
      }
    }

    // Each description is followed by ', ', so the last one is stripped. An empty group gives ''.
    if (str.length() < 2) {
      return "";
    }
    return str.substring(0, str.length() - 2);
  }

  public final String joinAgents(String s)
  {
    if ((this.agents == null) || (this.agents.isEmpty())) {
      return "";
    }
    Iterator iterator;
    String str2 = "";
    for (iterator = this.agents.iterator(); iterator.hasNext(); )
      str2 =  str2 + (String)iterator.next() + s;
    // Drops the separator appended after the last agent.
    return str2.substring(0, str2.length() - s.length());
  }

  public final boolean isReadyToTrigger() {
    boolean bool1 = true;
    boolean bool2 = true;

    // bool1 stays true only if every device is lost. bool2 stays true only if every device that is
    // not lost has its output off.
    for (int i = 0; i < this.tasks.size(); i++) {
      DeviceTask task = getTask(i);
      if (!task.device.isLost()) {
        bool1 = false;
        if (!task.device.isOutputOff()) {
          bool2 = false;
          break;
        }
      }
    }

    // Never triggers for an empty group, an all-lost group, or a group where every reachable
    // device is already off.
    if ((bool1) || (bool2)) {
      return false;
    }

    // Every reachable device that still powers its output must also have load info.
    for (int i = 0; i < this.tasks.size(); i++) {
      DeviceTask task = getTask(i);
      if ((!task.device.isLost()) && (!task.device.isOutputOff()) && 
        (!task.condition.hasLoadInfo)) {
        return false;
      }
    }
    return true;
  }

  public final void releaseAgents() {
    if (this.pendingRelease) {
      this.pendingRelease = false;
    }
    else {
      return;
    }if (this.agents == null) {
      return;
    }String str;
    // The update clause probes each agent after the loop body has fetched it.
    for (Iterator localIterator = this.agents.iterator(); localIterator.hasNext(); 
      UpsSnmpClient.probeAgent(str)) {
      str = (String)localIterator.next();
    }
  }

  public final String toSaveString() {
    String str = "";

    // Group 2 with agents a and b gives '2,a b', though the agent order may vary.
    str = str + this.groupIndex + ",";
    str = str + joinAgents(" ");

    return str;
  }
}
