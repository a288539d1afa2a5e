/*
 * Stores product identity data in tables of 6 by 129 cells, where String cells start as null and
 * int cells start as 0. The rename settings carry static codes 510 and 511. There are no methods,
 * so callers fill and read every table.
 */
package pelrenex;

import java.io.Serializable;

public class IdentClass implements Serializable {
    /* ProductIdent Class */
    public int iAutoDetectModel[][] = new int[6][129];

    public String sModel[][] = new String[6][129];
    public String sManufacturer[][] = new String[6][129];

    public int iConfigVolt[][] = new int[6][129];

    public int iModelDetected[][] = new int[6][129];

    public int iConfigPowerW[][] = new int[6][129];
    public int iConfigPowerVA[][] = new int[6][129];

    public int iBypVoltType[][] = new int[6][129];

    public String sModelTITAN[][] = new String[6][129];


    public static final int INDEX_enableRename = 510;
    public int enableRename[][] = new int[6][129];
    public static final int INDEX_sRename = 511;
    public String sRename[][] = new String[6][129];

}
