package unnamed;

/**
 * The metrics of the large window the manager opens with: room for the tree, the toolbar and a
 * chart view of at least the base size.
 */
public class LargeLayoutMetrics extends LayoutMetrics {
    public LargeLayoutMetrics() {
        minWidth = 700;
        minHeight = 420;
        width = 900;
        height = 560;
    }
}
