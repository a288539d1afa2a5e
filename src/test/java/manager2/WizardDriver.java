package manager2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import unnamed.AppSettings;

/**
 * Runs the manager window as its start command does (Manager2.main) while a thread of its own answers one
 * command a line on standard input, so that it can act on the modal wizard that Manager2.main waits for on a
 * first start. Answer lines start with "@ ", the answer ends with "@.".
 * windows | press TEXT (a button of a shown dialog) | list (items of the shown dialogs' lists) | tree | select PATH
 * (a tree node) | click TEXTKEY (a menu item)
 */
public final class WizardDriver {
	public static void main(String[] args) throws Exception {
		Thread commands = new Thread(WizardDriver::answer);
		commands.setDaemon(true);
		commands.start();
		Manager2.main(args);
	}

	private static void answer() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				String[] w = line.trim().split(" ", 2);
				AtomicReference<List<String>> answer = new AtomicReference<>();
				try {
					SwingUtilities.invokeAndWait(() -> answer.set(run(w[0], w.length > 1 ? w[1] : "")));
				} catch (Exception e) {
					answer.set(List.of("error " + e));
				}
				synchronized (System.out) {
					for (String a : answer.get()) {
						System.out.println("@ " + a);
					}
					System.out.println("@.");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static List<String> run(String cmd, String arg) {
		List<String> answer = new ArrayList<>();
		for (Window window : Window.getWindows()) {
			if (!(window instanceof Dialog) || !window.isShowing()) {
				continue;
			}
			if (cmd.equals("windows")) {
				answer.add(((Dialog) window).getTitle());
			}
			for (Component c : all(window, new ArrayList<>())) {
				if (cmd.equals("press") && c instanceof AbstractButton && arg.equals(((AbstractButton) c).getText())
						&& c.isEnabled()) {
					// later, as the press may open a modal dialog
					SwingUtilities.invokeLater(((AbstractButton) c)::doClick);
					answer.add("pressed");
				} else if (cmd.equals("list") && c instanceof JList) {
					for (int i = 0; i < ((JList<?>) c).getModel().getSize(); i++) {
						answer.add(String.valueOf(((JList<?>) c).getModel().getElementAt(i)));
					}
				}
			}
		}
		if (cmd.equals("tree") || cmd.equals("select")) {
			for (Enumeration<?> e = TreeManager.instance.rootNode.preorderEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				StringBuilder path = new StringBuilder();
				for (Object part : node.getUserObjectPath()) {
					path.append(path.length() == 0 ? "" : "/").append(part);
				}
				if (cmd.equals("tree")) {
					answer.add(path.toString());
				} else if (path.toString().equals(arg)) {
					// as a user opens the nodes above it and clicks it
					TreeManager.instance.tree.makeVisible(new TreePath(node.getPath()));
					TreeManager.instance.tree.setSelectionPath(new TreePath(node.getPath()));
				}
			}
		} else if (cmd.equals("click")) {
			JMenuItem item = menuItem(Manager2.mainFrame.getJMenuBar(), AppSettings.getText(arg));
			if (item != null && item.isEnabled()) {
				SwingUtilities.invokeLater(item::doClick);
				answer.add("clicked");
			}
		}
		return answer;
	}

	private static JMenuItem menuItem(MenuElement menu, String text) {
		for (MenuElement sub : menu.getSubElements()) {
			if (sub instanceof JMenuItem && !(sub instanceof JMenu) && text.equals(((AbstractButton) sub).getText())) {
				return (JMenuItem) sub;
			}
			JMenuItem found = menuItem(sub, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static List<Component> all(Component c, List<Component> into) {
		into.add(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				all(child, into);
			}
		}
		return into;
	}
}
