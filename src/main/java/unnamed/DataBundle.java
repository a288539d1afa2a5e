/*
 * Groups one new SNMPConfigClass, UpsTable and ExtraData into a single object with public,
 * replaceable fields.
 */
package unnamed;

import pelrenex.SNMPConfigClass;

public final class DataBundle {
    public SNMPConfigClass snmpConfig;
    public UpsTable upsTable;
    public ExtraData extraData;

    public DataBundle() {
        this.snmpConfig = new SNMPConfigClass();
        this.upsTable = new UpsTable();
        this.extraData = new ExtraData();
    }
}
