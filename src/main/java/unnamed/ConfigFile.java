/*
 * Keeps named settings in a key-sorted map and moves them to and from a GBK-encoded text file of
 * key=value lines, whose path each subclass supplies. load merges the file into the map without
 * clearing it first, the getters and setValue work on the map, and save rewrites the whole file
 * from the map.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class ConfigFile {
	protected String filePath;

	/**
	 * 获取设定文件完整路径（包括文件名）
	 */
	public abstract String getFilePath();

	/**
	 * Because this is a TreeMap, save writes entries in ascending key order.
	 */
	private Map entries = new TreeMap();
	private PrintWriter writer;

	/**
	 * 取得指定条目的值
	 */
	public final String getValue(String name) {
		return (String) entries.get(name);
	}

	/**
	 * 取得指定条目的值，并换换位逻辑值后返回
	 */
	public final boolean getBoolean(String name) {
		boolean result = false;
		String value;
		// A missing or empty value gives false. Otherwise only a case-insensitive "true" gives
		// true, so "yes" or "1" also give false.
		if ((value = (String) entries.get(name)) != null && !"".equals(value)) {
			result = Boolean.parseBoolean(value.toLowerCase());
		}
		return result;
	}

	/**
	 * 将给定键值对登记到设定项Map
	 * 
	 * @param name
	 *            设定项名称
	 * @param value
	 *            设定项值
	 */
	public final void setValue(String name, String value) {
		entries.put(name, value);
	}

	/**
	 * 从设定文件中读取信息并存入entries重名如有重名的条目，后者将覆盖前者
	 */
	public final void load() throws Exception {

		String path = getFilePath();
		FileInputStream in = null;
		BufferedReader bin = null;
		try {
			in = new FileInputStream(path);
			bin = new BufferedReader(new InputStreamReader(in, "gbk"));
			String s = bin.readLine();

			while (s != null) {
				int pos;
				// Requiring pos > 0 skips lines with no '=' and lines that start with one. Only
				// the first '=' splits the line, so "a=b=c" stores key "a" with value "b=c".
				if ((pos = s.indexOf("=")) > 0) {
					String key = s.substring(0, pos).trim();
					String value = s.substring(pos + 1, s.length()).trim();
					entries.put(key, value);
				}
				s = bin.readLine();
			}
		} finally {
			if (bin != null)
				bin.close();
			if (in != null)
				in.close();
		}
	}

	/**
	 * 将内存中保存的设定信息写入设定文件
	 */
	public final void save() throws Exception {

		// 打开设定文件（设定文件不存在，则新建文件）
		FileOutputStream out = null;
		OutputStreamWriter charWriter = null;
		writer = null;
		try {

			// Passing false truncates the file, so any key that is no longer in the map disappears
			// from it.
			out = new FileOutputStream(this.getFilePath(), false);
			charWriter = new OutputStreamWriter(new BufferedOutputStream(out),
					"gbk");
			writer = new PrintWriter(charWriter);

			Set set = entries.keySet();
			if (set != null) {
				Iterator ir = set.iterator();
				while (ir.hasNext()) {
					String key = (String) ir.next();
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(key);
					stringBuffer.append("=");
					// A null value stored through setValue is written as the text "null", and load
					// later reads it back as that string.
					stringBuffer.append((String) entries.get(key));
					writer.println(stringBuffer.toString());
				}
			}
		} finally {
			if (writer != null)
				writer.close();
			if (charWriter != null)
				charWriter.close();
			if (out != null)
				out.close();
		}
	}

}
