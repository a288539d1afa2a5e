package pelrenex;

import java.io.Serializable;

/**
 * The SNMP device list itself lives in the store (slots 4000..4099, SNMPCFG.CSV).
 */
public class SNMPConfigClass implements Serializable {
    /* SNMP Config Class */
}
