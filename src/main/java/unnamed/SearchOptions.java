package unnamed;

/**
 * Options handed to the device search dialog.
 */
public final class SearchOptions {
}
