package pelrenex;

import java.io.Serializable;

/**
 * The beans the monitor reads by field rather than by slot.
 */
public class PelreNex implements Serializable {
    /* PelreNex */
    public ControlClass Control = new ControlClass();
    public HistoryClass History = new HistoryClass();
    public CustomerClass Customer = new CustomerClass();
}
