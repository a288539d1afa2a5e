/*
 * Singleton that stores a default string per table column name before calling load(). getFilePath
 * names config/tableConfig.ini under the work directory, and getInt reads a stored value as an
 * int.
 */
package unnamed;

import santak.tool.Tool;

public final class TableConfig extends ConfigFile {
    public static TableConfig instance = new TableConfig();

    private TableConfig() {
        TableConfig s = this;
        s.setValue("Locus", "112");
        s.setValue("IPAddress", "90");
        s.setValue("Alias", "90");
        s.setValue("Model", "90");
        s.setValue("Status", "112");
        s.setValue("Load", "57");
        s.setValue("Link", "57");
        s.setValue("Vendor", "90");
        s.setValue("Version", "90");
        s.setValue("Type", "90");
        s.setValue("SerialNo", "90");
        s.setValue("UpsBuyTime", "224");
        s.setValue("BatBuyTime", "224");
        try {
            // Any exception from load() is swallowed, so construction still completes with the
            // defaults already set.
            load();
        } catch (Exception ex) {
        }
    }

    @Override
    public final String getFilePath() {
        return Tool.getWorkDir() + Tool.separator() + "config/tableConfig.ini";
    }

    public final int getInt(String fieldName) {
        try {
            // parseInt rejects null and non-numeric text, so a missing name or a value such as
            // "abc" yields 8.
            return Integer.parseInt(getValue(fieldName));
        } catch (Exception ex) {
            return 8;
        }
    }
}
