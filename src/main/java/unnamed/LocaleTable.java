/*
 * Holds 16 locales and 16 character set names in two public arrays. Locale i lines up with charset
 * i by position; for example Locale.JAPAN at index 2 pairs with Shift-JIS. Inserting into one
 * array without the other therefore shifts every later pair.
 */
package unnamed;

import java.util.Locale;

public final class LocaleTable {
	public static final Locale[] locales = { Locale.ENGLISH, Locale.TAIWAN,
			Locale.JAPAN, Locale.CHINA, Locale.GERMANY, Locale.FRANCE,
			Locale.ITALY, new Locale("es", "ES"), new Locale("pl", "PL"),
			new Locale("tr", "TR"), new Locale("ru", "RU"),
			new Locale("pt", "PT"), new Locale("ir", "IR"),
			new Locale("th", "TH"), new Locale("ar", "AR"),
			new Locale("uk", "UK") };

	public static final String[] charsets = { "windows-1252", "Big5",
			"Shift-JIS", "GB2312", "windows-1252", "windows-1252",
			"windows-1252", "windows-1252", "windows-1250", "windows-1254",
			"windows-1251", "windows-1252", "windows-1256", "GB18030",
			"iso8859_6", "windows-1251" };

}
