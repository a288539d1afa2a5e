package manager2;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

import unnamed.DeviceData;
import unnamed.UpsStatus;

/**
 * A layout of the chart view. DemoSurface draws the static part (Layout_Low_Draw) into its
 * buffer when DemoSurface.Layout_Low is set, and the live part (Layout_High_Draw) on every frame.
 * A layout is never added to a container, so its location is 0,0 and it serves only as image
 * observer and toolkit source. This base draws the plain status page of a unit (model, port,
 * status and its measurements); Layout6 draws the modular system's schematic instead.
 */
public class LayoutBase extends JComponent {
	protected int layoutWidth = 0;
	protected int layoutHeight = 0;

	protected void calculatePosition(int width, int height) {
		layoutWidth = width;
		layoutHeight = height;
	}

	Graphics2D Layout_Low_Draw(int pWidth, int pHeight, Graphics2D g2) {
		calculatePosition(pWidth, pHeight);
		return g2;
	}

	Graphics2D Layout_High_Draw(int pWidth, int pHeight, Graphics2D g2) {
		calculatePosition(pWidth, pHeight);
		Font font = Manager2.menuFont;
		if (font != null) {
			g2.setFont(font.deriveFont(Font.BOLD, 14f));
		}
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		int lineHeight = g2.getFontMetrics().getHeight() + 8;
		int x = 30;
		int y = 40;

		g2.setColor(Manager2.normalColor);
		g2.drawString(DeviceData.identModelLabel + " " + UpsStatus.deviceName, x, y);
		y += lineHeight;
		g2.drawString(DeviceData.comPortLabel + " " + Manager2.selectedNodeName, x, y);
		y += lineHeight;
		String status = UpsStatus.statusTexts[0] == null ? "" : UpsStatus.statusTexts[0];
		g2.drawString(UpsStatus.titleText + " ", x, y);
		// Any set status bit shows the status in the alarm colour.
		g2.setColor(UpsStatus.alarmBits[0] == 0 ? Manager2.normalColor : Manager2.alarmColor);
		g2.drawString(status, x + g2.getFontMetrics().stringWidth(UpsStatus.titleText + " "), y);

		// The measurements below, one a line, the values in a column after the longest label;
		// those that do not fit under the status go on in a column beside.
		String[][] lines = UpsStatus.measurements;
		int labelWidth = 0;
		int valueWidth = 0;
		for (int i = 0; i < lines.length; i++) {
			labelWidth = Math.max(labelWidth, g2.getFontMetrics().stringWidth(lines[i][0]));
			valueWidth = Math.max(valueWidth, g2.getFontMetrics().stringWidth(lines[i][1]));
		}
		g2.setColor(Manager2.normalColor);
		int top = y;
		for (int i = 0; i < lines.length; i++) {
			y += lineHeight;
			if (y > pHeight - 10 && y > top + lineHeight) {
				y = top + lineHeight;
				x += labelWidth + valueWidth + 60;
			}
			g2.drawString(lines[i][0], x, y);
			g2.drawString(lines[i][1], x + labelWidth + 20, y);
		}
		return g2;
	}
}
