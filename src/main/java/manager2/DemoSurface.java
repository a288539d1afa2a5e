package manager2;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import unnamed.AppSettings;
import unnamed.UiUtil;

/**
 * The animated surface of the chart view. Its thread advances the flow animation
 * (Layout6.cclarrow2) and repaints a few times a second while the window is not minimized. The
 * bottom image and the static part of the layout are kept in a buffer that is drawn again only
 * when Layout_Low is 1 (set by the refresh and by a language change) or the size or layout
 * changed; the live part is drawn over it on every frame.
 */
public abstract class DemoSurface extends JPanel implements Runnable {
    public static int Layout_Low = 1;

    static URL bottom_url = DemoSurface.class.getResource("images/bottom.gif");

    private static final long FRAME_MILLIS = 200L;

    private volatile Thread thread = null;
    private BufferedImage lowImage = null;
    private LayoutBase shownLayout = null;

    public DemoSurface() {
        setBackground(Color.white);
        setDoubleBuffered(true);
    }

    /**
     * The layout that draws the given device type.
     */
    abstract LayoutBase layoutFor(int deviceType);

    public void start() {
        if (thread == null) {
            thread = new Thread(this, "DemoSurface");
            thread.setDaemon(true);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        }
    }

    public void stop() {
        thread = null;
    }

    @Override
    public void run() {
        Thread me = Thread.currentThread();
        while (thread == me) {
            // Dashes are 10 base units apart, so the offset runs through one gap and starts over.
            Layout6.cclarrow2 = (Layout6.cclarrow2 + 2) % 10;
            repaint();
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        LayoutBase layout = layoutFor(Manager2.deviceType);
        if (lowImage == null || lowImage.getWidth() != w || lowImage.getHeight() != h
                || Layout_Low == 1 || layout != shownLayout) {
            if (lowImage == null || lowImage.getWidth() != w || lowImage.getHeight() != h) {
                lowImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            }
            Graphics2D lg = lowImage.createGraphics();
            // The layouts fill with the background colour, as they would on the panel itself.
            lg.setBackground(getBackground());
            lg.setFont(getFont());
            drawBottomImage(lg, w, h);
            layout.Layout_Low_Draw(w, h, lg);
            lg.dispose();
            Layout_Low = 0;
            shownLayout = layout;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.drawImage(lowImage, 0, 0, this);
        layout.Layout_High_Draw(w, h, g2);
        g2.dispose();
    }

    /**
     * Bottom image by Manager2.backgroundStyle: 0 none, 1 colour, 2 gradient, 3 text, 4 grid,
     * 5 picture. The colour is the one stored in 442-444; while those hold no colour,
     * UiUtil.backgroundColor.
     */
    private void drawBottomImage(Graphics2D g2, int w, int h) {
        g2.setColor(getBackground());
        g2.fillRect(0, 0, w, h);
        Color color = bottomColor();
        switch (Manager2.backgroundStyle) {
            case 1:
                g2.setColor(color);
                g2.fillRect(0, 0, w, h);
                break;
            case 2:
                g2.setPaint(new GradientPaint(0, 0, color, 0, h, getBackground()));
                g2.fillRect(0, 0, w, h);
                break;
            case 3:
                // Text and grid are drawn faint, so the layout stays readable over them.
                g2.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
                g2.setFont(new Font("Dialog", Font.BOLD, 24));
                String text = Manager2.hostName;
                int step = g2.getFontMetrics().stringWidth(text + "    ") + 1;
                // Every second row is shifted by half a step.
                for (int row = 0; row * 60 < h; row++) {
                    for (int x = (row % 2 == 0) ? 0 : -step / 2; x < w; x += step) {
                        g2.drawString(text, x, 40 + row * 60);
                    }
                }
                break;
            case 4:
                g2.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 90));
                for (int x = 0; x < w; x += 20) {
                    g2.drawLine(x, 0, x, h);
                }
                for (int y = 0; y < h; y += 20) {
                    g2.drawLine(0, y, w, y);
                }
                break;
            case 5:
                if (bottom_url != null) {
                    Image picture = new ImageIcon(bottom_url).getImage();
                    g2.drawImage(picture, 0, 0, w, h, this);
                }
                break;
            default:
                break;
        }
    }

    private static Color bottomColor() {
        if (Manager2.backgroundStyle == 0) {
            return UiUtil.backgroundColor;
        }
        int r = AppSettings.getIntParam(Manager2.platformType, 442, -1, 0);
        int g = AppSettings.getIntParam(Manager2.platformType, 443, -1, 0);
        int b = AppSettings.getIntParam(Manager2.platformType, 444, -1, 0);
        if (r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255) {
            return UiUtil.backgroundColor;
        }
        return new Color(r, g, b);
    }
}
