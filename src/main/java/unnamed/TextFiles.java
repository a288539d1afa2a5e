package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;

public final class TextFiles {

	/**
	 * This function count the lines of a text file
	 * 
	 * @param fileName
	 *            file name
	 * @return the number of lines
	 */
	public static int countLines(String fileName) {
		boolean iseof = false;
		String s = new String();
		int returnInt = 0;
		try {
			FileInputStream fis = new FileInputStream(fileName);
			InputStreamReader isr = new InputStreamReader(fis);
			LineNumberReader lnr = new LineNumberReader(isr);

			while (!iseof) {
				try {
					s = lnr.readLine();
					if (s == null) {
						iseof = true;
						continue;
					} else
						returnInt++;
				} catch (IOException ioex) {
					iseof = true;
				}
			}

			lnr.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fileEx) {
		} catch (IOException ex) {
		}

		return returnInt;
	}

	/**
	 * Read the special line of the specific file, counting lines from 1
	 * 
	 * @param filename
	 *            File Name
	 * @param lineNumber
	 *            line number
	 * @return the line of the file that specified by lineNumber, return null if
	 *         "lineNumber" larger than the line number of file
	 */

	public static String readLineAt(String filename, int lineNumber) {
		String cclReturn = null;
		try {
			FileInputStream fis = new FileInputStream(filename);
			InputStreamReader isr = new InputStreamReader(fis);
			LineNumberReader lnr = new LineNumberReader(isr);
			// Stops at the end of the file, and cclReturn is then null, so asking past the last
			// line gives null.
			for (int i = 0; i < lineNumber;) {
				try {
					cclReturn = lnr.readLine();
					if (cclReturn == null) {
						break;
					}
				} catch (IOException ioex) {
				}
				i++;
			}
			lnr.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fileEx) {
		} catch (IOException ex) {
		}

		return cclReturn;
	}

	/**
	 * this function is used to trim the file,so the file just contains
	 * "maxLen" number of lines
	 * 
	 * @param filename
	 *            the file that we want to trims
	 * @param tmpfile
	 *            tmpfile file name
	 * @param length
	 *            current number of lines in the file
	 * @param maxLen
	 *            specify the number of lines
	 */
	public static void keepLastLines(String filename, String tmpfile,
			int length, int maxLen) {

		File originalFile = new File(filename);
		File tempFile = new File(tmpfile);
		String string = new String();
		boolean iseof = false;
		int i = 0;
		boolean done = false;
		FileOutputStream fos = null;
		FileInputStream fis = null;

		try {

			fos = new FileOutputStream(tmpfile, false);
			PrintWriter pw = new PrintWriter(fos);
			fis = new FileInputStream(filename);
			InputStreamReader isr = new InputStreamReader(fis);
			LineNumberReader lnr = new LineNumberReader(isr);

			while (!iseof) {
				try {
					string = lnr.readLine();
					if (string == null) {
						iseof = true;
						continue;
					}
					i++;
					if (i > length - maxLen) {

						pw.println(string);
					}
				} catch (IOException ioex) {
					throw ioex;
				}
			}
			pw.flush();
			pw.close();
			fos.close();
			lnr.close();
			isr.close();
			fis.close();
			done = true;
		} catch (FileNotFoundException fileEx) {
		} catch (IOException ex) {
		} finally {
			closeQuietly(fos);
			closeQuietly(fis);
		}
		if (!done) {
			return;
		}
		// The original is deleted before the temp file is renamed into its place.
		originalFile.delete();
		tempFile.renameTo(originalFile);
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Never returns null; a missing file gives an empty list. Lines are read in the platform
	 * default charset.
	 */
	public static ArrayList readAllLines(String fileName) {

		ArrayList ret = new ArrayList();

		boolean iseof = false;
		String string = new String();
		try {
			FileInputStream fis = new FileInputStream(fileName);
			InputStreamReader isr = new InputStreamReader(fis);
			LineNumberReader lnr = new LineNumberReader(isr);

			while (!iseof) {
				try {
					string = lnr.readLine();
					if (string == null) {
						iseof = true;
						continue;
					}

					ret.add(string);

				} catch (IOException ioex) {
					iseof = true;
				}
			}
			lnr.close();
			isr.close();
			fis.close();
		} catch (FileNotFoundException fileEx) {
		} catch (IOException ex) {
		}

		return ret;
	}

}
