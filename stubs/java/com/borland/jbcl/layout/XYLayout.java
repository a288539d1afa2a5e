/*
 * Stand-in for com.borland.jbcl.layout.XYLayout (an IDE runtime library class, not served by Maven
 * Central): absolute positioning. Each component is placed at the XYConstraints it was added with
 * (a component added without one goes to 0,0 at its preferred size); a width or height below 1
 * takes the preferred size. setWidth/setHeight fix the container's preferred size; left at 0, it is
 * the extent of the components.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2, Serializable {
    private static final XYConstraints DEFAULT = new XYConstraints();

    int width;
    int height;
    private final Map constraints = new HashMap();

    public XYLayout() {
    }

    public XYLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addLayoutComponent(String name, Component component) {
    }

    public void addLayoutComponent(Component component, Object constraint) {
        if (constraint instanceof XYConstraints) {
            constraints.put(component, ((XYConstraints) constraint).clone());
        }
    }

    public void removeLayoutComponent(Component component) {
        constraints.remove(component);
    }

    private XYConstraints constraintsOf(Component component) {
        XYConstraints c = (XYConstraints) constraints.get(component);
        return c == null ? DEFAULT : c;
    }

    private Rectangle boundsOf(Component component) {
        XYConstraints c = constraintsOf(component);
        Dimension pref = component.getPreferredSize();
        return new Rectangle(c.x, c.y, c.width > 0 ? c.width : pref.width, c.height > 0 ? c.height : pref.height);
    }

    private Dimension layoutSize(Container target) {
        Insets insets = target.getInsets();
        int w = width;
        int h = height;
        if (w <= 0 || h <= 0) {
            int maxX = 0;
            int maxY = 0;
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component component = target.getComponent(i);
                if (component.isVisible()) {
                    Rectangle r = boundsOf(component);
                    maxX = Math.max(maxX, r.x + r.width);
                    maxY = Math.max(maxY, r.y + r.height);
                }
            }
            if (w <= 0) {
                w = maxX;
            }
            if (h <= 0) {
                h = maxY;
            }
        }
        return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
    }

    public Dimension preferredLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            return layoutSize(target);
        }
    }

    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component component = target.getComponent(i);
                if (component.isVisible()) {
                    Rectangle r = boundsOf(component);
                    component.setBounds(insets.left + r.x, insets.top + r.y, r.width, r.height);
                }
            }
        }
    }

    public String toString() {
        return "XYLayout[width=" + width + ",height=" + height + "]";
    }
}
