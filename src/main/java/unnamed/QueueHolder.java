/*
 * One static shared instance holding a request queue and a response queue, both raw LinkedLists.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public final class QueueHolder {

    public static QueueHolder instance = new QueueHolder();

    public Queue requestQueue = new LinkedList();
    public Queue responseQueue = new LinkedList();
}
