/*
 * Keeps task groups in a TreeMap keyed by group index, so iteration runs in ascending index order.
 * addTasksFiltered parses a saved device string into DeviceTask objects and files each one into
 * its group, creating the group the first time it is seen. buildSaveString walks the groups to
 * rebuild the task list for one device, and compactGroups closes gaps in the indexes.
 */
package unnamed;

import beans.Device;

import java.util.Iterator;
import java.util.TreeMap;

public class TaskManager
{
  public TreeMap groups = new TreeMap();

  public final Object[] getGroupIds() {
    return this.groups.keySet().toArray();
  }

  public final void addGroup(TaskGroup taskGroup) {
    this.groups.put(new Integer(taskGroup.groupIndex), taskGroup);
  }

  public final TaskGroup getGroup(int n) {
    return getGroup(Integer.valueOf(n));
  }

  public final TaskGroup getGroup(Integer localInteger) {
    Object localObject = this.groups.get(localInteger);
    if ((localObject != null) && ((localObject instanceof TaskGroup)))
      return (TaskGroup)localObject;
    return null;
  }

  public final void removeGroup(int n) {
    this.groups.remove(Integer.valueOf(n));
  }

  /**
   * Adds every task, whatever its shutdown flag.
   */
  public final void addTask(int n, int n2, String s)
  {
    addTasksFiltered(n, n2, s, -1);
  }

  public final void addTasksFiltered(int n, int n2, String paramString, int n3)
  {
    // Negative ids, a null string or an empty string are ignored.
    if ((n < 0) || (n2 < 0) || (paramString == null) || ("".equals(paramString)))
      return;
    Device Device = new Device(n, n2);

    // Expected form is 'port,model_serial+task;task...', with each task as
    // 'flag,delay,segment,group,agents'. For example, 'COM1,M_7+0,300,1,2,a b' gives port COM1,
    // model M and serial 7, plus a flag 0 task with a 300 s delay and segment 1, in group 2 with
    // agents a and b.
    String[] arrayOfString = BitUtil.split(paramString, "+");
    int i;
    // Port and model are set only when a comma follows a non-empty port. Without '_', the whole
    // rest is taken as the model.
    if ((i = arrayOfString[0].indexOf(",")) > 0) {
      Device.setPortName(arrayOfString[0].substring(0, i++));

      String str = arrayOfString[0].substring(i);
      int m;
      if ((m = str.indexOf("_")) != -1) {
        Device.setSerial(str.substring(m + 1));
        Device.setModel(str.substring(0, m));
      }
      else {
        Device.setModel(str);
      }

    }

    String[] tasks = BitUtil.split(arrayOfString[1], ";");

    for (int k = 0; k < tasks.length; k++) {
      String[] arrayOfString2;
      // Tasks without exactly five fields are skipped. A non-numeric value in a numeric field
      // throws NumberFormatException.
      if ((arrayOfString2 = BitUtil.split(tasks[k], ",")).length == 5)
      {
        int i2 = Integer.valueOf(arrayOfString2[0]);

        // A negative n3 keeps every flag; otherwise only tasks with a matching flag are kept.
        if ((n3 < 0) || (n3 == i2)) {
          int delayTime = Integer.valueOf(arrayOfString2[1]);

          int loadSegment = Integer.valueOf(arrayOfString2[2]);

          boolean supportsLoadSegment = false;
          // Only segments 1 and 2 count as supporting a load segment, but the value is kept either
          // way.
          if ((loadSegment == 1) || (loadSegment == 2)) {
            supportsLoadSegment = true;
          }
          ShutdownCondition2 condition = new ShutdownCondition2(i2, 
            delayTime, 
            supportsLoadSegment, 
            loadSegment);
          DeviceTask task = new DeviceTask(Device, condition);

          int groupId = Integer.valueOf(arrayOfString2[3]);

          TaskGroup localObject = null;
          // Agents are read only when a group is first created. Later tasks in the same group keep
          // its first agent list.
          if (this.groups.containsKey(groupId))
          {
            localObject = getGroup(groupId);
          }
          else {
            localObject = new TaskGroup(groupId);
            addGroup(localObject);
            localObject.addAgents(arrayOfString2[4]);
          }

          localObject.addTask(task);
        }
      }
    }
  }
  /**
   * Rebuilds the task list for the device at (n, n2). The first matching task is prefixed by the
   * device's save string and later ones by ';'. Each adds 'flag,delay,segment,' and then
   * 'group,agents', the five fields that addTasksFiltered reads back. Groups come in ascending
   * index order.
   */
  public final String buildSaveString(int n, int n2) {
    Device device = new Device(n, n2);
    String str = "";
    Iterator localIterator = this.groups.keySet().iterator();
    while (localIterator.hasNext())
    {
      Integer localInteger = (Integer)localIterator.next();
      TaskGroup taskGroup;
      if ((taskGroup = getGroup(localInteger)) != null) {
        for (int k = 0; k < taskGroup.tasks.size(); k++) {
          DeviceTask task;
          if ((task = taskGroup.getTask(k)).device.equalsPlace(device)) {
            if ("".equals(str))
              str = task.device.toSaveString();
            else {
              str = str + ";";
            }
            str = str + task.condition.toSaveString();

            str = str + taskGroup.toSaveString();
          }
        }
      }
    }
    return str;
  }

  public final void compactGroups()
  {
    renumberGroups(this.groups, 0);
  }

  private static void renumberGroups(TreeMap treeMap, int paramInt)
  {
    // Walks the indexes 0 to size - 1. At each gap, the smallest higher key moves down into it and
    // its groupIndex is updated, so keys {0, 2, 5} become {0, 1, 2}.
    for (; treeMap.size() - paramInt - 1 >= 0; paramInt++) {
      Integer localInteger = Integer.valueOf(paramInt);

      if (treeMap.get(localInteger) == null) {
        localInteger = Integer.valueOf(((Integer)treeMap.tailMap(localInteger).firstKey()).intValue());

        Object localObject = treeMap.get(localInteger);
        if ((localObject instanceof TaskGroup))
          ((TaskGroup)localObject).groupIndex = paramInt;
        treeMap.remove(localInteger);

        treeMap.put(Integer.valueOf(paramInt), localObject);
      }
    }
  }
}
