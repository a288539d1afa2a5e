/*
 * Singleton that, on first getInstance, points Log4j 2 at config/log4j2.xml, reloads it and then
 * sets the root logger level from the application's log4j.logger.level setting. The static debug
 * and error methods write through this class's logger.
 */
package unnamed;

import java.io.File;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

public class LogConfig {
    private static Logger logger = LogManager.getLogger(LogConfig.class.getName());
    private static LogConfig instance = null;

    private LogConfig() {
        LoggerContext logContext = (LoggerContext) LogManager.getContext(false);
        File conFile = new File("config/log4j2.xml");
        logContext.setConfigLocation(conFile.toURI());
        logContext.reconfigure();

        Configuration configuration = logContext.getConfiguration();
        // The empty name selects the root logger config, so the level applies to every logger that
        // inherits from it.
        LoggerConfig config = configuration.getLoggerConfig("");
        ConfigFile cf = AppConfig.getInstance();
        String level = "DEBUG";
        String configLevel = cf.getValue("log4j.logger.level");

        // A missing or empty setting becomes DEBUG.
        configLevel = (configLevel != null && !"".equals(configLevel)) ? configLevel : level;
        logger.info("LogFileManager : setLevel() : ConfigFile: log4j.logger.level=" + configLevel);

        // Matching ignores case, so "warn" selects WARN; an unrecognized value such as "TRACE"
        // falls through to INFO.
        if (Level.FATAL.toString().equalsIgnoreCase(configLevel)) {
            config.setLevel(Level.FATAL);
        } else if (Level.ERROR.toString().equalsIgnoreCase(configLevel)) {
            config.setLevel(Level.ERROR);
        } else if (Level.WARN.toString().equalsIgnoreCase(configLevel)) {
            config.setLevel(Level.WARN);
        } else if (Level.INFO.toString().equalsIgnoreCase(configLevel)) {
            config.setLevel(Level.INFO);
        } else if (Level.DEBUG.toString().equalsIgnoreCase(configLevel)) {
            config.setLevel(Level.DEBUG);
        } else {
            config.setLevel(Level.INFO);
        }
        // Pushes the changed level to the live loggers; without this call the new level would not
        // take effect.
        logContext.updateLoggers();
    }

    public static LogConfig getInstance() {
        // Created on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new LogConfig();
        }
        return instance;
    }

    public static void debug(String message) {
        logger.debug(message);
    }

    public static void error(String error) {
        logger.error(error);
    }
}
