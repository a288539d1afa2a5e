/*
 * Walks a HID report descriptor item by item, keeping the global state with its push/pop stack,
 * the local usages of the next main item and the stack of open collections. It records a Field for
 * each non-constant input or feature control that has a usage. Bit offsets are counted separately
 * for each main item type and report id, so every Field knows where its value starts inside its
 * report's data. canonicalPath turns a dotted usage name into the path form parse() uses in its
 * keys, which then only lack the "type:" prefix. Field reads or writes that value in a report
 * buffer.
 */
package santak.hid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads a HID report descriptor: where each usage lies in the input and feature reports, keyed by
 * report type and usage path (collections with their number among same-usage siblings).
 */
final class HidReportParser {

    /**
     * Main item tags of the HID descriptor for Input and Feature; parse() stores them as
     * Field.type and as the key prefix.
     */
    static final int INPUT = 8;
    static final int FEATURE = 11;

    /**
     * The usages HidConst2XcpPath names, by name: page << 16 | usage.
     */
    private static final Object[][] USAGES = {
        {"UPS", 0x840004}, {"PowerSummary", 0x840024}, {"PresentStatus", 0x840002},
        {"BatterySystem", 0x840010}, {"Battery", 0x840012}, {"Charger", 0x840014},
        {"PowerConverter", 0x840016}, {"OutletSystem", 0x840018}, {"Input", 0x84001A},
        {"Output", 0x84001C}, {"Outlet", 0x840020}, {"Voltage", 0x840030},
        {"Frequency", 0x840032}, {"PercentLoad", 0x840035}, {"Temperature", 0x840036},
        {"ConfigVoltage", 0x840040}, {"ConfigFrequency", 0x840042},
        {"DelayBeforeStartup", 0x840056}, {"DelayBeforeShutdown", 0x840057}, {"Test", 0x840058},
        {"AudibleAlarmControl", 0x84005A}, {"InternalFailure", 0x840062},
        {"VoltageOutOfRange", 0x840063}, {"FrequencyOutOfRange", 0x840064}, {"Overload", 0x840065},
        {"OverCharged", 0x840066}, {"SwitchOn/Off", 0x84006B}, {"Used", 0x84006D},
        {"Boost", 0x84006E}, {"Buck", 0x84006F},
        {"BelowRemainingCapacityLimit", 0x850042}, {"RemainingCapacity", 0x850066},
        {"RunTimeToEmpty", 0x850068}, {"ACPresent", 0x8500D0}, {"BatteryPresent", 0x8500D1},
    };

    /**
     * Location of one control: bits bitOffset to bitOffset+bitSize-1 of the report's data, counted
     * from bit 0 of byte 0 upward, as HID packs its reports.
     */
    static final class Field {
        final int type;
        final int reportId;
        final int bitOffset;
        final int bitSize;
        final boolean signed;
        /**
         * Whole bytes that the data of this type and report id spans, set by parse() after all
         * items are read; 12 bits of report give 2.
         */
        int reportLength;

        Field(int type, int reportId, int bitOffset, int bitSize, boolean signed) {
            this.type = type;
            this.reportId = reportId;
            this.bitOffset = bitOffset;
            this.bitSize = bitSize;
            this.signed = signed;
        }

        /**
         * The value in report (the report's data, without its id byte).
         */
        long getValue(byte[] report) {
            long value = 0;
            // Bits past the end of report read as zero, and at most 64 bits fit the long.
            for (int bit = 0; bit < bitSize && bit < 64; bit++) {
                int pos = bitOffset + bit;
                if ((pos >> 3) < report.length && ((report[pos >> 3] >> (pos & 7)) & 1) != 0) {
                    value |= 1L << bit;
                }
            }
            // Sign extension: with bitOffset 4, bitSize 8 and report {0xF0, 0x0F} the loop gives
            // 0xFF, its top bit is set, so 255 - 256 = -1.
            if (signed && bitSize < 64 && ((value >> (bitSize - 1)) & 1) != 0) {
                value -= 1L << bitSize;
            }
            return value;
        }

        void setValue(byte[] report, long value) {
            for (int bit = 0; bit < bitSize && bit < 64; bit++) {
                int pos = bitOffset + bit;
                // Stops at the end of report instead of failing; bits of the touched bytes outside
                // the field keep their value.
                if ((pos >> 3) >= report.length) {
                    break;
                }
                if (((value >> bit) & 1) != 0) {
                    report[pos >> 3] |= (byte) (1 << (pos & 7));
                } else {
                    report[pos >> 3] &= (byte) ~(1 << (pos & 7));
                }
            }
        }
    }

    /**
     * "UPS.PowerConverter.Input[1].Voltage" in the form parse() keys its fields by.
     */
    static String canonicalPath(String path) {
        // "UPS.PowerConverter.Input[1].Voltage" becomes "840004[1].840016[1].84001a[1].840030",
        // with lowercase hex from toHexString.
        String[] names = path.split("\\.");
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // A collection written without an index counts as the first of its usage, matching the
            // [n] numbering parse() gives same-usage siblings.
            String index = "[1]";
            int bracket = name.indexOf('[');
            if (bracket >= 0) {
                index = name.substring(bracket);
                name = name.substring(0, bracket);
            }
            // A name missing from USAGES leaves -1, which toHexString writes as ffffffff.
            int usage = -1;
            for (int u = 0; u < USAGES.length; u++) {
                if (USAGES[u][0].equals(name)) {
                    usage = ((Integer) USAGES[u][1]).intValue();
                }
            }
            if (i > 0) {
                key.append('.');
            }
            key.append(Integer.toHexString(usage));
            // Only collection elements carry an index; the last element is the control's own usage
            // and, as in parse(), has none.
            if (i < names.length - 1) {
                key.append(index);
            }
        }
        return key.toString();
    }

    /**
     * Fields by "type:path" (type INPUT or FEATURE); the first field of a path wins.
     */
    static HashMap parse(byte[] d, int length) {
        // Reads d up to length; the result maps "8:" or "11:" plus the usage path to its Field,
        // such as "8:840004[1].840016[1].84001a[1].840030" for a voltage input three collections
        // deep.
        HashMap result = new HashMap();
        // Next free bit per "tag:reportId", so each main item type and report id has its own
        // offsets, starting at 0.
        HashMap reportBits = new HashMap();
        int usagePage = 0;
        int logicalMin = 0;
        int reportSize = 0;
        int reportCount = 0;
        int reportId = 0;
        // Push/pop stack of the global state, as five ints in the order the Pop case below reads
        // them.
        ArrayList globals = new ArrayList();
        ArrayList usages = new ArrayList();
        int usageMin = -1;
        int usageMax = -1;
        ArrayList path = new ArrayList();
        // One map per open collection level, plus the top level, counting how many child
        // collections of each usage were opened; this gives the [n] in the path.
        ArrayList siblings = new ArrayList();
        siblings.add(new HashMap());

        int i = 0;
        while (i < length) {
            int prefix = d[i] & 0xFF;
            // Long item: skips the prefix, size byte, tag byte and that many data bytes; nothing
            // in it is used.
            if (prefix == 0xFE) {
                i += 3 + (i + 1 < length ? d[i + 1] & 0xFF : 0);
                continue;
            }
            // Short item size code 3 means 4 data bytes.
            int size = prefix & 3;
            if (size == 3) {
                size = 4;
            }
            int itemType = (prefix >> 2) & 3;
            int tag = prefix >> 4;
            long unsigned = 0;
            // Data bytes are little-endian; bytes past length read as zero.
            for (int k = 0; k < size && i + 1 + k < length; k++) {
                unsigned |= (d[i + 1 + k] & 0xFFL) << (8 * k);
            }
            // Sign-extended copy of the data for Logical Minimum; an item without data gives 0.
            int signedValue = size == 1 ? (byte) unsigned : size == 2 ? (short) unsigned : (int) unsigned;
            i += 1 + size;

            // Global items (type 1): tags 0 Usage Page, 1 Logical Minimum, 7 Report Size, 8 Report
            // ID, 9 Report Count, 10 Push, 11 Pop.
            if (itemType == 1) {
                switch (tag) {
                case 0: usagePage = (int) unsigned; break;
                case 1: logicalMin = signedValue; break;
                case 7: reportSize = (int) unsigned; break;
                case 8: reportId = (int) unsigned; break;
                case 9: reportCount = (int) unsigned; break;
                case 10: globals.add(new int[] {usagePage, logicalMin, reportSize, reportId, reportCount}); break;
                case 11:
                    // A Pop with an empty stack leaves the state as it is.
                    if (!globals.isEmpty()) {
                        int[] g = (int[]) globals.remove(globals.size() - 1);
                        usagePage = g[0];
                        logicalMin = g[1];
                        reportSize = g[2];
                        reportId = g[3];
                        reportCount = g[4];
                    }
                    break;
                default: break;
                }
            } else if (itemType == 2) {
                // Local items (type 2): a 4-byte usage already holds its page in its upper 16
                // bits, a shorter one takes the current Usage Page.
                int usage = size == 4 ? (int) unsigned : (usagePage << 16) | (int) unsigned;
                if (tag == 0) {
                    usages.add(Integer.valueOf(usage));
                } else if (tag == 1) {
                    usageMin = usage;
                } else if (tag == 2) {
                    usageMax = usage;
                }
            } else if (itemType == 0) {
                // Main items (type 0): tag 10 opens a collection, 12 closes it, and 8, 9 and 11
                // are Input, Output and Feature.
                if (tag == 10) {
                    // A collection is named by its first usage; one without a usage is named 0.
                    int usage = usages.isEmpty() ? 0 : ((Integer) usages.get(0)).intValue();
                    HashMap counts = (HashMap) siblings.get(siblings.size() - 1);
                    Integer n = (Integer) counts.get(Integer.valueOf(usage));
                    // Same-usage siblings are numbered from 1, so a second Input collection under
                    // one parent becomes [2].
                    n = Integer.valueOf(n == null ? 1 : n.intValue() + 1);
                    counts.put(Integer.valueOf(usage), n);
                    path.add(Integer.toHexString(usage) + "[" + n + "]");
                    siblings.add(new HashMap());
                } else if (tag == 12) {
                    // An End Collection with no open collection is ignored, so the top-level
                    // sibling map stays.
                    if (!path.isEmpty()) {
                        path.remove(path.size() - 1);
                        siblings.remove(siblings.size() - 1);
                    }
                } else if (tag == 8 || tag == 9 || tag == 11) {
                    // Output items (9) advance their own offsets but get no field.
                    String bitsKey = tag + ":" + reportId;
                    Integer start = (Integer) reportBits.get(bitsKey);
                    int offset = start == null ? 0 : start.intValue();
                    // Bit 0 of the main item data marks a constant: it still takes its bits but
                    // gets no field.
                    boolean constant = (unsigned & 1) != 0;
                    // Usage of the k-th control: the k-th listed usage, else usageMin + k if that
                    // stays within the range, else the last listed usage again; with usages A, B
                    // and count 3 the controls are A, B, B. With none of these it is skipped but
                    // still takes its bits.
                    for (int k = 0; k < reportCount; k++) {
                        int usage = -1;
                        if (k < usages.size()) {
                            usage = ((Integer) usages.get(k)).intValue();
                        } else if (usageMin >= 0 && usageMin + k <= usageMax) {
                            usage = usageMin + k;
                        } else if (!usages.isEmpty()) {
                            usage = ((Integer) usages.get(usages.size() - 1)).intValue();
                        }
                        if (!constant && usage >= 0 && tag != 9) {
                            StringBuilder key = new StringBuilder();
                            for (int p = 0; p < path.size(); p++) {
                                key.append(path.get(p)).append('.');
                            }
                            key.append(Integer.toHexString(usage));
                            String fieldKey = tag + ":" + key;
                            // A path that appears twice keeps its first Field.
                            if (!result.containsKey(fieldKey)) {
                                // Signed when the Logical Minimum is negative; all controls of one
                                // item share reportSize and the current report id.
                                result.put(fieldKey, new Field(tag, reportId, offset, reportSize, logicalMin < 0));
                            }
                        }
                        // The offset advances for every control, skipped or not, so later fields
                        // stay aligned.
                        offset += reportSize;
                    }
                    reportBits.put(bitsKey, Integer.valueOf(offset));
                }
                // Local state belongs to one main item and is cleared after each, collections
                // included.
                usages.clear();
                usageMin = -1;
                usageMax = -1;
            }
        }
        // Runs after the walk, so each length covers every item of its report, including items
        // after the field's own.
        for (Iterator it = result.values().iterator(); it.hasNext();) {
            Field field = (Field) it.next();
            // The entry exists, since every field was created in an item that stored its
            // "tag:reportId" offset.
            field.reportLength = (((Integer) reportBits.get(field.type + ":" + field.reportId)).intValue() + 7) / 8;
        }
        return result;
    }
}
