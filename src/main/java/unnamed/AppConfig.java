/*
 * Eager singleton holding the application's properties, loaded from config/config.properties when
 * the class loads. A failing load is swallowed, so the instance is still created.
 */
package unnamed;

import java.io.File;

public final class AppConfig extends ConfigFile
{
  private static AppConfig instance = new AppConfig();

  private AppConfig()
  {
    try
    {
      this.filePath = "config";
      load();
    } catch (Exception localException) {
    }
  }

  public static AppConfig getInstance() {
    return instance;
  }

  @Override
  public final String getFilePath()
  {
    return this.filePath + File.separator + "config.properties";
  }
}
