package pelrenex;

import java.io.Serializable;

public class CustomerClass implements Serializable {
    /* Customer Class */
    /**
     * Set to 1 once the computer is being shut down for an AC failure.
     */
    public int iAcfailShutDown;
}
