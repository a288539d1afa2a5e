/*
 * Looks up display captions in a resource bundle and falls back to the key itself when no usable
 * text is found.
 */
package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CaptionProvider {

	public CaptionProvider(ResourceBundle res) {
		bundle = res;
	}

	public final String getCaption(String capid) {
		String caption = null;
		try {
			caption = bundle.getString(capid);
		} catch (MissingResourceException ex1) {
		}
		// A missing key or an empty value both yield the key, so an absent "ok.label" returns
		// "ok.label".
		if ((caption == null) || (caption.length() == 0)) {
			caption = capid;
		}
		return caption;
	}

	public ResourceBundle bundle;
}
