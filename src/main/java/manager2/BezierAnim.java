package manager2;

/**
 * The chart surface of the manager: the modular systems (device types 14 and 25) get their
 * power-flow schematic, every other unit the plain status page.
 */
public class BezierAnim extends DemoSurface {
    private LayoutBase statusLayout = new LayoutBase();
    private Layout6 modularLayout = null;

    public BezierAnim() {
    }

    @Override
    LayoutBase layoutFor(int deviceType) {
        if (deviceType == 14 || deviceType == 25) {
            // Layout6 reads the base size of Manager2.layoutSettings when it is first loaded, so it
            // is created only once such a device is shown.
            if (modularLayout == null) {
                modularLayout = new Layout6();
            }
            return modularLayout;
        }
        return statusLayout;
    }
}
