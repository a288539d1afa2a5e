/*
 * Saves lists as pretty-printed JSON files and reads an array of localShutdownParameter back from
 * such a file, using Gson in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pelrenex.localShutdown.localShutdownParameter;

public final class JsonStore {

    private static Gson gson =new Gson();
    private static Gson prettyGson =new GsonBuilder().setPrettyPrinting().create();


    public static void saveList(String filename, ArrayList<?> nodeList)
            throws FileNotFoundException, IOException {
        File file=new File(filename);
        if (!file.exists()) {
            file.createNewFile();
        }
        String jsonString=prettyGson.toJson(nodeList);
        // Opening the FileWriter without append truncates the file, so only the new JSON remains
        // after the write.
        FileWriter fileWriter = new FileWriter(filename);
        try {
            fileWriter.write("");
            fileWriter.flush();
            fileWriter.write(jsonString);
        } finally {
            fileWriter.close();
        }
    }

    public static List<localShutdownParameter> loadParameters(String filename)
            throws FileNotFoundException, IOException {
        File file=new File(filename);
        // A missing or zero-length file yields null rather than an empty list, so callers must
        // check for null.
        if (file.exists() && file.length() != 0) {
            BufferedReader br=new BufferedReader(new FileReader(filename));
            try {
                localShutdownParameter[] parameters=gson.fromJson(br, localShutdownParameter[].class);
                // Arrays.asList gives a fixed-size list backed by the parsed array; adding or
                // removing elements throws UnsupportedOperationException.
                return Arrays.asList(parameters);
            } finally {
                br.close();
            }
        }
        return null;
    }

}
