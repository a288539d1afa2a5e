/*
 * Builds the column layout of a table by deciding which named columns appear and in what order,
 * then pairing each name with a prebuilt column spec. The static initializer fills columnSpecs
 * through initColumnSpecs, which reads captions from Messages and one integer per column from
 * TableConfig.instance. getFieldNames starts from the comma-separated FIELDS setting, then forces
 * a fixed set of columns in and a few out. createTablePolicy maps those names to specs. Calling
 * initColumnSpecs again rebuilds every spec from the current config and message strings.
 */
package unnamed;

import gui.common.table.GuiBasicTablePolicy;
import gui.common.table.GuiColumnSpec;
import gui.common.table.GuiCompositeDataAccessor;
import gui.common.types.BasicStringPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public final class TableColumns {
    /**
     * Keyed by the same column names used in FIELDS and TableConfig, and refilled in full by
     * initColumnSpecs.
     */
    private static Map columnSpecs = new HashMap();

    static {
        initColumnSpecs();
    }

    public static Object[] getFieldNames() {
        StringTokenizer tokenizer;
        ArrayList fieldNames = new ArrayList();
        String fields;
        // A missing FIELDS value leaves the list empty, so the result is just the forced columns:
        // Locus, IPAddress, Alias, Model, Status, Load, Link, SerialNo.
        if ((fields = TableConfig.instance.getValue("FIELDS")) != null) {
            // Empty tokens between commas are skipped, but spaces are kept. So " Model" does not
            // match Model, and Model is then appended again at the end.
            tokenizer = new StringTokenizer(fields, ",");
            while (tokenizer.hasMoreTokens()) {
                fieldNames.add(tokenizer.nextToken());
            }
        }
        // This is the same list object under a generic type, so changes made through either name
        // land in one list.
        ArrayList<String> fieldNames2 = fieldNames;
        // Example: FIELDS "Model,Vendor,Alias" keeps Model and Alias in place, appends Locus,
        // IPAddress, Status, Load and Link, and drops Vendor. SerialNo then goes last.
        addIfAbsent(fieldNames, "Locus");
        addIfAbsent(fieldNames2, "IPAddress");
        addIfAbsent(fieldNames2, "Alias");
        addIfAbsent(fieldNames2, "Model");
        addIfAbsent(fieldNames2, "Status");
        addIfAbsent(fieldNames2, "Load");
        addIfAbsent(fieldNames2, "Link");
        // These five names are dropped even if FIELDS lists them, although columnSpecs still holds
        // specs for them.
        removeField(fieldNames2, "UpsBuyTime");
        removeField(fieldNames2, "BatBuyTime");
        removeField(fieldNames2, "Vendor");
        removeField(fieldNames2, "Version");
        removeField(fieldNames2, "Type");
        // SerialNo is added after the removals, so it is always present. It goes at the end unless
        // FIELDS already placed it.
        addIfAbsent(fieldNames2, "SerialNo");
        return fieldNames2.toArray();
    }

    /**
     * A name already present keeps its position, and duplicates already in the list are left as
     * they are.
     */
    private static void addIfAbsent(ArrayList fieldNames, String field) {
        if (!fieldNames.contains(field)) {
            fieldNames.add(field);
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a name listed twice in FIELDS
     * keeps one copy.
     */
    private static void removeField(ArrayList fieldNames, String field) {
        if (fieldNames.contains(field)) {
            fieldNames.remove(field);
        }
    }

    public static GuiBasicTablePolicy createTablePolicy() {
        Object[] fieldNames;
        if ((fieldNames = getFieldNames()) == null) {
            return null;
        }
        // There is one slot per field name, in the same order. A name with no entry in columnSpecs
        // leaves its slot null.
        GuiColumnSpec[] colSpecs = new GuiColumnSpec[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            colSpecs[i] = (GuiColumnSpec) columnSpecs.get(fieldNames[i]);
        }
        return new GuiBasicTablePolicy(colSpecs, new GuiCompositeDataAccessor());
    }

    public static void initColumnSpecs() {
        // The map is cleared first so a rerun replaces every spec instead of keeping older ones.
        columnSpecs.clear();
        // Each spec takes its id, a caption from Messages and the integer TableConfig holds for
        // the same name. That integer is 8 if the stored value is missing or not a number.
        columnSpecs.put("Locus", new GuiColumnSpec("Locus", new BasicStringPolicy(Messages.getString("RootTable_ColumnName1"), 10, 0),
                TableConfig.instance.getInt("Locus"), false));
        columnSpecs.put("IPAddress", new GuiColumnSpec("IPAddress", new BasicStringPolicy(Messages.getString("Dialog_ManualIP"), 8, 0),
                TableConfig.instance.getInt("IPAddress"), false));
        columnSpecs.put("Alias", new GuiColumnSpec("Alias", new BasicStringPolicy(Messages.getString("ColumnNameRename"), 8, 0),
                TableConfig.instance.getInt("Alias"), false));
        columnSpecs.put("Model", new GuiColumnSpec("Model", new BasicStringPolicy(Messages.getString("MainLayout5Model"), 8, 0),
                TableConfig.instance.getInt("Model"), false));
        // Status and Link use the two-argument BasicStringPolicy constructor, unlike the other
        // columns.
        columnSpecs.put("Status", new GuiColumnSpec("Status", new BasicStringPolicy(Messages.getString("Dialog_AutoSearch_Status"), 10),
                TableConfig.instance.getInt("Status"), false));
        columnSpecs.put("Load", new GuiColumnSpec("Load", new BasicStringPolicy(Messages.getString("MainLayout5Load"), 5, 0),
                TableConfig.instance.getInt("Load"), false));
        columnSpecs.put("Link", new GuiColumnSpec("Link", new BasicStringPolicy(Messages.getString("Link"), 5),
                TableConfig.instance.getInt("Link"), false));
        // Vendor, Version, Type, UpsBuyTime and BatBuyTime get specs here even though
        // getFieldNames removes them from the column list.
        columnSpecs.put("Vendor", new GuiColumnSpec("Vendor", new BasicStringPolicy(Messages.getString("Vendor"), 8, 0),
                TableConfig.instance.getInt("Vendor"), false));
        columnSpecs.put("Version", new GuiColumnSpec("Version", new BasicStringPolicy(Messages.getString("Version"), 8, 0),
                TableConfig.instance.getInt("Version"), false));
        columnSpecs.put("Type", new GuiColumnSpec("Type", new BasicStringPolicy(Messages.getString("DialogCalendar2_Freq"), 8, 0),
                TableConfig.instance.getInt("Type"), false));
        columnSpecs.put("SerialNo", new GuiColumnSpec("SerialNo", new BasicStringPolicy(Messages.getString("SerialNumber"), 8, 0),
                TableConfig.instance.getInt("SerialNo"), false));
        columnSpecs.put("UpsBuyTime", new GuiColumnSpec("UpsBuyTime", new BasicStringPolicy(Messages.getString("MainLayoutUPSSetupTime"), 20, 0),
                TableConfig.instance.getInt("UpsBuyTime"), false));
        columnSpecs.put("BatBuyTime", new GuiColumnSpec("BatBuyTime", new BasicStringPolicy(Messages.getString("MainLayoutBatterySetupTime"), 20, 0),
                TableConfig.instance.getInt("BatBuyTime"), false));
    }

    public static String getCurrentCaption(GuiColumnSpec columnSpec) {
        GuiColumnSpec spec;
        String caption = "";
        // The lookup uses the id in the current map, so after a rebuild the caller gets the fresh
        // caption rather than the one in its own spec. An unknown id gives an empty string.
        if ((spec = (GuiColumnSpec) columnSpecs.get(columnSpec.getId())) != null) {
            caption = spec.getDataPolicy().getCaption();
        }
        return caption;
    }
}
