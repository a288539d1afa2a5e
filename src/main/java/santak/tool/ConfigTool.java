package santak.tool;

import unnamed.ConfigFile;

/**
 * A "name=value" settings file at a given path (snmpport.cfg).
 */
public class ConfigTool extends ConfigFile {

    public ConfigTool(String path) {
        this.filePath = path;
    }

    public String getFilePath() {
        return filePath;
    }

    public void readFromFile() throws Exception {
        load();
    }

    public void writeToFile() throws Exception {
        save();
    }

    /**
     * 0 when the entry is missing or not a number.
     */
    public int getInt(String name) {
        try {
            return Integer.parseInt(getValue(name));
        } catch (Exception e) {
            return 0;
        }
    }

    public void putInt(String name, int value) {
        setValue(name, String.valueOf(value));
    }
}
