/*
 * Appends timestamped lines to a log file and keeps the file bounded. When the file exceeds the
 * byte limit, trimFile copies only its newer lines into a temporary file, which then replaces the
 * original. The static busy flag marks a write in progress and is cleared on both success and
 * failure.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;

public final class FileLogger {

	private static int busy = 0;

	public static synchronized void appendLine(String fileName, String tmpfile,
			int fileLength, String string) {
		// A message of 256 or more characters is dropped without writing anything.
		if (string.length() >= 256) {
			return;
		}
		long nowTime = System.currentTimeMillis();
		// Polls every 100 ms for up to 100 seconds, then proceeds even if busy is still set.
		while (busy == 1 && System.currentTimeMillis() - nowTime <= 100000) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}

		}
		busy = 1;
		File file = new File(fileName);
		if (file.length() > fileLength) {
			trimFile(fileName, tmpfile, fileLength);
		}
		try {
			FileOutputStream fos = new FileOutputStream(fileName, true);
			PrintWriter pw = new PrintWriter(fos);
			long tmpLong = System.currentTimeMillis();
			String dateString = BitUtil.formatTime(1, tmpLong, 1);
			dateString += " ";
			dateString += string;
			pw.println(dateString);
			pw.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			busy = 0;
			return;
		}
		busy = 0;
	}

	private static void trimFile(String fileName, String tmpFile, int fileLength) {
		boolean iseof = false;
		String string = new String();
		long total = 0, oldLength;

		try {

			FileInputStream fis = new FileInputStream(fileName);
			InputStreamReader isr = new InputStreamReader(fis);
			LineNumberReader lnr = new LineNumberReader(isr);

			FileOutputStream fos;
			try {
				fos = new FileOutputStream(tmpFile, false);
			} catch (FileNotFoundException tmpEx) {
				lnr.close();
				throw tmpEx;
			}
			PrintWriter pw = new PrintWriter(fos);
			File file = new File(fileName);
			oldLength = file.length();

			while (!iseof) {
				try {
					string = lnr.readLine();
					if (string == null) {
						iseof = true;
						continue;
					}
					// Counts 2 extra per line for a two-character line break. Lines are kept once
					// the running total reaches oldLength minus half of fileLength; for example,
					// 1200 and 1000 give a cutoff of 700, keeping roughly the last 500.
					total += string.length() + 2;
					if (total >= oldLength - (fileLength / 2))
						pw.println(string);
				} catch (IOException ioex) {
					iseof = true;
				}
			}

			lnr.close();
			isr.close();
			fis.close();

			pw.close();
			fos.close();
			file.delete();
			file = new File(tmpFile);
			file.renameTo(new File(fileName));

		} catch (FileNotFoundException fileEx) {
		} catch (IOException ex) {
		}
	}

}
