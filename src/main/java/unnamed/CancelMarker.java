package unnamed;

/**
 * Boolean marker the manager sets when it starts.
 */
public class CancelMarker {
    private static boolean cancel;

    public CancelMarker() {
    }

    public void writeCancel(boolean value) {
        cancel = value;
    }
}
