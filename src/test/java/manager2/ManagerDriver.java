/*
 * Starts the manager, then reads standard input a line at a time: the first word picks a command
 * and the rest of the line is its argument. Each command runs on the event thread through onEdt
 * and reads or acts on the window's Swing components and the manager's statics, and any failure
 * becomes a single "error" line. Clicks, the popup item and fill's action event are queued with
 * invokeLater, so the answer is sent before they run. path, title, menuItem and find are lookups
 * shared by the commands.
 */
package manager2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import unnamed.AppSettings;
import unnamed.DeviceMenus;

/**
 * Runs the manager window as its start command does (Manager2.main, in this JVM's working directory) and then
 * answers one command a line on standard input, as a user would act on the window. Answer lines start with "@ ",
 * the answer ends with "@." (the manager prints to standard output as well).
 * tree | table | select PATH | view | measurements | click TEXTKEY | popup | fill TEXT | windows | close TITLE | pixel X Y | get CLASS FIELD
 */
public final class ManagerDriver {
	private static final PrintStream out = System.out;

	public static void main(String[] args) throws Exception {
		// The command loop starts once Manager2.main returns and ends with the end of standard
		// input.
		Manager2.main(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			// The limit of 2 keeps spaces in the argument: "pixel 100 -5" gives the command
			// "pixel" and the argument "100 -5".
			String[] w = line.split(" ", 2);
			String arg = w.length > 1 ? w[1] : "";
			List<String> answer;
			try {
				answer = onEdt(() -> run(w[0], arg));
			} catch (Exception e) {
				// A failed command still gets an answer, so the reader still sees the closing
				// "@.".
				answer = List.of("error " + e);
			}
			synchronized (out) {
				for (String a : answer) {
					out.println("@ " + a);
				}
				out.println("@.");
			}
		}
	}

	/**
	 * invokeAndWait blocks until the task has run; an exception is kept in the same reference as a
	 * result would be and is thrown again on the calling thread.
	 */
	private static List<String> onEdt(Callable<List<String>> task) throws Exception {
		AtomicReference<Object> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				result.set(e);
			}
		});
		if (result.get() instanceof Exception) {
			throw (Exception) result.get();
		}
		@SuppressWarnings("unchecked")
		List<String> list = (List<String>) result.get();
		return list;
	}

	private static List<String> run(String cmd, String arg) throws Exception {
		List<String> answer = new ArrayList<>();
		switch (cmd) {
		case "tree":
			for (Enumeration<?> e = TreeManager.instance.rootNode.preorderEnumeration(); e.hasMoreElements();) {
				answer.add(path((DefaultMutableTreeNode) e.nextElement()));
			}
			break;
		case "table":
			JTable table = find(DeviceMenus.deviceListPane, JTable.class);
			for (int r = 0; r < table.getRowCount(); r++) {
				StringBuilder row = new StringBuilder();
				for (int c = 0; c < table.getColumnCount(); c++) {
					row.append(c == 0 ? "" : "|").append(table.getValueAt(r, c));
				}
				answer.add(row.toString());
			}
			break;
		case "select":
			for (Enumeration<?> e = TreeManager.instance.rootNode.preorderEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				// The first node, in preorder, whose path, with CR written as \r, equals the
				// argument.
				if (path(node).equals(arg)) {
					// as a user opens the nodes above it and clicks it
					TreeManager.instance.tree.makeVisible(new TreePath(node.getPath()));
					TreeManager.instance.tree.setSelectionPath(new TreePath(node.getPath()));
					return answer;
				}
			}
			answer.add("no node " + arg);
			break;
		case "view":
			answer.add(Manager2.currentView);
			answer.add(unnamed.UpsStatus.deviceName);
			answer.add(unnamed.UpsStatus.statusTexts[0]);
			break;
		case "measurements":
			for (String[] m : unnamed.UpsStatus.measurements) {
				answer.add(m[0] + " " + m[1]);
			}
			break;
		case "click":
			// Matches a label equal to AppSettings.getText of the argument or to the argument
			// itself, so plain labels such as "English" work too.
			JMenuItem item = menuItem(Manager2.mainFrame.getJMenuBar(), AppSettings.getText(arg), arg);
			if (item == null) {
				answer.add("no item " + arg);
			} else {
				// later, as a modal dialog the item opens would hold this call
				SwingUtilities.invokeLater(item::doClick);
			}
			break;
		case "popup":
			SwingUtilities.invokeLater(TreeManager.instance.menuItem::doClick);
			break;
		case "fill":
			for (Window window : Window.getWindows()) {
				// The first showing dialog that holds a text field; its first field gets the text.
				if (window instanceof Dialog && window.isShowing() && find(window, JTextField.class) != null) {
					JTextField field = find(window, JTextField.class);
					field.setText(arg);
					SwingUtilities.invokeLater(field::postActionEvent);
					return answer;
				}
			}
			answer.add("no dialog");
			break;
		case "windows":
			for (Window window : Window.getWindows()) {
				if (window.isShowing()) {
					answer.add(title(window));
				}
			}
			break;
		case "close":
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && title(window).equals(arg)) {
					window.dispose();
				}
			}
			break;
		case "pixel":
			DemoSurface surface = Manager2.chartPanel.surface;
			// A zero width or height makes BufferedImage throw, which comes back as an error line.
			BufferedImage image = new BufferedImage(surface.getWidth(), surface.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			surface.paint(g);
			g.dispose();
			String[] xy = arg.split(" ");
			int x = Integer.parseInt(xy[0]);
			int y = Integer.parseInt(xy[1]);
			// Negative coordinates count from the right or bottom edge: on a surface 300 pixels
			// high, y = -5 reads row 295. The mask drops alpha, so white answers "ffffff".
			answer.add(Integer.toHexString(image.getRGB(x < 0 ? image.getWidth() + x : x, y < 0 ? image.getHeight() + y : y) & 0xffffff));
			break;
		case "get":
			String[] cf = arg.split(" ");
			Field field = Class.forName(cf[0]).getDeclaredField(cf[1]);
			field.setAccessible(true);
			// field.get(null) works only for a static field; an instance field throws and is
			// answered as an error.
			answer.add(String.valueOf(field.get(null)));
			break;
		default:
			answer.add("unknown " + cmd);
		}
		return answer;
	}

	private static String path(DefaultMutableTreeNode node) {
		StringBuilder path = new StringBuilder();
		for (Object part : node.getUserObjectPath()) {
			path.append(path.length() == 0 ? "" : "/").append(part);
		}
		// one line each: a control character in a label (the serial number's CR) shows as \r
		return path.toString().replace("\r", "\\r");
	}

	private static String title(Window window) {
		return window instanceof Frame ? ((Frame) window).getTitle() : window instanceof Dialog ? ((Dialog) window).getTitle() : "";
	}

	/**
	 * Depth first in menu order; a JMenu is never a match itself but is searched through, and the
	 * first match wins.
	 */
	private static JMenuItem menuItem(MenuElement menu, String text, String key) {
		for (MenuElement sub : menu.getSubElements()) {
			if (sub instanceof JMenuItem && !(sub instanceof JMenu)
					&& (text.equals(((AbstractButton) sub).getText()) || key.equals(((AbstractButton) sub).getText()))) {
				return (JMenuItem) sub;
			}
			JMenuItem found = menuItem(sub, text, key);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Depth first and including c itself; null when nothing of that type is found.
	 */
	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
