package unnamed;

/**
 * Live values of the unit shown in the chart view, by module slot (1..24 inverters, 25 mains /
 * STS, 28..51 rectifier and battery side; index 0 is the system itself). RefreshThread fills
 * them, the chart layouts only read them.
 */
public final class UpsStatus {
    public static int[] voltages = new int[52];
    public static int[] activeFlags = new int[52];
    /** [0]: status word of the system (701). */
    public static int[] alarmBits = new int[52];
    public static int[] currents = new int[52];
    public static int[] outputLevels = new int[52];
    public static int[] temperatures = new int[52];

    public static String[] serialNumbers = new String[52];
    public static String[] statusTexts = new String[52];

    /** STS transfer state: "06" and "03" are the two fixed positions. */
    public static String transferMode = "";
    public static int transferSource = 0;

    public static String titleText = "";
    public static int messageCode1 = 0;
    public static String messageText1 = "";
    public static int messageCode2 = 0;
    public static String messageText2 = "";

    public static String deviceName = "";
    public static String temperatureLabel = "";
    public static String infoLabel = "";
    public static int infoValue = 0;
    /** Label and value with its unit of each measurement of the unit on the status page. */
    public static String[][] measurements = new String[0][];

    static {
        for (int i = 0; i < serialNumbers.length; i++) {
            serialNumbers[i] = "";
            statusTexts[i] = "";
        }
    }
}
