package pelrenex;

import java.io.Serializable;

public class HistoryClass implements Serializable {
    /* History Class */
    /**
     * Event ids run up to 1104 (EventLevels).
     */
    public static final int EVENT_NUMBER = 1200;
    /**
     * 1 = the event with this id also goes to the system event log.
     */
    public int iEP_RC_SystemLog[] = new int[EVENT_NUMBER];
}
