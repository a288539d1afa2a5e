package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

import gui.common.GuiStyleConstants;

/**
 * Sizes of the manager window and of its chart view. The base width and height are the
 * coordinate space the chart layouts draw in (Layout6 scales from them); the image height is the
 * height of the schematic part above the message lines.
 */
public class LayoutMetrics {
    protected int minWidth = 670;
    protected int minHeight = 380;
    protected int width = 860;
    protected int height = 520;
    protected double baseWidth = 670;
    protected double baseHeight = 372;
    protected double imageHeight = 332;

    /**
     * Copies the table header colour into the UI defaults, so every table header of the manager
     * takes it.
     */
    public void applyUiColors() {
        Color header = GuiStyleConstants.TABLE_HEADER_COLOR;
        UIManager.put("TableHeader.background", header);
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getBaseWidth() {
        return baseWidth;
    }

    public double getBaseHeight() {
        return baseHeight;
    }

    public double getImageHeight() {
        return imageHeight;
    }
}
