/*
 * Holds output-side readings and settings as public tables. Most are 6 by 129 int cells, while the
 * auto-on, auto-off, segment-status and delay tables add a third index of size 3. Static int codes
 * from 1023 to 1033 sit beside the fields, and codes 1028 to 1030 have no field of their own.
 * There are no methods, so callers own every read and write.
 */
package pelrenex;

import java.io.Serializable;

public class OutputClass implements Serializable {
    /* Output Class */
    public static final int OUTPUT_VOLT_FLAG = 1023;

    public int iOutputFreq[][] = new int[6][129];

    public int iOutputVolt[][] = new int[6][129];

    public int iOutputLoad[][] = new int[6][129];

    public int iOutputCurrent[][] = new int[6][129];

    public int iOutputVoltR[][] = new int[6][129];
    public int iOutputVoltS[][] = new int[6][129];
    public int iOutputVoltT[][] = new int[6][129];

    public int iOutputCurrentR[][] = new int[6][129];
    public int iOutputCurrentS[][] = new int[6][129];
    public int iOutputCurrentT[][] = new int[6][129];

    public int iOutputWR[][] = new int[6][129];
    public int iOutputWS[][] = new int[6][129];
    public int iOutputWT[][] = new int[6][129];

    public int iOutputVAR[][] = new int[6][129];
    public int iOutputVAS[][] = new int[6][129];
    public int iOutputVAT[][] = new int[6][129];

    public int iOutputTotalKW[][] = new int[6][129];
    public int iOutputTotalKVA[][] = new int[6][129];

    public int iOutputPhase[][] = new int[6][129];

    public int iOutputVoltRating[][] = new int[6][129];

    public int isSuportOutputFreq[][] = new int[6][129];

    /**
     * Paired with the static OUTPUT_VOLT_FLAG code 1023 declared at the top of the class.
     */
    public int iOutputVoltFlag[][] = new int[6][129];

    public static final int INDEX_AutoOnDelay = 1024;
    /**
     * The third index runs from 0 to 2, and an index of 3 or more throws
     * ArrayIndexOutOfBoundsException. The same holds for the three [6][129][3] tables below.
     */
    public int iAutoOnDelay[][][] = new int[6][129][3];

    public static final int INDEX_AutoOffDelay = 1025;
    public int iAutoOffDelay[][][] = new int[6][129][3];

    public static final int INDEX_LoadSegmentStatus = 1026;
    /**
     * The status values skip 4. A freshly built table holds 0, which equals SEGMENT_OFF, so a cell
     * that is never written reads as off rather than SEGMENT_UNKNOWN.
     */
    public static final int SEGMENT_OFF = 0;
    public static final int SEGMENT_ON = 1;
    public static final int SEGMENT_PENDINGOFF = 2;
    public static final int SEGMENT_PENDINGON = 3;
    public static final int SEGMENT_UNKNOWN = 5;
    public static final int SEGMENT_RESERVED = 6;
    public static final int SEGMENT_FAILEDANDCLOSED = 7;
    public static final int SEGMENT_FAILEDANDOPEN = 8;
    public int iLoadSegmentStatus[][][] = new int[6][129][3];

    public static final int INDEX_delayBeforeShutdown = 1027;
    public int delayBeforeShutdown[][][] = new int[6][129][3];

    public static final int INDEX_Segment1ShutdownTime = 1028;
    public static final int INDEX_Segment2ShutdownTime = 1029;
    public static final int INDEX_SegmentCountdown = 1030;

    public static final int INDEX_PowerByLoadSegment = 1031;
    public int powerByLoadSegment[][] = new int[6][129];

    public static final int INDEX_LoadSegmentSupport = 1032;
    public int loadSegmentSupport[][] = new int[6][129];

    public static final int INDEX_LoadSegmentCounter = 1033;
    public int loadSegmentCounter[][] = new int[6][129];
}
