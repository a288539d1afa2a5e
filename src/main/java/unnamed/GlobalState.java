package unnamed;

/**
 * Manager-wide state: 1 once an environment monitor alarm was shown.
 */
public class GlobalState {
	public static int alarmWarning = 0;
}
