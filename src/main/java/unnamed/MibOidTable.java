package unnamed;

import java.util.Arrays;

/**
 * OID tables of the agent on UDP 2199. Each row is {OID, command code, flag}: the code is the
 * case of UpsSnmpClient.dispatchCommand (GET) and dispatchSet (SET), and flag "1" marks a row
 * whose last arc is the row index (SnmpManager2.trapPort). Rows are sorted by the text of the OID
 * plus "." and the tables end with a "mibEnd" row.
 */
final class MibOidTable {

	private static final String ENTERPRISE = ".1.3.6.1.4.1.1437.1.1.";

	// every code that dispatchCommand or dispatchSet handles, and the trap requests 102 and 200
	private static final int[] CODES = {
		100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114,
		115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128,
		129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142,
		143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156,
		157, 158, 159, 160, 161, 162, 200, 204, 207, 208, 209, 210, 211, 212, 213,
		214, 215, 217, 218, 219, 221, 222, 225, 226, 227, 228, 229, 230, 231,
		232, 233, 234, 235, 236, 300, 301, 302, 303, 304, 305, 306, 307, 308,
		309, 310, 400, 401, 402, 403, 500, 501, 502, 503, 605, 606, 607, 608,
		609, 610, 611, 612, 700, 701, 800, 801, 900, 901, 902, 903, 904, 905,
		906, 907, 1000, 2000, 2001, 2002, 2003, 2005, 2006, 2007, 2008, 2100, 2101, 2103,
		2104, 2105, 2106, 2107, 2108, 2109, 2110, 2203, 2204, 2205, 2206, 2301, 2304, 2307,
		2600, 2601, 2602, 2603, 2705, 5000, 5001, 5100, 5105, 5114, 5115, 5116, 5117, 5118,
		5119, 5120, 5121, 5122, 5123, 5124, 5125, 5126, 5127, 5500, 5501, 5502, 5503, 5504,
		5505, 5506, 5507, 5508, 5509, 5510, 5511, 5512, 5513, 5514, 5515, 5516, 5517, 5518,
		5519, 5520, 5521, 5522, 5523, 5524, 5525, 5526, 5527, 5528, 5529, 5530, 5531, 5533,
		5534, 5535, 5536, 5537, 5538, 5566, 5600, 5700, 5800, 5801, 5900, 5901, 5902, 5905,
		5908, 5909, 5910, 5911, 5912, 5913, 5918, 5919,
	};

	// codes whose readers or writers use the row index
	private static final int[] INDEXED = {
		159, 230, 233, 302, 303, 308, 403, 503, 5700, 5800, 5801,
	};

	static final Object[][] enterpriseOids = build();

	// .33.1.6.3.25 is the trap that asks this agent to shut its computer down (0x9df)
	static final Object[][] upsOids = {
		{ ".1.3.6.1.2.1.33.1.6.3.25", "2527", "0" },
		{ "mibEnd", "-1", "0" },
	};

	// OIDs of the status replies, by index
	static final String[] oids = new String[240];

	static {
		oids[79] = ".1.3.6.1.4.1.1437.1.2.1.0";
		oids[204] = ".1.3.6.1.4.1.1437.1.6.5.0";
		oids[205] = ".1.3.6.1.4.1.1437.1.2.8.0";
		oids[206] = ".1.3.6.1.4.1.1437.1.6.6.0";
		oids[207] = ".1.3.6.1.4.1.1437.1.2.9.0";
		oids[238] = ".1.3.6.1.4.1.1437.1.2.10.0";
		oids[239] = ".1.3.6.1.4.1.1437.1.2.11.0";
	}

	private static Object[][] build() {
		String[] names = new String[CODES.length];
		for (int i = 0; i < CODES.length; i++) {
			names[i] = ENTERPRISE + CODES[i] + ".";
		}
		Arrays.sort(names);
		Object[][] rows = new Object[names.length + 1][];
		for (int i = 0; i < names.length; i++) {
			String oid = names[i].substring(0, names[i].length() - 1);
			String code = oid.substring(ENTERPRISE.length());
			String flag = "0";
			for (int j = 0; j < INDEXED.length; j++) {
				if (code.equals(String.valueOf(INDEXED[j]))) {
					flag = "1";
				}
			}
			rows[i] = new Object[] { oid, code, flag };
		}
		rows[names.length] = new Object[] { "mibEnd", "-1", "0" };
		return rows;
	}
}
