/*
 * Stores input-side measurements and settings in public int tables of 6 by 129 cells, all starting
 * at 0 and serialized together with the instance.
 */
package pelrenex;

import java.io.Serializable;

public class InputClass implements Serializable {
    /* Input Class */
    public int iInputFreq[][] = new int[6][129];

    public int iInputVolt[][] = new int[6][129];

    public int iMaxVolt[][] = new int[6][129];

    public int iMinVolt[][] = new int[6][129];

    public int iPositiveBUSVolt[][] = new int[6][129];

    public int iNegativeBUSVolt[][] = new int[6][129];

    /**
     * The three per-letter voltage tables are separate arrays, so each one is written and read on
     * its own. Nothing here keeps them in step with iInputVolt.
     */
    public int iInputVoltR[][] = new int[6][129];
    public int iInputVoltS[][] = new int[6][129];
    public int iInputVoltT[][] = new int[6][129];

    public int iPhaseType[][] = new int[6][129];

    public int iInputRange[][] = new int[6][129];

    /**
     * Codes 913 to 918 label the four bypass fields and the two input fields after them, one code
     * per field in declaration order; the class itself never reads them.
     */
    public static final int
            RMI_iInputVoltBpsR = 913;
    public int iInputVoltBpsR[][] = new int[6][129];
    public static final int
            RMI_iInputVoltBpsS = 914;
    public int iInputVoltBpsS[][] = new int[6][129];
    public static final int
            RMI_iInputVoltBpsT = 915;
    public int iInputVoltBpsT[][] = new int[6][129];
    public static final int
            RMI_iInputBpsFreq = 916;
    public int iInputBpsFreq[][] = new int[6][129];

    public static final int RMI_iInputSource = 917;
    public int iInputSource[][] = new int[6][129];

    public static final int RMI_iInputLineType = 918;
    public int iInputLineType[][] = new int[6][129];

}
