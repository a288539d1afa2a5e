/*
 * Holds test results and settings in public 6 by 129 int tables, with static codes 605 to 607. The
 * class also has a default of 3 for testLowMinTime that the table does not apply, so its cells
 * start at 0.
 */
package pelrenex;

import java.io.Serializable;

public class TestClass implements Serializable {
    /* TestClass */
    public int iTestResultsSummary[][] = new int[6][129];
    public int iTestType[][] = new int[6][129];

    public static final int INDEX_CANCELTEST = 605;
    public int isCancelTest[][] = new int[6][129];

    public static final int DEFAULT_TESTLOWMINTIME = 3;
    public static final int INDEX_testLowMinTime = 606;
    public int testLowMinTime[][] = new int[6][129];

    public static final int INDEX_testDataType = 607;
}
