package unnamed;

/**
 * Helper made by the device search action before it shows its dialog.
 */
public final class ActionHelper {
}
