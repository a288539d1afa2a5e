package unnamed;

import java.awt.Desktop;
import java.lang.reflect.Method;

/**
 * Hands the Mac OS X application menu's Quit to a handler method of the target.
 */
public class OSXAdapter {
	public static void registerHandler(final Object target, final Method quit) {
		Desktop.getDesktop().setQuitHandler((e, response) -> {
			try {
				if (Boolean.TRUE.equals(quit.invoke(target))) {
					response.performQuit();
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			response.cancelQuit();
		});
	}
}
