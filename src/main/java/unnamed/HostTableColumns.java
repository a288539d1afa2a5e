/*
 * Defines the four host table columns. Their names double as the HostRow field names, and a static
 * map, filled when the class loads, holds one column spec per name. getTablePolicy puts the specs
 * together in name order, and captionFor finds the current caption for a spec by its id.
 */
package unnamed;

import gui.common.table.GuiBasicTablePolicy;
import gui.common.table.GuiColumnSpec;
import gui.common.table.GuiCompositeDataAccessor;
import gui.common.types.BasicStringPolicy;

import java.util.HashMap;
import java.util.Map;

public final class HostTableColumns {

   /**
    * Keyed by column name; the same four strings must appear in getColumnNames and in
    * HostRow.getFieldValue.
    */
   private static Map columnSpecs = new HashMap();

   static {
      initColumnSpecs();
   }

   public static String[] getColumnNames() {
     // A new array is built on each call.
     return (new String[] {"Hostname or IP address", "Connection State", "Product", "Powered by UPS"});
   }

   public static GuiBasicTablePolicy getTablePolicy() {
     String[] names = getColumnNames();
     GuiColumnSpec[] columns = new GuiColumnSpec[4];
     // The fixed count 4 must match the number of names; a name with no spec in the map leaves a
     // null column.
     for (int i = 0; i < 4; ++i)
       columns[i] = (GuiColumnSpec) columnSpecs.get(names[i]);
     return new GuiBasicTablePolicy(columns, new GuiCompositeDataAccessor());
   }

   public static void initColumnSpecs() {
      // Clearing first makes a repeated call replace the specs rather than add to them; captions
      // are read from AppSettings when the call runs.
      columnSpecs.clear();
      columnSpecs.put("Hostname or IP address", new GuiColumnSpec("Hostname or IP address", new BasicStringPolicy(AppSettings.getString("Dialog_ManualIP"), 8, 0), 200, false));
      columnSpecs.put("Connection State", new GuiColumnSpec("Connection State", new BasicStringPolicy(AppSettings.getString("connection.state"), 8, 0), 200, false));
      columnSpecs.put("Product", new GuiColumnSpec("Product", new BasicStringPolicy(AppSettings.getString("product"), 8, 0), 200, false));
      columnSpecs.put("Powered by UPS", new GuiColumnSpec("Powered by UPS", new BasicStringPolicy(AppSettings.getString("power.source"), 8, 0), 200, false));
   }

   /**
    * Return the caption of the column spec registered under the id of the
    * given specification, or an empty string if there is none.
    */
   public static String captionFor(GuiColumnSpec oldSpec) {
     String ret = "";
     GuiColumnSpec newSpec;
     // The lookup uses the spec's id, so any spec with a matching id gets the caption of the spec
     // now in the map.
     if ((newSpec = (GuiColumnSpec) columnSpecs.get(oldSpec.getId())) != null)
       ret = newSpec.getDataPolicy().getCaption();
     return ret;
   }

}
