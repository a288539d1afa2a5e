/*
 * Shuts the application down: BitUtil is initialized when the class loads, and stop writes two
 * AppSettings values, pauses 200 ms and exits the JVM.
 */
package unnamed;

public final class StopManager {
    static {
        BitUtil.init();
    }

    public static void stop(String mes, boolean markExit) {
        System.out.println("!!StopManager, mes=" + mes
                + ", exit running=true");
        AppSettings.setValue(0, 131, 0, "",
                -1, 0);

        AppSettings.setValue(0, 133, 0, "",
                -1, 0);

        UiUtil.sleep(200);
        System.gc();
        System.exit(0);
    }
}
