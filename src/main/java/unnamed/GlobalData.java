/*
 * Holds process-wide static references to two PelreNex instances and one DataBundle, all created
 * when the class first loads.
 */
package unnamed;

import pelrenex.PelreNex;

public final class GlobalData {
    public static PelreNex primaryPelreNex;
    public static PelreNex secondaryPelreNex;
    public static DataBundle dataBundle;

    static {
        GlobalData.primaryPelreNex = new PelreNex();
        GlobalData.secondaryPelreNex = new PelreNex();
        GlobalData.dataBundle = new DataBundle();
    }
}
