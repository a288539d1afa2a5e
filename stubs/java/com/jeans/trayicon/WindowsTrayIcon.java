/*
 * Stand-in for com.jeans.trayicon.WindowsTrayIcon (a Windows tray icon DLL wrapper), over
 * java.awt.SystemTray: icon, tool tip, popup menu and click action of one tray icon.
 * The single-instance message between two tray processes of one user goes over a loopback socket:
 * initTrayIcon(name) listens on a free port of 127.0.0.1 and writes that port number to the file
 * <java.io.tmpdir>/<name>-<user.name>.tray; sendWindowsMessage(name, n) reads the file, sends n there
 * and returns what the other process's TrayIconCallback answered, or -1 when no process answers.
 */
package com.jeans.trayicon;

import java.awt.AWTException;
import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WindowsTrayIcon {

    private static volatile TrayIconCallback callback;
    private static ServerSocket messageSocket;
    private static File portFile;
    private static final List<WindowsTrayIcon> icons = new CopyOnWriteArrayList<WindowsTrayIcon>();

    private final TrayIcon icon;
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();

    public WindowsTrayIcon(Image image, int width, int height) throws TrayIconException, InterruptedException {
        if (!SystemTray.isSupported()) {
            throw new TrayIconException("this desktop has no system tray");
        }
        icon = new TrayIcon(sized(image, width, height));
        icon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TrayIconPopupItem.fire(listeners, new ActionEvent(WindowsTrayIcon.this, ActionEvent.ACTION_PERFORMED,
                        e.getActionCommand()));
            }
        });
        icons.add(this);
    }

    /** Waits until the image is loaded and gives it at the size asked for. */
    private static Image sized(Image image, int width, int height) throws TrayIconException, InterruptedException {
        MediaTracker tracker = new MediaTracker(new Canvas());
        tracker.addImage(image, 0);
        tracker.waitForID(0);
        if (tracker.isErrorID(0)) {
            throw new TrayIconException("icon image could not be loaded");
        }
        return image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
    }

    public void setImage(Image image, int width, int height) throws TrayIconException, InterruptedException {
        icon.setImage(sized(image, width, height));
    }

    public void setToolTipText(String text) {
        icon.setToolTip(text);
    }

    public void setPopup(TrayIconPopup popup) {
        icon.setPopupMenu(popup == null ? null : popup.menu);
    }

    /** The listeners run on a thread of their own, as those of the menu entries do. */
    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    /** Puts the icon into the tray or takes it out; a tray that refuses it leaves it invisible. */
    public void setVisible(boolean visible) {
        if (visible == isVisible()) {
            return;
        }
        if (visible) {
            try {
                SystemTray.getSystemTray().add(icon);
            } catch (AWTException e) {
            }
        } else {
            SystemTray.getSystemTray().remove(icon);
        }
    }

    public boolean isVisible() {
        return Arrays.asList(SystemTray.getSystemTray().getTrayIcons()).contains(icon);
    }

    public static void setWindowsMessageCallback(TrayIconCallback cb) {
        callback = cb;
    }

    private static File portFile(String name) {
        return new File(System.getProperty("java.io.tmpdir"), name + "-" + System.getProperty("user.name") + ".tray");
    }

    /** Starts answering sendWindowsMessage(name, ...) of other processes. */
    public static synchronized void initTrayIcon(String name) {
        if (messageSocket != null) {
            return;
        }
        try {
            final ServerSocket server = new ServerSocket();
            server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            File file = portFile(name);
            Files.write(file.toPath(), String.valueOf(server.getLocalPort()).getBytes(StandardCharsets.US_ASCII));
            messageSocket = server;
            portFile = file;
            Thread t = new Thread(new Runnable() {
                public void run() {
                    while (!server.isClosed()) {
                        try (Socket s = server.accept()) {
                            s.setSoTimeout(2000);
                            int param = new DataInputStream(s.getInputStream()).readInt();
                            TrayIconCallback cb = callback;
                            new DataOutputStream(s.getOutputStream()).writeInt(cb == null ? 0 : cb.callback(param));
                        } catch (IOException e) {
                        }
                    }
                }
            }, "tray message listener");
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
        }
    }

    /** Hands param to the callback of the process that ran initTrayIcon(name); -1 if there is none. */
    public static long sendWindowsMessage(String name, int param) {
        File file = portFile(name);
        if (!file.isFile()) {
            return -1;
        }
        try (Socket s = new Socket()) {
            int port = Integer.parseInt(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).trim());
            s.connect(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 1000);
            s.setSoTimeout(2000);
            new DataOutputStream(s.getOutputStream()).writeInt(param);
            return new DataInputStream(s.getInputStream()).readInt();
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    /** Takes every icon out of the tray and stops answering messages. */
    public static synchronized void cleanUp() {
        for (WindowsTrayIcon i : icons) {
            i.setVisible(false);
        }
        icons.clear();
        if (messageSocket != null) {
            try {
                messageSocket.close();
            } catch (IOException e) {
            }
            messageSocket = null;
            portFile.delete();
            portFile = null;
        }
    }
}
