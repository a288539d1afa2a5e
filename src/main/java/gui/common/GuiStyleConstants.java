package gui.common;

import java.awt.Color;

/**
 * Colours shared by the manager's tables. Manager2 sets TABLE_HEADER_COLOR at start-up before
 * LayoutMetrics.applyUiColors copies it into the UI defaults.
 */
public class GuiStyleConstants {
    public static Color TABLE_HEADER_COLOR = new Color(220, 233, 244);
}
