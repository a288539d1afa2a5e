/*
 * Builds and runs the main monitoring window. main() shows a progress splash, connects to the RMI
 * service, stores file paths and defaults as AppSettings parameters, creates every menu, the
 * toolbar and the card panels, then shows the frame and starts a RefreshThread. Almost all state
 * is kept in static fields (platformType, connectionMode, deviceType, portIndex, deviceIndex,
 * currentView). The tree-selection methods write these fields, and refreshMenuEnable,
 * updateMenuState, the dialog handlers and sendCancelTest read them. main must finish first,
 * because the menu items, toolBar, cardLayout and labels stay null until it assigns them, and
 * every other method dereferences them.
 */
package manager2;

import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import com.borland.jbcl.layout.XYLayout;

import gui.common.GuiStyleConstants;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import manager2.table.DeviceListPane;
import manager2.vm.VMPanel;

import santak.tool.Strtool;

import unnamed.TimestampListener;
import unnamed.DeviceMenus;
import unnamed.SnmpManager;
import unnamed.PortSpec;
import unnamed.DeviceData;
import unnamed.LargeLayoutMetrics;
import unnamed.LayoutMetrics;
import unnamed.RefreshThread;
import unnamed.AppSettings;
import unnamed.TableConfig;
import unnamed.TreeNodeData;
import unnamed.CancelMarker;
import unnamed.StatusUtils;
import unnamed.RemoteAgentRegistry;
import unnamed.JavaVersion;
import unnamed.MenuActions;
import unnamed.BitUtil;
import unnamed.WizardMenu;
import unnamed.OpenWizardAction;

import wizard.dlg.SantWizardDlg;

import jalnono.SimpleRMIInterface;

public class Manager2 implements Runnable {
    /**
     * Stays null until main calls AppSettings.connectRmi. If it is still null after that call,
     * main shows a message for 5 seconds and exits with -1, so no window is ever built without it.
     */
    public static SimpleRMIInterface rmiService = null;

    /**
     * First set from BitUtil.detectPlatform, then overwritten after the local buffer is
     * initialised. It is the first argument of nearly every AppSettings parameter call. A value of
     * 0 at startup makes main exit.
     */
    public static int platformType;

    public static Locale locale;
    public static ResourceBundle resourceBundle = null;

    /**
     * 0 selects the local path for node resolution and parameter reads. Mode 3 makes
     * updateMenuState disable all control items. Mode 2 together with adminLoggedIn makes
     * refreshMenuEnable disable every menu. main and switchAgent both force it back to 0.
     */
    public static int connectionMode = 0;

    public static String currentAddress = "";
    static String localIpAddress = "";

    public static String hostName = "";
    /**
     * Computed once when the class is loaded, before main runs. main copies it into currentAddress
     * and SnmpManager.hostName, and uses it for the broadcast-address setup.
     */
    public static String localIp = BitUtil.getLocalIp();
    public static String remoteHost = "";

    public static RemoteAgent remoteAgent = null;
    /**
     * Created when the class loads. Every dialog uses it as owner, and every centering calculation
     * reads its size and location. main shows it only after pack and after the splash frame is
     * disposed.
     */
    public static JFrame mainFrame = new JFrame("Winpower" + " -- Manager2");
    /**
     * Width of the tree pane and x origin of the card panel and chart panel. main lowers it from
     * 160 to 150 for platforms 8 and 24 before the split divider is placed.
     */
    private static int treeWidth = 160;
    /**
     * Created in main with a BezierAnim. The window listener stops its surface animation when the
     * frame is iconified and restarts it when the frame is restored.
     */
    public static DemoPanel chartPanel = null;
    /**
     * Index 0 to 5 into the six bottom-image radio items, loaded from parameter 404.
     * refreshDisplayLater writes it back to 404, and selectBackgroundStyle and main map it to a
     * selected item.
     */
    static int backgroundStyle = 0;

    private static JScrollPane inverterTablePane = new JScrollPane();
    private static JScrollPane stsTablePane = new JScrollPane();
    private static JScrollPane rectifierTablePane = new JScrollPane();

    static {
        new JTable();
        new JTable();
        new JTable();
    }

    private static VMPanel vmPanel;

    private static JButton downParaButton = null;
    private static JButton calendarButton = null;
    private static JButton eventActButton = null;
    private static JButton eventLogButton = null;
    private static JButton dataLogButton = null;
    private static JButton helpButton = null;
    private static JButton webButton = null;
    public static JLabel statusLabel = null;

    private static JLabel infosecLabel = null;
    private static JPanel topPanel;
    private static XYLayout topLayout = new XYLayout();

    /**
     * Starts at 3 but main overwrites it from parameter 1101. It selects the checked language
     * item, the help subfolder in showHelp and the language AppSettings loads texts for.
     */
    public static int languageIndex = 3;

    /**
     * Together with portIndex and deviceIndex, this is written by the select*Node methods.
     * updateMenuState, updateDeviceTables, buildToolBar, showUpsControlDialog and sendCancelTest
     * read all three. They describe the device behind the last tree selection.
     */
    public static int deviceType = 0;
    public static int dateFormat = 0;
    public static int portIndex = 0;
    public static int deviceIndex = 0;
    public static int spareIndex = 0;

    /**
     * Text of the selected port node. showUpsControlDialog compares it with "USB" to choose a
     * separate dialog for device type 15.
     */
    public static String selectedNodeName = "";

    private static JToolBar toolBar;

    /**
     * Both colours are replaced in main by RGB triples read from parameters 439–441 (normal) and
     * 445–447 (alarm).
     */
    public static Color normalColor = Color.black;
    public static Color alarmColor = Color.red;

    private static JMenuItem exitItem;
    private static JMenu systemMenu;
    private static JMenu monitorMenu;
    private static JMenuItem customAgentItem;
    public static JMenuItem autoSearchItem;
    public static JMenuItem comPortSetupItem;
    private static JMenuItem modbusItem;

    private static JMenu setupMenu;

    private static JMenuItem managementItem;
    private static JMenuItem eventSetupItem;
    private static JMenuItem shutdownItem;
    public static JMenuItem setupRecordsItem;
    private static JMenuItem smtpItem;
    private static JMenuItem smsItem;
    private static JMenuItem permissionItem;
    public static WizardMenu wizardMenu;

    public static JMenuItem modelSetupItem;
    private static JMenuItem wakeUpItem;
    private static JMenu preferenceMenu;
    private static JMenu bottomImageMenu;

    private static JRadioButtonMenuItem noneImageItem;
    private static JRadioButtonMenuItem colorImageItem;
    private static JRadioButtonMenuItem gradientImageItem;
    private static JRadioButtonMenuItem textImageItem;

    private static JRadioButtonMenuItem gridImageItem;

    private static JRadioButtonMenuItem pictureImageItem;

    private static JMenu tempMenu;
    private static JRadioButtonMenuItem celsiusItem;
    private static JRadioButtonMenuItem fahrenheitItem;
    private static JMenu dateFormatMenu;
    private static JRadioButtonMenuItem yymmddItem;
    private static JRadioButtonMenuItem mmddyyItem;

    private static JRadioButtonMenuItem ddmmyyItem;

    /**
     * Each ButtonGroup makes its radio items mutually exclusive, so setSelected on one item clears
     * the others in the same submenu.
     */
    private static ButtonGroup languageGroup = new ButtonGroup();
    private static ButtonGroup bottomImageGroup = new ButtonGroup();
    private static ButtonGroup tempGroup = new ButtonGroup();
    private static ButtonGroup dateFormatGroup = new ButtonGroup();
    private static JMenuItem advanceItem;
    private static JMenu helpMenu;
    private static JMenuItem aboutItem;
    private static JMenuItem helpContentItem;
    private static JMenu controlMenu;

    public static JMenuItem bootItem;
    public static JMenuItem immediateControlItem;
    public static JMenuItem cancelTestItem;
    public static JMenuItem upsControlParaItem;
    public static JMenuItem calendarItem;
    private static JMenuItem batteryCtlParaItem;
    public static JMenuItem selfTestItem;
    private static JMenuItem lightingItem;
    private static JMenuItem outletControlItem;
    private static JMenuItem batTestSettingItem;
    private static JMenu logsMenu;
    public static JMenuItem eventLogItem;
    public static JMenuItem dataLogItem;
    private static JMenuItem internalAlarmItem;
    private static JMenu languageMenu;

    private static JRadioButtonMenuItem englishItem;
    private static JRadioButtonMenuItem chineseTradItem;
    private static JRadioButtonMenuItem chineseSimpItem;
    private static JRadioButtonMenuItem germanItem;
    private static JRadioButtonMenuItem frenchItem;
    private static JRadioButtonMenuItem italianItem;
    private static JRadioButtonMenuItem spanishItem;
    private static JRadioButtonMenuItem polishItem;
    private static JRadioButtonMenuItem turkishItem;
    private static JRadioButtonMenuItem russianItem;
    private static JRadioButtonMenuItem portugueseItem = null;
    private static JRadioButtonMenuItem iranianItem = null;
    private static JRadioButtonMenuItem thaiItem = null;
    private static JRadioButtonMenuItem japaneseItem = null;
    private static JRadioButtonMenuItem arabicItem = null;
    private static JRadioButtonMenuItem ukrainianItem = null;
    private static JMenu adminLoginMenu = null;
    public static JCheckBoxMenuItem acceptControlItem = null;
    public static JMenuItem webServerControlItem;
    public static JMenuItem webUrlViewItem;

    static Font menuFont;

    private static JMenuBar menuBar;

    /**
     * Used in updateMenuState (cancel test needs it true) and refreshMenuEnable (the auto-search
     * item follows it, and the management item is enabled only when it is false). switchAgent and
     * applyAcceptControl reset it to false.
     */
    public static boolean controlAccepted = false;
    /**
     * When true in connection mode 2, refreshMenuEnable disables every menu and returns before any
     * per-item logic runs.
     */
    public static boolean adminLoggedIn = false;

    /**
     * main registers its menu listeners against this object. The toolbar listeners construct fresh
     * Manager2 objects instead; since the constructor sets no state, both routes reach the same
     * static fields.
     */
    public static Manager2 instance = new Manager2();

    /**
     * The tree's scroll pane goes on the left and cardPanel on the right. main sets the divider to
     * treeWidth and gives the left side 28 % of any extra width.
     */
    private static JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
    private static CardLayout cardLayout;

    private static JPanel cardPanel;

    /**
     * Mirrors the card most recently shown in cardLayout ("table", "chart", "VMotion",
     * "tableInverter", "tableSTS" or "tableRectifier"). Every cardLayout.show call must update it,
     * because menu enabling, SNMP buffer commands and table colouring all test this string.
     */
    public static String currentView = "";

    /**
     * Supplies the frame's initial width and height and the minimum size used for the card panel
     * and chart panel.
     */
    public static LayoutMetrics layoutSettings = new LargeLayoutMetrics();

    /**
     * Created and started with 131 only at the end of main. The window-closing handler and
     * exitFromMenu stop it before calling exitApplication.
     */
    static RefreshThread refreshTimer = null;

    public static int startupState = 0;

    /**
     * Allocates only local arrays and touches no field. Creating a Manager2 therefore has no side
     * effect, and every instance works on the same static state.
     */
    private Manager2() {
        String[] names = new String[20];
        String[] values = new String[25];
        String[] units = new String[12];
    }

    @Override
    public void run() {
    }

    /**
     * Builds a file URL to a JavaHelp helpset below the install path stored in parameter 124, then
     * opens it through a HelpBroker. Any failure, including a bad URL or a missing helpset, is
     * caught and printed, and no help window appears.
     */
    final void showHelp()
    {
        try{
            ClassLoader cl=getClass().getClassLoader();
            URL url=null;
            // main stores the install path in parameter 124, so this reads that directory back.
            // The path must end with a separator, because "help" is appended directly.
            String help_path=AppSettings.getStringParam(platformType,124,-1,0);
            String language="";
            // Only indices 1 and 3 have their own help folders; every other language, including 4,
            // uses the "/en" folder.
            switch (languageIndex)
            {
                case 1:
                    JavaVersion.isFeatureTwoEnabled();
                    language="/tch";
                    break;
                case 3:
                    JavaVersion.isFeatureTwoEnabled();
                    language="/prc";
                    break;
                case 4:
                    language="/en";
                    break;
                default:
                    language="/en";
                    break;
            }
            // Prefixes "file:" for absolute Unix-style paths and "file:/" otherwise. An empty path
            // makes charAt throw, which the catch below reports. Example: "C:/App/" with
            // languageIndex 3 becomes "file:/C:/App/help/prc/Application_Online_Help.hs".
            if(help_path.charAt(0)=='/')
                help_path="file:"+help_path;
            else
                help_path="file:/"+help_path;
            help_path+="help";
            help_path+=language;
            help_path+="/Application_Online_Help.hs";
            url=new URL(help_path);
            HelpSet set=new HelpSet(cl,url);
            HelpBroker broker =set.createHelpBroker();
            broker.setDisplayed(true);
        }
        catch(Exception ee)
        {
            System.out.println("create helpset error!"+ee.toString());
            ee.printStackTrace();
        }
    }

    /**
     * Queues the cancel-test command on the Swing event thread. It derives a hex argument from
     * device parameter 2204, sends the command over channel 14, then sets device parameter 605 to
     * 1 for the same port and unit.
     */
    public static void sendCancelTest() {
        SwingUtilities.invokeLater( new Runnable() {
            public final void run() {
                 int temp_uValue = 0;
                 // Device types 6, 8, 17 and 9 always address unit 0. All other types address the
                 // currently selected deviceIndex.
                 if (deviceType !=6 && deviceType !=8 && deviceType !=17 && deviceType !=9)
                      temp_uValue = deviceIndex;

                 int temp_nValue = AppSettings.getDeviceParam(platformType, 2204,portIndex,connectionMode, temp_uValue );
                 String tempcommand = "CT";
                 String tempinfo_char = "";
                 try {
                        tempinfo_char = Integer.toHexString(temp_nValue);
                        tempinfo_char = tempinfo_char.toUpperCase();
                 } catch (Exception e) {
                        tempinfo_char = "";
                 }

                 // Pads the hex argument to two digits. Example: 10 gives "A", so the command is
                 // "CT,0A"; 200 gives "C8", so it is "CT,C8". Negative values and values of 256 or
                 // more fall through, and the bare "CT" is sent.
                 if (temp_nValue >= 0 && temp_nValue <16)
                 {
                    tempcommand = "CT,0"+tempinfo_char;
                 } else if (temp_nValue >=16 && temp_nValue <256)
                 {
                    tempcommand = "CT,"+tempinfo_char;
                 }

                 AppSettings.sendCommand(tempcommand, 14);

                 // The parameter is written only after sendCommand returns, on the same
                 // event-thread pass.
                 AppSettings.setDeviceParam(platformType, 605,1,"",-1,portIndex,temp_uValue, -1, connectionMode);
            }
        });
    }

    /**
     * Stores backgroundStyle in parameter 404 and flushes the buffer. Both run later on the event
     * thread, after the menu action that changed the field has returned.
     */
    void refreshDisplayLater() {
        SwingUtilities.invokeLater( new Runnable() {
            public final void run() {
                AppSettings.setParam(platformType, 404, backgroundStyle, "", -1, 0);
                AppSettings.flushBuffer(platformType, 0);
            }
        });
    }

    /**
     * Stores DeviceData.tempUnit in parameter 1103, repeats the chart-view SNMP buffer requests,
     * and flushes. updateDeviceTables reads 1103 to choose Celsius or Fahrenheit.
     */
    void refreshTablesLater() {
        SwingUtilities.invokeLater( new Runnable() {
            public final void run() {
                AppSettings.setParam(platformType, 1103, DeviceData.tempUnit, "", -1, 0);
                sendSnmpBufferCommands();
                AppSettings.flushBuffer(platformType, 0);
            }
        });
    }

    /**
     * Stores dateFormat in parameter 1102 before updateMenuTexts runs. updateMenuTexts reads 1102
     * back into dateFormat, so the write must come first or the old format would return.
     */
    void refreshRemoteBufferLater() {
        SwingUtilities.invokeLater( new Runnable() {
            public final void run() {
                AppSettings.setParam(platformType, 1102, dateFormat, "", -1, 0);

                updateMenuTexts();
                AppSettings.flushBuffer(platformType, 0);
            }
        });
    }

    /**
     * Applies a new languageIndex on the event thread. The steps run in this order: store it in
     * 1101, set parameter 116 to 1, switch AppSettings to the new language, then reload every
     * visible text and rebuild the tree. The buffer is flushed last.
     */
    public final void applyLanguageLater() {
        SwingUtilities.invokeLater( new Runnable() {
            public final void run() {
                menuFont = AppSettings.getFont(0,0,12);
                AppSettings.setParam(platformType, 1101, languageIndex, "", -1, 0);
                AppSettings.setParam(platformType, 116, 1, "", -1, 0);
                // Must run before updateMenuTexts and updateColumnNames. Both fetch strings
                // through AppSettings.getText, so they would otherwise reload the previous
                // language.
                AppSettings.setLanguage(languageIndex);
                updateMenuTexts();
                updateColumnNames();
                DeviceMenus.refreshLanguage();
                // Re-initialises the tree with argument 0; main's first build uses 1.
                TreeManager.instance.initialize(0);
                DemoSurface.Layout_Low = 1;
                AppSettings.flushBuffer(platformType, 0);
            }
        });
    }

    /**
     * Pushes a localized string into every menu item, toolbar tooltip and DeviceData label field.
     * It dereferences all components main creates, so calling it earlier throws
     * NullPointerException. It ends by repeating the chart-view SNMP buffer requests.
     */
    public final void updateMenuTexts() {
        preferenceMenu.setText(AppSettings.getText("MenuPreference"));
        bottomImageMenu.setText(AppSettings.getText("MenuBottomImage"));
        noneImageItem.setText(AppSettings.getText("MenuBINone"));
        colorImageItem.setText(AppSettings.getText("MenuBIColor"));
        gradientImageItem.setText(AppSettings.getText("MenuBIGradient"));
        textImageItem.setText(AppSettings.getText("MenuBIText"));
        gridImageItem.setText(AppSettings.getText("MenuBIGrid"));
        pictureImageItem.setText(AppSettings.getText("MenuBIPicture"));
        tempMenu.setText(AppSettings.getText("MenuPreferenceTemp"));
        advanceItem.setText(AppSettings.getText("DialogToolBarAdvance"));
        celsiusItem.setText(AppSettings.getText("MenuTempC"));
        fahrenheitItem.setText(AppSettings.getText("MenuTempF"));
        dateFormatMenu.setText(AppSettings.getText("MenuPreferenceDateFormat"));
        yymmddItem.setText(AppSettings.getText("MenuYYMMDD"));
        mmddyyItem.setText(AppSettings.getText("MenuMMDDYY"));
        ddmmyyItem.setText(AppSettings.getText("MenuDDMMYY"));
        helpMenu.setText(AppSettings.getText("MenuHelp"));
        aboutItem.setText(AppSettings.getText("MenuHelpAbout"));
        helpContentItem.setText(AppSettings.getText("MenuHelpContent"));
        controlMenu.setText(AppSettings.withMnemonic(AppSettings.getText("MenuControl"),'C'));
        immediateControlItem.setText(AppSettings.getText("MenuControl_Immediately"));
        cancelTestItem.setText(AppSettings.getText("MenuControl_CancelTest"));
        upsControlParaItem.setText(AppSettings.getText("MenuControl_UPSCtlPara"));
        batteryCtlParaItem.setText(AppSettings.getText("MenuControl_BatteryCtlPara"));
        lightingItem.setText(AppSettings.getText("Dialog_Lighting_Tile"));
        outletControlItem.setText(AppSettings.withMnemonic(AppSettings.getBundleText("OutletControl"),'L'));
        batTestSettingItem.setText(AppSettings.withMnemonic(AppSettings.getBundleText("menu.battest.setting"), 'S'));
        calendarItem.setText(AppSettings.getText("MenuControl_Calendar"));
        bootItem.setText(AppSettings.getText("MenuControl_Boot"));
        selfTestItem.setText(AppSettings.getText("MenuControl_Self"));
        logsMenu.setText( AppSettings.getText("MenuLogs"));
        eventLogItem.setText(AppSettings.getText("MenuLogsEvent"));
        internalAlarmItem.setText( AppSettings.getText("Dialog_DeviceInternalAlarm"));
        dataLogItem.setText( AppSettings.getText("MenuLogsData"));
        exitItem.setText( AppSettings.getText("MenuUPSExit"));
        systemMenu.setText( AppSettings.getText("MenuSystem"));
        monitorMenu.setText(AppSettings.getText("MenuMonitor"));
        webServerControlItem.setText(AppSettings.withMnemonic(AppSettings.getBundleText("menu.web.server.control"),'W'));
        webUrlViewItem.setText(AppSettings.withMnemonic(AppSettings.getBundleText("MenuWebURLView"),'U'));

        customAgentItem.setText(AppSettings.getText("MenuCustomAgent"));
        autoSearchItem.setText(AppSettings.getText("menuAutoSearchUPS"));
        comPortSetupItem.setText(AppSettings.getText("MenuSetupCOMPortSetup"));
        modbusItem.setText(AppSettings.getText("dialog.modbustcp.menu"));

        setupMenu.setText( AppSettings.getText("MenuSetup"));
        managementItem.setText( AppSettings.getText("MenuSetupByManagement"));
        eventSetupItem.setText(AppSettings.getText("MenuSetupEventSetup"));
        shutdownItem.setText(AppSettings.getText("MenuSetupShutdownArgument"));
        setupRecordsItem.setText(AppSettings.getText("MenuSetupRecords"));
        smtpItem.setText(AppSettings.getText("MenuSetupSMTPSetup"));
        smsItem.setText(AppSettings.getText("Dialog_SMS_Setting"));
        permissionItem.setText(AppSettings.getText("MenuSetupAgentPermissionSetup"));
        wizardMenu.menuItem.setText(AppSettings.getText("w.menu_wizard"));

        modelSetupItem.setText(AppSettings.getText("MenuSetupModel"));
        wakeUpItem.setText(AppSettings.withMnemonic(AppSettings.getText("WakeUP"),'A'));
        acceptControlItem.setText(AppSettings.getText("Dialog_Manager_Accept_Control"));
        adminLoginMenu.setText(AppSettings.getText("Administrator_Login"));
        DeviceMenus.updateTexts();
        TreeManager.instance.menuItem.setText(AppSettings.getText("DialogEventLogDelete"));
        // The language menu and its items use fixed English strings, not getText lookups, so they
        // stay the same whatever languageIndex selects.
        languageMenu.setText("Language");
        spanishItem.setText("Spanish");
        englishItem.setText("English");
        germanItem.setText("German");
        chineseSimpItem.setText("Chinese(Simplified)");
        chineseTradItem.setText("Chinese(Traditional)");
        frenchItem.setText("French");
        italianItem.setText("Italian");
        polishItem.setText("Polish");

        turkishItem.setText("Turkish");
        russianItem.setText("Russian");
        portugueseItem.setText("Portuguese");
        iranianItem.setText("Iranian");
        thaiItem.setText("Thai");
        japaneseItem.setText("Japanese");
        arabicItem.setText("Arabic");
        ukrainianItem.setText("Ukrainian");

        // Tooltips are reapplied here because buildToolBar sets only the first button's tooltip,
        // and only on its first build.
        downParaButton.setToolTipText( AppSettings.getText("ToolBarDownPara"));
        calendarButton.setToolTipText(AppSettings.getText("ToolBarCalendar"));
        eventActButton.setToolTipText(AppSettings.getText("ToolBarEvtAct"));
        eventLogButton.setToolTipText(AppSettings.getText("ToolBarEvtLog"));
        dataLogButton.setToolTipText( AppSettings.getText("ToolBarDataLog"));
        helpButton.setToolTipText(AppSettings.getText("ToolBarHelp"));
        webButton.setToolTipText("www.upsvendor.example");

        // Runs only when the status label already shows text, which buildToolBar sets only in the
        // searching or readdressing states. In local mode it chooses the searching message when
        // parameter 114 is 1.
        if (statusLabel.getText() != null && !statusLabel.getText().equals(""))
        {
            if (connectionMode == 0) {
                int tempautosearch = AppSettings.getIntParam(platformType, 114, -1, 0);
                if (tempautosearch == 1) {
                    statusLabel.setText(AppSettings.getText("MainLayout_SearchingUPS"));
                } else {
                    statusLabel.setText( AppSettings.getText("MainLayout_ReAddressing"));
                }
            }
            else {
                statusLabel.setText("");
            }
            // Rebuilds the toolbar with flag 0, which clears it and re-adds the buttons. It may
            // then rewrite or clear the status text set just above.
            buildToolBar(0);
        }

        AppSettings.updateTitle(hostName);
        DeviceData.identModelLabel  = AppSettings.getText("MainIdentModel");

        // Re-reads the stored date format, so dateFormat always matches parameter 1102 after a
        // text refresh. main relies on this to select the date-format radio item.
        dateFormat = AppSettings.getIntParam(platformType, 1102, -1, 0);
        DeviceData.primaryStatusLabel   = AppSettings.getText(DeviceData.primaryStatusKey);
        DeviceData.secondaryStatusLabel  = AppSettings.getText(DeviceData.secondaryStatusKey);
        DeviceData.inputVoltLabel = AppSettings.getText("MainInputVolt");
        DeviceData.inputFreqLabel = AppSettings.getText("MainInputFreq");
        DeviceData.batteryVoltLabel = AppSettings.getText("MainBatteryV");
        DeviceData.batteryTempLabel = AppSettings.getText("MainBatteryTemp");
        DeviceData.batteryCapacityLabel = AppSettings.getText("MainBatteryCapacity");
        DeviceData.outputLoadLabel = AppSettings.getText("MainOutputLoad");
        DeviceData.onBatteryLabel = AppSettings.getText("MainOnBattery");
        DeviceData.shutdownTimeLabel = AppSettings.getText("DialogShutdownTime");

        DeviceData.outputVoltageLabel = AppSettings.getText("MainLayout5Voltage");
        DeviceData.voltageRLabel = AppSettings.getText("MainLayout5VoltageR");
        DeviceData.voltageSLabel = AppSettings.getText("MainLayout5VoltageS");
        DeviceData.voltageTLabel = AppSettings.getText("MainLayout5VoltageT");
        DeviceData.voltageRSLabel = AppSettings.getText("MainLayout5VoltageRS");
        DeviceData.voltageSTLabel = AppSettings.getText("MainLayout5VoltageST");
        DeviceData.voltageTRLabel = AppSettings.getText("MainLayout5VoltageTR");
        DeviceData.frequencyLabel = AppSettings.getText("MainLayout5Frequency");
        DeviceData.positiveVoltLabel = AppSettings.getText("MainLayoutPositiveVolt");
        DeviceData.negativeVoltLabel = AppSettings.getText("MainLayoutNegativeVolt");
        DeviceData.maxVoltLabel = AppSettings.getText("MainLayout5MaxVolt");
        DeviceData.minVoltLabel = AppSettings.getText("MainLayout5MinVolt");
        DeviceData.loadLabel = AppSettings.getText("MainLayout5Load");
        DeviceData.currentLabel = AppSettings.getText("MainLayout5Current");
        DeviceData.currentRLabel = AppSettings.getText("MainLayout5CurrentR");
        DeviceData.currentSLabel = AppSettings.getText("MainLayout5CurrentS");
        DeviceData.currentTLabel = AppSettings.getText("MainLayout5CurrentT");
        DeviceData.loadWRLabel = AppSettings.getText("MainLayout5LoadWR");
        DeviceData.loadWSLabel = AppSettings.getText("MainLayout5LoadWS");
        DeviceData.loadWTLabel = AppSettings.getText("MainLayout5LoadWT");
        DeviceData.loadVARLabel = AppSettings.getText("MainLayout5LoadVAR");
        DeviceData.loadVASLabel = AppSettings.getText("MainLayout5LoadVAS");
        DeviceData.loadVATLabel = AppSettings.getText("MainLayout5LoadVAT");
        DeviceData.loadWLabel = AppSettings.getText("MainLayout5LoadW");
        DeviceData.loadVALabel = AppSettings.getText("MainLayout5LoadVA");
        DeviceData.loadWLabel = AppSettings.getText("MainLayout5LoadW");

        DeviceData.modelLabel = AppSettings.getText("MainLayout5Model");
        DeviceData.serialNumberLabel = AppSettings.getText("SerialNumber");
        DeviceData.comPortLabel = AppSettings.getText("MainLayout5ComPort");
        DeviceData.temperatureLabel = AppSettings.getText("MainLayout5Temperature");
        DeviceData.snmpIpLabel = AppSettings.getText("SNMP_IPAddress");
        DeviceData.positiveBusVoltLabel = AppSettings.getText("MainLayout5PositiveBUSVolt");
        DeviceData.negativeBusVoltLabel = AppSettings.getText("MainLayout5NegativeBUSVolt");
        DeviceData.standardVoltLabel = AppSettings.getText("MainLayout5StandardVolt");
        DeviceData.capacityLabel = AppSettings.getText("MainLayout5Capacity");
        DeviceData.bpsVoltLabel = AppSettings.getText("layout5.bps.volt");
        DeviceData.bpsVoltageRLabel = AppSettings.getText("MainLayout5BpsVoltageR");
        DeviceData.bpsVoltageSLabel = AppSettings.getText("MainLayout5BpsVoltageS");
        DeviceData.bpsVoltageTLabel = AppSettings.getText("MainLayout5BpsVoltageT");
        DeviceData.bpsVoltageRSLabel = AppSettings.getText("MainLayout5BpsVoltageRS");
        DeviceData.bpsVoltageSTLabel = AppSettings.getText("MainLayout5BpsVoltageST");
        DeviceData.bpsVoltageTRLabel = AppSettings.getText("MainLayout5BpsVoltageTR");
        DeviceData.bpsFreqLabel = AppSettings.getText("MainLayout5BpsFreq");
        DeviceData.batteryRemainTimeLabel = AppSettings.getText("MainLayout5BatteryRemainTime");
        DeviceData.batteryNumberLabel = AppSettings.getText("MainLayout5BatteryNumber");
        DeviceData.batteryTempDetailLabel = AppSettings.getText("MainLayout5BatteryTemp");
        DeviceData.abmStateLabel = AppSettings.getText("MSG_ABMSTATE");
        DeviceData.hzUnit  = AppSettings.getText("MainLayout5Hz");
        DeviceData.percentUnit = AppSettings.getText("MainLayout5Percent");
        DeviceData.kwUnit = AppSettings.getText("MainLayout5KW");
        DeviceData.kvaUnit = AppSettings.getText("MainLayout5KVA");
        DeviceData.wattUnit = AppSettings.getText("MainLayout5W");
        DeviceData.vaUnit = AppSettings.getText("MainLayout5VA");
        DeviceData.ampUnit = "A";

        DeviceData.upsStatusLabel = AppSettings.getText("MainLayout5UPSStatus");
        DeviceData.modelNameLabel = AppSettings.getText("MainLayout_ModelName");
        DeviceData.serialNumberDetailLabel = AppSettings.getText("MainLayout_SerialNumber");
        DeviceData.firmwareVersionLabel = AppSettings.getText("MainLayout_FirmwareVersion");
        DeviceData.manufacturerLabel = AppSettings.getText("MainLayout_Manufacturer");
        DeviceData.masterSourceLabel = AppSettings.getText("Dialog_ATSCtrl_MasterSource");
        DeviceData.emdTemperatureLabel = AppSettings.getText("Layout5_EMDTemperature");
        DeviceData.emdHumidityLabel = AppSettings.getText("Layout5_EMDHumidity");

        DeviceData.main1Label = AppSettings.getText("MainLayout6Main1");
        DeviceData.main2Label = AppSettings.getText("MainLayout6Main2");
        DeviceData.redundantLabel = AppSettings.getText("MainLayout6Redundant");

        // Sent again after a text refresh so chart-view SNMP data is requested in the new state.
        sendSnmpBufferCommands();
    }

    /**
     * Acts only while the chart card is shown and deviceType is 99. In that case it sets
     * parameters 4120 and 4121 to 1 on the SNMP buffer found for currentAddress; in any other
     * state it does nothing.
     */
    private static void sendSnmpBufferCommands() {
        if ("chart".equals(currentView) && deviceType == 99) {
            int snmpBufIndex = AppSettings.getSnmpBufferIndex(currentAddress);
            AppSettings.setParam(platformType, 4120, 1, "", snmpBufIndex, 0);
            AppSettings.setParam(platformType, 4121, 1, "", snmpBufIndex, 0);
        }
    }

    /**
     * Syncs the bottom-image radio group with backgroundStyle. A value outside 0–5 leaves the
     * current selection unchanged.
     */
    static void selectBackgroundStyle() {
        switch(backgroundStyle) {
            case 0:noneImageItem.setSelected(true);break;
            case 1:colorImageItem.setSelected(true);break;
            case 2:gradientImageItem.setSelected(true);break;
            case 3:textImageItem.setSelected(true);break;
            case 4:gridImageItem.setSelected(true);break;
            case 5:pictureImageItem.setSelected(true);break;
            default:break;
        }
    }

    /**
     * Same as selectBackgroundStyle for the temperature unit: 0 selects Celsius, 1 selects
     * Fahrenheit, and any other value changes nothing.
     */
    static void selectTempUnit() {
        switch(DeviceData.tempUnit) {
            case 0:celsiusItem.setSelected(true);break;
            case 1:fahrenheitItem.setSelected(true);break;
            default:break;
        }
    }

    static void resetDeviceTable() {
        DeviceMenus.resetItems();
    }

    static void refreshDeviceTable() {
        DeviceMenus.refreshItems();
    }

    /**
     * Recomputes which control-menu items are enabled from connectionMode, deviceType, currentView
     * and controlAccepted. Later branches override earlier ones. For example, types 15, 33, 254
     * and 100 can re-enable the UPS control parameters item after the chart-view branch disabled
     * it.
     */
    static void updateMenuState() {
        // Mode 3 disables every control item and the web URL item, then returns. Nothing else
        // below applies in that mode.
        if (connectionMode == 3) {
            //Disable the control menu items
            AppSettings.setItemEnabled(immediateControlItem, false);
            AppSettings.setItemEnabled(cancelTestItem, false);
            AppSettings.setItemEnabled(upsControlParaItem, false);
            AppSettings.setItemEnabled(modelSetupItem, false);
            AppSettings.setItemEnabled(calendarItem, false);
            AppSettings.setItemEnabled(selfTestItem, false);
            AppSettings.setItemEnabled(bootItem, false);
            AppSettings.setItemEnabled(outletControlItem, false);
            AppSettings.setItemEnabled(lightingItem, false);
            AppSettings.setItemEnabled(batTestSettingItem, false);
            AppSettings.setItemEnabled(batteryCtlParaItem, false);

            AppSettings.setItemEnabled(webUrlViewItem,false);

            return;
        }

        // Calendar, self test and boot are enabled for every mode other than 3, whatever device or
        // view is selected.
        AppSettings.setItemEnabled(calendarItem, true);
        AppSettings.setItemEnabled(selfTestItem, true);
        AppSettings.setItemEnabled(bootItem, true);

        // Outlet control needs both the chart card and AppSettings.hasOutletControl to report
        // true.
        if ("chart".equals(currentView) && AppSettings.hasOutletControl()) {
            AppSettings.setItemEnabled(outletControlItem, true);
        }
        else {
            AppSettings.setItemEnabled(outletControlItem, false);
        }

        // Types 14 and 25 never offer immediate control, cancel test or battery test. UPS control
        // parameters and lighting are enabled only in the chart card or one of the three
        // module-table cards.
        if (deviceType == 14 || deviceType == 25) {

            AppSettings.setItemEnabled(immediateControlItem, false);
            AppSettings.setItemEnabled(cancelTestItem, false);
            AppSettings.setItemEnabled(batTestSettingItem, false);

            if (!"chart".equals(currentView) && !"tableSTS".equals(currentView) &&
                    !"tableInverter".equals(currentView) && !"tableRectifier".equals(currentView)) {
                AppSettings.setItemEnabled(upsControlParaItem, false);
                AppSettings.setItemEnabled(lightingItem, false);
            }
            else {
                AppSettings.setItemEnabled(upsControlParaItem, true);
                AppSettings.setItemEnabled(lightingItem, true);
            }

        }
        else {
            // Lighting is available only for types 14 and 25, so every other device disables it
            // here.
            AppSettings.setItemEnabled(lightingItem, false);
            // Device-specific control items are evaluated only in the chart card and only for
            // types other than 0 and 3. All other cases fall to the else branch, which disables
            // them.
            if ("chart".equals(currentView) && deviceType != 3 && deviceType != 0) {
                if (deviceType == 21) {
                    AppSettings.setItemEnabled(immediateControlItem, false);
                    AppSettings.setItemEnabled(cancelTestItem, false);
                    AppSettings.setItemEnabled(batTestSettingItem, false);
                    AppSettings.setItemEnabled(upsControlParaItem, true);
                } else {
                    // Capability value from parameter 601. Types 8 and 17 query unit 0, like
                    // sendCancelTest does; all other types query the selected deviceIndex.
                    int capabilities = 0;
                    if (deviceType == 8 || deviceType == 17) {
                        capabilities = AppSettings.getUnitParam(platformType, 601,portIndex,0,-1,connectionMode);
                    }
                    else{
                        capabilities = AppSettings.getUnitParam(platformType, 601,portIndex,deviceIndex,-1,connectionMode);
                    }
                    // Cached in DeviceData.upsType. The cancel-test rule below and
                    // showUpsControlDialog (types 4 and 104) both read it.
                    DeviceData.upsType = AppSettings.getUnitParam(platformType, 911, portIndex, deviceIndex, -1, connectionMode);

                    // A capability value of -1 disables immediate control; any other value,
                    // including 0, enables it.
                    if (capabilities == -1) {
                        AppSettings.setItemEnabled(immediateControlItem, false);
                    }
                    else {
                        AppSettings.setItemEnabled(immediateControlItem, true);
                    }

                    // Cancel test requires capability 5, controlAccepted, and either upsType 3 or
                    // supportsCancelTest for this type. Example: capability 5, control accepted,
                    // upsType 2 and no cancel-test support gives a disabled item.
                    if ((capabilities == 5) && controlAccepted && DeviceData.upsType == 3) {
                        AppSettings.setItemEnabled(cancelTestItem, true);
                    }
                    else if ((capabilities == 5) && controlAccepted && AppSettings.supportsCancelTest(deviceType)) {
                        AppSettings.setItemEnabled(cancelTestItem, true);
                    }
                    else {
                        AppSettings.setItemEnabled(cancelTestItem, false);
                    }

                    AppSettings.setItemEnabled(batTestSettingItem, true);

                   // Each type in this list has a dialog branch in showUpsControlDialog. Types 14,
                   // 25, 21, 15, 33, 254 and 100 are enabled elsewhere in this method, and they
                   // have branches too.
                   if (deviceType == 1 || deviceType == 9
                           || deviceType == 19 || deviceType == 32
                           || deviceType == 26 || deviceType == 4
                           || deviceType == 104 || deviceType == 12
                           || deviceType == 31 || deviceType == 29
                           || deviceType == 13
                           || deviceType == 18
                           || deviceType == 16) {
                       AppSettings.setItemEnabled(upsControlParaItem, true);
                   } else {
                       AppSettings.setItemEnabled(upsControlParaItem, false);
                   }
                }
            }
            else {
                AppSettings.setItemEnabled(immediateControlItem, false);
                AppSettings.setItemEnabled(cancelTestItem, false);
                AppSettings.setItemEnabled(upsControlParaItem, false);
                AppSettings.setItemEnabled(batTestSettingItem, false);
            }

            // Applies in any view, not only the chart card. The item is switched on when parameter
            // 1020 for the selected unit equals 1, and otherwise keeps the state set above.
            if (deviceType == 15 || deviceType == 33 || deviceType == 254
                    || deviceType == 100) {
                int cstApplication = AppSettings.getUnitParam(platformType,1020,portIndex,deviceIndex,-1,connectionMode);
                if (cstApplication == 1) {
                    AppSettings.setItemEnabled(upsControlParaItem, true);
                }
            }
        }

        // Model setup is tied to the chart card alone. The battery control parameters item
        // additionally requires type 13 or 18.
        if ("chart".equals(currentView)) {
            AppSettings.setItemEnabled(modelSetupItem, true);

           if (deviceType == 13 || deviceType == 18) {
                AppSettings.setItemEnabled(batteryCtlParaItem, true);
            }
            else {
                AppSettings.setItemEnabled(batteryCtlParaItem, false);
            }

        }
        else {
            AppSettings.setItemEnabled(modelSetupItem, false);
            AppSettings.setItemEnabled(batteryCtlParaItem, false);
        }
    }

    /**
     * Adds the item to the language menu and to languageGroup together, so it appears in the menu
     * and is exclusive with the other languages.
     */
    private static void addLanguageItem(JRadioButtonMenuItem menuItem) {
       languageMenu.add(menuItem);
       languageGroup.add(menuItem);
    }

    /**
     * Centres the dialog over mainFrame, clamping only y at 0. Example: a 400-pixel frame at y=10
     * and a 600-pixel dialog give -90, which is clamped to 0. The modal show blocks until the
     * dialog closes.
     */
    public static void showSettingsDialog() {
        Dialog_Settings dlg = new Dialog_Settings(mainFrame);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = mainFrame.getSize();
        Point loc = mainFrame.getLocation();
        int y;
        y = (frmSize.height - dlgSize.height) / 2 + loc.y;
        if (y < 0) {
            y = 0;
        }
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Resolves the node through AppSettings.getNodeInfo. A null result returns with all selection
     * fields unchanged. Otherwise it copies name, index, count and type into the shared selection
     * fields and switches to the chart card.
     */
    final void selectNodeInfo(TreeNode node) throws Exception
    {
        PortSpec info;
        if ((info = AppSettings.getNodeInfo((DefaultMutableTreeNode)node)) == null)
            return;

        selectedNodeName = info.name;
        portIndex = info.index;
        deviceIndex =  info.count;
        deviceType = info.type;

        // Only non-local modes notify AppSettings of the remote port and unit. Local selection
        // needs only the static fields.
        if (connectionMode != 0) {
            AppSettings.selectRemoteDevice(portIndex, deviceIndex);
        }
        // A whole-device selection clears any module chosen earlier by selectModuleNode.
        DeviceData.selectedModule = 0;
        showChartView();
        return;
    }

    /**
     * Handles a node three levels below the port list. The grandparent is the port and the parent
     * is the device. Both indices are positions among siblings, not values stored in the node.
     * Only node types 11, 12 and 13 change the card.
     */
    final void selectPortNode(DefaultMutableTreeNode node)
    {
        Port port;
        Device device;
        TreeNodeData nodeObject;

        // Position of the port node among its siblings. Example: the third port under its parent
        // gives 2.
        int portNameIndex = node.getParent().getParent().getParent().getIndex(node.getParent().getParent());
        nodeObject = (TreeNodeData)node.getUserObject();
        Manager2.selectedNodeName = node.getParent().getParent().toString();
        // The device's position under its port. This overwrites deviceIndex before the remote
        // lookup below, which may still return early.
        deviceIndex = node.getParent().getParent().getIndex(node.getParent());

        // Remote modes search the registry for an agent whose IP matches the node's. If no agent
        // matches, portIndex and deviceType keep their previous values.
        if (connectionMode != 0)
        {
            RemoteAgentRegistry agents = RemoteAgentRegistry.getInstance(connectionMode);
            for (int i = 0; i < agents.agents.size(); ++i)
            {
                RemoteAgent agent = agents.getAgent(i);
                if (nodeObject.getIpAddress().equals(agent.getIpAddress()))
                {
                    port = agent.getPort(portNameIndex);
                    // A missing port or device returns before the card switch, leaving
                    // selectedNodeName and deviceIndex updated but deviceType unchanged.
                    if (port == null)
                        return;
                    portIndex = port.getPortIndex();
                    device = port.getDevice(deviceIndex);
                    if (device == null)
                        return;
                    deviceType = device.getProtocol();
                    break;
                }
            }
        }
        else
        {
            // Local mode maps the port position to a port index through parameter 2209, then reads
            // the device type through parameter 2205.
            portIndex = AppSettings.getIntParam(platformType, 2209, portNameIndex,0);
            deviceType = AppSettings.getDeviceParam(platformType,2205,portIndex, 0, deviceIndex);
        }

        // Types 11, 12 and 13 show the inverter, STS and rectifier tables. Each one pauses the
        // device list pane, just as showChartView does.
        if (nodeObject.type == 11)
        {
            cardLayout.show(cardPanel, "tableInverter");
            currentView = "tableInverter";
            DeviceMenus.deviceListPane.setRunning(false);
            mainFrame.getContentPane().repaint();
        }
        else if (nodeObject.type == 12)
        {
            cardLayout.show(cardPanel, "tableSTS");
            currentView = "tableSTS";
            DeviceMenus.deviceListPane.setRunning(false);
            mainFrame.getContentPane().repaint();
        }
        else if (nodeObject.type == 13)
        {

            cardLayout.show(cardPanel, "tableRectifier");
            currentView = "tableRectifier";
            DeviceMenus.deviceListPane.setRunning(false);
            mainFrame.getContentPane().repaint();
        }
    }

    //############################# Selecting the Module-level ############################
    final void selectModuleNode(TreeNode node) throws Exception
    {
        // Resolves the port from the module node's parent, so the parent must be a device node
        // that getNodeInfo recognises.
        PortSpec info;

        if ((info = AppSettings.getNodeInfo((DefaultMutableTreeNode)node.getParent())) == null)
            return;

        selectedNodeName = info.name;
        portIndex = info.index;
        deviceIndex = info.count;
        deviceType = info.type;

        // Type 6 nodes are parsed for a "Module" index. Other types are parsed for "Cabinet", but
        // that value is discarded because selectedModule is then set to 0.
        String tmpString = (deviceType == 6) ? "Module" : "Cabinet";
        int index = AppSettings.parseIndex(node.toString(), tmpString, 1);
        if (deviceType == 6){
            DeviceData.selectedModule = index;
        }
        else{
            DeviceData.selectedModule = 0;
        }
        showChartView();
    }

    //############################# Selecting the Cabinet-level #############################
    final void selectCabinetNode(TreeNode node) throws Exception
    {
        // Takes port and type from the parent node. deviceIndex is computed below instead of taken
        // from the node info.
        PortSpec info;
        if ((info = AppSettings.getNodeInfo((DefaultMutableTreeNode)node.getParent())) == null)
            return;

        selectedNodeName = info.name;
        portIndex = info.index;
        deviceType = info.type;

        int code = AppSettings.parseModuleIndex(node.toString());
        int temptest = AppSettings.getIntParam(platformType, 726, portIndex, connectionMode);
        int number = AppSettings.toCabinetNumber(temptest);
        // The cabinet number goes in the bits above the low four, and the module code in the low
        // four. Example: cabinet 2 and code 3 give (2<<4)+3 = 35. A code of 16 or more would
        // overlap the next cabinet's range.
        deviceIndex = (number << 4) + code;
        showChartView();
    }


    //##################################################################
    public static void updateDeviceTables() {
        int     i = 0, j = 0, k = 0, isC = 0;
        String tmpStr, tmpStrTemp;

        (new Layout4()).InverterArrayResize(24);
        (new Layout4()).STSArrayResize(3);
        (new Layout4()).RectifierArrayResize(24);

        // Parameter 1103 equal to 0 selects Celsius. Any other value converts each temperature to
        // Fahrenheit below.
        if (AppSettings.getIntParam(platformType, 1103, -1, connectionMode) == 0) {
            tmpStrTemp = "\u00baC";
            isC = 1;
        }
        else {
            tmpStrTemp = "\u00baF";
        }

        // Inverter modules occupy slots 1 to 24. The displayed address is slot minus 1, and row j
        // counts only present modules. Example: if only slots 3 and 7 are present, rows 0 and 1
        // show addresses 2 and 6.
        for (i=1; i<25; i++) { //inverter(1~24)
            if (DeviceData.modulePresent[i] == 1) {
                Layout4.itemDataInverter[j][0] = String.valueOf(i-1);

                // Voltages and frequencies are stored in tenths. Example: 2200 is shown as
                // "220.0V" and 500 as "50.0Hz". Power values are shown unscaled.
                if (DeviceData.moduleRatedOutputVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleRatedOutputVolt[i]/10.0) +"V"; //Rating Output V
                    Layout4.itemDataInverter[j][1] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][1] = "-";
                }

                if (DeviceData.moduleInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleInputVolt[i]/10.0) +"V"; //Rating Input V
                    Layout4.itemDataInverter[j][2] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][2] = "-";
                }

                if (DeviceData.moduleHighLossVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleHighLossVolt[i]/10.0) +"V"; //Output High Loss V
                    Layout4.itemDataInverter[j][3] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][3] = "-";
                }

                if (DeviceData.moduleLowLossVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleLowLossVolt[i]/10.0) +"V"; //Output Low Loss V
                    Layout4.itemDataInverter[j][4] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][4] = "-";
                }

                if (DeviceData.moduleRatedPower[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleRatedPower[i]) +"VA"; //Rating Output Apparent Power
                    Layout4.itemDataInverter[j][5] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][5] = "-";
                }
                if (DeviceData.moduleRatedFreq[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleRatedFreq[i]/10.0) +"Hz"; //Rating Output Frequency
                    Layout4.itemDataInverter[j][6] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][6] = "-";
                }

                Layout4.itemDataInverter[j][7] = DeviceData.moduleSerial[i];   //Module serial number
                Layout4.itemDataInverter[j][8] = DeviceData.moduleFirmware[i];   //Firmware version
                Layout4.itemDataInverter[j][9] = DeviceData.moduleHardware[i];   //Hardware version

                if (DeviceData.modulePhaseType[i] == 0) {
                    Layout4.itemDataInverter[j][10] = "single-phase"; //Module type
                }
                else {
                    Layout4.itemDataInverter[j][10] = "Three-phase"; //Module type
                }

                if (DeviceData.moduleOutputVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleOutputVolt[i]/10.0) +"V"; //Output V
                    Layout4.itemDataInverter[j][11] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][11] = "-";
                }
                if (DeviceData.moduleOutputCurrent[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleOutputCurrent[i]/10.0) +"A"; //Output Current
                    Layout4.itemDataInverter[j][12] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][12] = "-";
                }

                if (DeviceData.moduleBatteryVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleBatteryVolt[i]/10.0) +"V"; //Battery Voltage
                    Layout4.itemDataInverter[j][13] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][13] = "-";
                }

                if (DeviceData.moduleOutputFreq[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleOutputFreq[i]/10.0) +"Hz"; //Output Frequency
                    Layout4.itemDataInverter[j][14] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][14] = "-";
                }

                if (DeviceData.moduleOutputPower[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleOutputPower[i]) +"VA"; //Output Load(VA)
                    Layout4.itemDataInverter[j][15] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][15] = "-";
                }

                if (DeviceData.modulePowerLimit[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.modulePowerLimit[i]) +"%"; //Power Limit Status
                    Layout4.itemDataInverter[j][16] = tmpStr;
                }
                else {
                    Layout4.itemDataInverter[j][16] = "-";
                }

                // Runtime and temperature have no negative check, so they are always written.
                tmpStr = DeviceData.moduleRuntime[i] +"Hours"; //Inverter Runtime
                Layout4.itemDataInverter[j][17] = tmpStr;
                // Fahrenheit is computed as value*9/5+32. Example: 25 becomes 77.
                if (isC == 1) {
                    tmpStr = String.valueOf(DeviceData.moduleTemperature[i]) + tmpStrTemp; //Temperature
                }
                else {
                    tmpStr = String.valueOf(DeviceData.moduleTemperature[i]*9/5+32) + tmpStrTemp; //Temperature
                }

                Layout4.itemDataInverter[j][18] = tmpStr;
                Layout4.itemDataInverter[j][19] = DeviceData.moduleStatus[i]; //Inverter status

                // Columns 20–24 hold data only for device type 25. Every other type shows "-" in
                // them.
                if (deviceType == 25)
                {
                    if (DeviceData.moduleLineVolt[i] >= 0) {
                        tmpStr = String.valueOf(DeviceData.moduleLineVolt[i]/10.0) +"V"; //Inverter line voltage
                        Layout4.itemDataInverter[j][20] = tmpStr;
                    }
                    else {
                        Layout4.itemDataInverter[j][20] = "-";
                    }

                    if (DeviceData.moduleLineFreq[i] >= 0) {
                        tmpStr = String.valueOf(DeviceData.moduleLineFreq[i]/10.0) +"Hz"; //Inverter line frequency
                        Layout4.itemDataInverter[j][21] = tmpStr;
                    }
                    else {
                        Layout4.itemDataInverter[j][21] = "-";
                    }

                    // Only MBS positions 0–3 and run modes 0–5 map to texts. Any other value
                    // leaves the cell with whatever it held before.
                    if (DeviceData.moduleMbsPosition[i] == 0) {
                        Layout4.itemDataInverter[j][22] = AppSettings.getText("INVERTER_TRANSFER_POSITION"); //MBS position
                    }
                    else if (DeviceData.moduleMbsPosition[i] == 1) {
                        Layout4.itemDataInverter[j][22] = AppSettings.getText("INVERTER_NORMAL_POSITION"); //MBS position
                    }
                    else if (DeviceData.moduleMbsPosition[i] == 2) {
                        Layout4.itemDataInverter[j][22] = AppSettings.getText("INVERTER_MAINS_BYPASS_POSITION"); //MBS position
                    }
                    else if (DeviceData.moduleMbsPosition[i] == 3) {
                        Layout4.itemDataInverter[j][22] = AppSettings.getText("INVERTER_INVALID_POSITION"); //MBS position
                    }

                    if (DeviceData.moduleRunMode[i] == 0) {
                        Layout4.itemDataInverter[j][23] = AppSettings.getText("INVERTER_POWERON_RUNMODE"); //run mode
                    }
                    else if (DeviceData.moduleRunMode[i] == 1) {
                        Layout4.itemDataInverter[j][23] = AppSettings.getText("INVERTER_STANDBY_RUNMODE"); //run mode
                    }
                    else if (DeviceData.moduleRunMode[i] == 2) {
                        Layout4.itemDataInverter[j][23] = AppSettings.getText("INVERTER_BYPASS_RUNMODE"); //run mode
                    }
                    else if (DeviceData.moduleRunMode[i] == 3) {
                        Layout4.itemDataInverter[j][23] = AppSettings.getText("INVERTER_LINE_RUNMODE"); //run mode
                    }
                    else if (DeviceData.moduleRunMode[i] == 4) {
                        Layout4.itemDataInverter[j][23] = AppSettings.getText("INVERTER_BATTERY_RUNMODE"); //run mode
                    }
                    else if (DeviceData.moduleRunMode[i] == 5) {
                        Layout4.itemDataInverter[j][23] = AppSettings.getText("INVERTER_FAULT_RUNMODE"); //run mode
                    }

                    // Priority 0 reuses the battery run-mode text and priority 1 the line run-mode
                    // text.
                    if (DeviceData.modulePriority[i] == 0) {
                        Layout4.itemDataInverter[j][24] = AppSettings.getText("INVERTER_BATTERY_RUNMODE"); //priority
                    }
                    else if (DeviceData.modulePriority[i] == 1) {
                        Layout4.itemDataInverter[j][24] = AppSettings.getText("INVERTER_LINE_RUNMODE"); //priority
                    }
                }
                else
                {
                  Layout4.itemDataInverter[j][20] = "-";
                  Layout4.itemDataInverter[j][21] = "-";
                  Layout4.itemDataInverter[j][22] = "-";
                  Layout4.itemDataInverter[j][23] = "-";
                  Layout4.itemDataInverter[j][24] = "-";
                }

                // colorSMR is shared by all three tables. A row's colour is updated only while its
                // table is the visible card, so hidden tables do not overwrite the colours of the
                // one on screen.
                if (currentView.equals("tableInverter")) {
                    if (DeviceData.moduleAlarm[i] != 0) {
                        Layout4.colorSMR[j] = 1;
                    }
                    else {
                        Layout4.colorSMR[j] = 0;
                    }
                }

                // Advanced only for present modules, so rows stay contiguous.
                j=j+1;
            }
        } //inverter(1~24)
        // Blanks every row after the last present module, so modules that are no longer present do
        // not leave old rows behind.
        for ( ; j<24; j++) {
            Layout4.itemDataInverter[j][0]  = "";
            Layout4.itemDataInverter[j][1]  = "";
            Layout4.itemDataInverter[j][2]  = "";
            Layout4.itemDataInverter[j][3]  = "";
            Layout4.itemDataInverter[j][4]  = "";
            Layout4.itemDataInverter[j][5]  = "";
            Layout4.itemDataInverter[j][6]  = "";
            Layout4.itemDataInverter[j][7]  = "";
            Layout4.itemDataInverter[j][8]  = "";
            Layout4.itemDataInverter[j][9]  = "";
            Layout4.itemDataInverter[j][10] = "";
            Layout4.itemDataInverter[j][10] = "";
            Layout4.itemDataInverter[j][11] = "";
            Layout4.itemDataInverter[j][12] = "";
            Layout4.itemDataInverter[j][13] = "";
            Layout4.itemDataInverter[j][14] = "";
            Layout4.itemDataInverter[j][15] = "";
            Layout4.itemDataInverter[j][16] = "";
            Layout4.itemDataInverter[j][17] = "";
            Layout4.itemDataInverter[j][18] = "";
            Layout4.itemDataInverter[j][19] = "";
            Layout4.itemDataInverter[j][20] = "";
            Layout4.itemDataInverter[j][21] = "";
            Layout4.itemDataInverter[j][22] = "";
            Layout4.itemDataInverter[j][23] = "";
            Layout4.itemDataInverter[j][24] = "";

            if (currentView.equals("tableInverter")) {
                Layout4.colorSMR[j] = 0;
            }
        }
        // Only the visible table is repainted. Hidden tables pick up the new data when they are
        // shown.
        if (currentView.equals("tableInverter")) {
            Layout4.tableInverter.updateUI();
        }

        // Slot 25 is the single STS module and always fills row k=0. Its thresholds and inverter
        // readings come from dedicated stsX fields, not the per-slot arrays.
        if (DeviceData.modulePresent[25] == 1) {//STS Table
            Layout4.itemDataSTS[k][0] = "0"; //Module
            // The rated current is shown as "A" without scaling.
            if (DeviceData.stsRatedCurrent[k] >= 0) {
                tmpStr = String.valueOf(DeviceData.stsRatedCurrent[k]) +"A"; //Module Rating Current
                Layout4.itemDataSTS[k][1] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][1] = "-";
            }
            Layout4.itemDataSTS[k][2] = DeviceData.moduleSerial[25]; //Module serial number
            Layout4.itemDataSTS[k][3] = DeviceData.moduleFirmware[25]; //Firmware version
            Layout4.itemDataSTS[k][4] = DeviceData.moduleHardware[25]; //Hardware version

            if (DeviceData.stsMainHighLossVolt >= 0) {
                tmpStr = String.valueOf(DeviceData.stsMainHighLossVolt/10.0) +"V"; //Main high loss V
                Layout4.itemDataSTS[k][5] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][5] = "-";
            }

            if (DeviceData.stsMainLowLossVolt >= 0) {
                tmpStr = String.valueOf(DeviceData.stsMainLowLossVolt/10.0) +"V"; //Main low loss V
                Layout4.itemDataSTS[k][6] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][6] = "-";
            }

            if (DeviceData.stsInverterHighLossVolt >= 0) {
                tmpStr = String.valueOf(DeviceData.stsInverterHighLossVolt/10.0) +"V"; //Inverter high loss V
                Layout4.itemDataSTS[k][7] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][7] = "-";
            }

            if (DeviceData.stsInverterLowLossVolt >= 0) {
                tmpStr = String.valueOf(DeviceData.stsInverterLowLossVolt/10.0) +"V"; //Inverter low loss V
                Layout4.itemDataSTS[k][8] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][8] = "-";
            }

            if (DeviceData.moduleInputVolt[25] >= 0) {
                tmpStr = String.valueOf(DeviceData.moduleInputVolt[25]/10.0) +"V"; //Main Input Voltage
                Layout4.itemDataSTS[k][9] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][9] = "-";
            }

            if (DeviceData.moduleInputFreq[25] >= 0) {
                tmpStr = String.valueOf(DeviceData.moduleInputFreq[25]/10.0) +"Hz"; //Main Input Frequency
                Layout4.itemDataSTS[k][10] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][10] = "-";
            }

            if (DeviceData.stsInverterInputVolt >= 0) {
                tmpStr = String.valueOf(DeviceData.stsInverterInputVolt/10.0) +"V"; //Inverter Input Voltage
                Layout4.itemDataSTS[k][11] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][11] = "-";
            }
            if (DeviceData.stsInverterFreq >= 0) {
                tmpStr = String.valueOf(DeviceData.stsInverterFreq/10.0) +"Hz"; //Inverter Frequency
                Layout4.itemDataSTS[k][12] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][12] = "-";
            }

            if (DeviceData.moduleRatedOutputVolt[25] >= 0) {
                tmpStr = String.valueOf(DeviceData.moduleRatedOutputVolt[25]/10.0) +"V"; //Output Voltage
                Layout4.itemDataSTS[k][13] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][13] = "-";
            }

            // The STS output current is shown unscaled, unlike the inverter current (tenths) and
            // the rectifier current (hundredths).
            if (DeviceData.moduleOutputCurrent[25] >= 0) {
                tmpStr = String.valueOf(DeviceData.moduleOutputCurrent[25]) +"A"; //Output Current
                Layout4.itemDataSTS[k][14] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][14] = "-";
            }
            if (DeviceData.moduleOutputPower[25] >= 0) {
                tmpStr = String.valueOf(DeviceData.moduleOutputPower[25]) +"VA"; //Output Power
                Layout4.itemDataSTS[k][15] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][15] = "-";
            }
            if (DeviceData.moduleOutputFreq[25] >= 0) {
                tmpStr = String.valueOf(DeviceData.moduleOutputFreq[25]/10.0) +"Hz"; //Output Frequency
                Layout4.itemDataSTS[k][16] = tmpStr;
            }
            else {
                Layout4.itemDataSTS[k][16] = "-";
            }
            tmpStr = DeviceData.moduleRuntime[25] +"Hours"; //Module Runtime
            Layout4.itemDataSTS[k][17] = tmpStr;
            if (isC == 1) {
                tmpStr = String.valueOf(DeviceData.moduleTemperature[25]) + tmpStrTemp; //Temperature
            }
            else {
                tmpStr = String.valueOf(DeviceData.moduleTemperature[25]*9/5+32) + tmpStrTemp; //Temperature
            }
            Layout4.itemDataSTS[k][18] = tmpStr;

            // The MBS status is a two-character code. Only "00", "01", "03", "04" and "06" have
            // labels; anything else shows "-".
            if (DeviceData.stsMbsStatus.equals("06")) {
                Layout4.itemDataSTS[k][19] = "MBP position";
            }
            else if (DeviceData.stsMbsStatus.equals("04")) {
                Layout4.itemDataSTS[k][19] = "MSS position";
            }
            else if (DeviceData.stsMbsStatus.equals("00")) {
                Layout4.itemDataSTS[k][19] = "Normal position";
            }
            else if (DeviceData.stsMbsStatus.equals("01")) {
                Layout4.itemDataSTS[k][19] = "ISS position";
            }
            else if (DeviceData.stsMbsStatus.equals("03")) {
                Layout4.itemDataSTS[k][19] = "IBP position";
            }
            else {
                Layout4.itemDataSTS[k][19] = "-";
            }

            // Priority 1 maps to the offline text and 0 to the online text; any other value shows
            // "-".
            if (DeviceData.stsOutputPriority == 1) {
                Layout4.itemDataSTS[k][20] = AppSettings.getText("Dialog_SMRCtrl_Output_Priority_Offline"); //Output Priority
            }
            else if (DeviceData.stsOutputPriority == 0) {
                Layout4.itemDataSTS[k][20] = AppSettings.getText("Dialog_SMRCtrl_Output_Priority_Online"); //Output Priority
            }
            else {
                Layout4.itemDataSTS[k][20] = "-"; //Output Priority
            }

            Layout4.itemDataSTS[k][21] = DeviceData.moduleStatus[25]; //Module Status

            // STS colouring writes index k (0) of the shared colour array, and only while the STS
            // card is showing.
            if (currentView.equals("tableSTS")) {
                if (DeviceData.moduleAlarm[25] != 0) {
                    Layout4.colorSMR[k] = 1;
                }
                else {
                    Layout4.colorSMR[k] = 0;
                }
            }
        }
        else {
            Layout4.itemDataSTS[k][0] = "";
            Layout4.itemDataSTS[k][1] = "";
            Layout4.itemDataSTS[k][2] = "";
            Layout4.itemDataSTS[k][3] = "";
            Layout4.itemDataSTS[k][4] = "";
            Layout4.itemDataSTS[k][5] = "";
            Layout4.itemDataSTS[k][6] = "";
            Layout4.itemDataSTS[k][7] = "";
            Layout4.itemDataSTS[k][8] = "";
            Layout4.itemDataSTS[k][9] = "";
            Layout4.itemDataSTS[k][10] = "";
            Layout4.itemDataSTS[k][11] = "";
            Layout4.itemDataSTS[k][12] = "";
            Layout4.itemDataSTS[k][13] = "";
            Layout4.itemDataSTS[k][14] = "";
            Layout4.itemDataSTS[k][15] = "";
            Layout4.itemDataSTS[k][16] = "";
            Layout4.itemDataSTS[k][17] = "";
            Layout4.itemDataSTS[k][18] = "";
            Layout4.itemDataSTS[k][19] = "";
            Layout4.itemDataSTS[k][20] = "";
            Layout4.itemDataSTS[k][21] = "";

            if (currentView.equals("tableSTS")) {
                Layout4.colorSMR[k] = 0;
            }
        }
        if (currentView.equals("tableSTS")) {
            (new Layout4()).tableSTS.updateUI();
        }

        ///Rectifier
        j = 0;
        // Rectifier modules occupy slots 28 to 51, displayed as addresses 0 to 23. Example: slot
        // 30 is shown as address 2. j restarts at 0, so rectifier rows pack from the top
        // independently of the inverters.
        for (i=28; i<52; i++) {
            if (DeviceData.modulePresent[i] == 1) {
                // Rectifier power is labelled "W" where the inverter uses "VA". Voltages still
                // divide by 10.
                Layout4.itemDataRectifier[j][0] = String.valueOf(i-28); //Module Address
                if (DeviceData.moduleRatedInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleRatedInputVolt[i]/10.0) +"V"; //Module Input voltage
                    Layout4.itemDataRectifier[j][1] = tmpStr;
                }
                else {
                    Layout4.itemDataRectifier[j][1] = "-";
                }

                if (DeviceData.moduleOutputVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleOutputVolt[i]/10.0) +"V"; //Rated output voltage
                    Layout4.itemDataRectifier[j][2] = tmpStr;
                }
                else {
                    Layout4.itemDataRectifier[j][2] = "-";
                }

                if (DeviceData.moduleRatedPower[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleRatedPower[i]) +"W"; //Rated Output Power
                    Layout4.itemDataRectifier[j][3] = tmpStr;
                }
                else {
                    Layout4.itemDataRectifier[j][3] = "-";
                }

                Layout4.itemDataRectifier[j][4] = DeviceData.moduleSerial[i]; //Module serial number
                Layout4.itemDataRectifier[j][5] = DeviceData.moduleFirmware[i]; //Firmware version
                Layout4.itemDataRectifier[j][6] = DeviceData.moduleHardware[i]; //Hardware version

                //Main input voltage
                if (DeviceData.moduleInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleInputVolt[i]/10.0) +"V";
                    Layout4.itemDataRectifier[j][7] = tmpStr;
                }
                else {
                    Layout4.itemDataRectifier[j][7] = "-"; //Main input voltage
                }

                //output voltage
                if (DeviceData.moduleRatedOutputVolt[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleRatedOutputVolt[i]/10.0) +"V";
                    Layout4.itemDataRectifier[j][8] = tmpStr;
                }
                else {
                    Layout4.itemDataRectifier[j][8] = "-"; //output Voltage
                }

                //output current
                if (DeviceData.moduleOutputCurrent[i] >= 0) {
                    // Rectifier current is stored in hundredths. Example: 1234 is shown as
                    // "12.34A".
                    tmpStr = String.valueOf(DeviceData.moduleOutputCurrent[i]/100.0) +"A";
                    Layout4.itemDataRectifier[j][9] = tmpStr;
                }
                else {
                    Layout4.itemDataRectifier[j][9] = "-"; //output current
                }

                //output power
                if (DeviceData.moduleOutputPower[i] >= 0) {
                    tmpStr = String.valueOf(DeviceData.moduleOutputPower[i]) +"W";
                    Layout4.itemDataRectifier[j][10] = tmpStr;
                }
                else {
                    Layout4.itemDataRectifier[j][10] = "-"; //output power
                }

                //run time
                tmpStr = DeviceData.moduleRuntime[i] +"Hours"; // rectifier Runtime
                Layout4.itemDataRectifier[j][11] = tmpStr;

                //temperature
                if ( isC == 1) {
                    tmpStr = String.valueOf(DeviceData.moduleTemperature[i]) + tmpStrTemp;
                }
                else {
                    tmpStr = String.valueOf(DeviceData.moduleTemperature[i]*9/5+32) + tmpStrTemp;
                }
                Layout4.itemDataRectifier[j][12] = tmpStr;

                //module status
                Layout4.itemDataRectifier[j][13] = DeviceData.moduleStatus[i]; //Rectifier status

                if (currentView.equals("tableRectifier")) {
                    if (DeviceData.moduleAlarm[i] != 0) {
                        Layout4.colorSMR[j] = 1;
                    }
                    else {
                        Layout4.colorSMR[j] = 0;
                    }
                }

                j = j+1;
            }
        }
        // Blanks the unused rectifier rows up to 24, as is done for the inverters.
        for ( ; j<24; j++) {
            Layout4.itemDataRectifier[j][0] = "";
            Layout4.itemDataRectifier[j][1] = "";
            Layout4.itemDataRectifier[j][2] = "";
            Layout4.itemDataRectifier[j][3] = "";
            Layout4.itemDataRectifier[j][4] = "";
            Layout4.itemDataRectifier[j][5] = "";
            Layout4.itemDataRectifier[j][6] = "";
            Layout4.itemDataRectifier[j][7] = "";
            Layout4.itemDataRectifier[j][8] = "";
            Layout4.itemDataRectifier[j][9] = "";
            Layout4.itemDataRectifier[j][10] = "";
            Layout4.itemDataRectifier[j][11] = "";
            Layout4.itemDataRectifier[j][12] = "";
            Layout4.itemDataRectifier[j][13] = "";

            if (currentView.equals("tableRectifier")) {
                Layout4.colorSMR[j] = 0;
            }
        }
        if (currentView.equals("tableRectifier")) {
            Layout4.tableRectifier.updateUI();
        }
    } //ends updateDeviceTables

    //############################# Selecting the Inverter-level #############################
    final void selectInverterNode(DefaultMutableTreeNode node) throws Exception
    {
        // Selects a module beneath a cabinet beneath a port. The port name is read from the node
        // three levels up, and the view buffer is derived from the node's own TreeNodeData.
        PortSpec info;
        TreeNodeData obj;
        int viewBuffer, cabinetNo;
        String portName;
        int modIndex;

        node.getParent().getParent().getParent().getParent().getIndex(node.getParent().getParent().getParent());
        selectedNodeName = node.getParent().getParent().getParent().toString();
        obj = (TreeNodeData)node.getUserObject();
        portName = selectedNodeName;

        // Looks up port info in the view buffer for the node's IP address and the port name. A
        // null result returns with portIndex and deviceIndex unchanged.
        if ((info = AppSettings.findPortInfo(viewBuffer = AppSettings.getViewBuffer(obj),obj.getIpAddress(),portName)) == null)
            return;

        portIndex = info.index;
        modIndex = AppSettings.parseIndex(node.toString(), "Module", 0);
        cabinetNo = AppSettings.parseIndex(node.getParent().toString(), "Cabinet", 1);
        // Cabinets are numbered from 1 here, so cabinet 1 starts at index 0. Example: cabinet 3
        // and module 2 give (2<<4)+2 = 34. selectCabinetNode shifts its cabinet number without
        // subtracting 1.
        deviceIndex = ((cabinetNo-1) << 4) + modIndex;
        // The agent is selected in that view buffer before the device type is read from it.
        AppSettings.selectAgent(viewBuffer, obj.getIpAddress());
        deviceType = AppSettings.getBufferParam(viewBuffer, 0,portIndex,0);
        showChartView();
        return;
    }

    /**
     * Reloads every column title in the current language and writes it into each table's column
     * model. The loops use the name-array lengths, so each JTable needs at least that many
     * columns. It also dereferences vmPanel, which main creates first.
     */
    static void updateColumnNames() {
        Layout4.columnNamesInverter[0] = AppSettings.getText("Module address");
        Layout4.columnNamesInverter[1] = AppSettings.getText("Rating Output voltage");
        Layout4.columnNamesInverter[2] = AppSettings.getText("Rating Input voltage");
        Layout4.columnNamesInverter[3] = AppSettings.getText("Output High Loss voltage");
        Layout4.columnNamesInverter[4] = AppSettings.getText("Output Low loss voltage");
        Layout4.columnNamesInverter[5] = AppSettings.getText("Rating output power");
        Layout4.columnNamesInverter[6] = AppSettings.getText("Rating output frequency");
        Layout4.columnNamesInverter[7] = AppSettings.getText("Module serial number");
        Layout4.columnNamesInverter[8] = AppSettings.getText("Firmware version");
        Layout4.columnNamesInverter[9] = AppSettings.getText("Hardware version");
        Layout4.columnNamesInverter[10] = AppSettings.getText("Type");
        Layout4.columnNamesInverter[11] = AppSettings.getText("Output Voltage");
        Layout4.columnNamesInverter[12] = AppSettings.getText("Output Current");
        Layout4.columnNamesInverter[13] = AppSettings.getText("Battery voltage");
        Layout4.columnNamesInverter[14] = AppSettings.getText("Output frequency");
        Layout4.columnNamesInverter[15] = AppSettings.getText("Output power");
        Layout4.columnNamesInverter[16] = AppSettings.getText("Power Limit Status of Inverter module");
        Layout4.columnNamesInverter[17] = AppSettings.getText("Runtime");
        Layout4.columnNamesInverter[18] = AppSettings.getText("Temperature");
        Layout4.columnNamesInverter[19] = AppSettings.getText("Inverter status");

        Layout4.columnNamesInverter[20] = AppSettings.getText("INVERTER_LINE_VOLTAGE");
        Layout4.columnNamesInverter[21] = AppSettings.getText("INVERTER_LINE_FREQUENCY");
        Layout4.columnNamesInverter[22] = AppSettings.getText("INVERTER_MBS_POSITION");
        Layout4.columnNamesInverter[23] = AppSettings.getText("INVERTER_RUN_MODE");
        Layout4.columnNamesInverter[24] = AppSettings.getText("INVERTER_PRIORITY");

        Layout4.columnNamesSTS[0] = AppSettings.getText("Module address");
        Layout4.columnNamesSTS[1] = AppSettings.getText("Module type");
        Layout4.columnNamesSTS[2] = AppSettings.getText("Module serial number");
        Layout4.columnNamesSTS[3] = AppSettings.getText("Firmware version");
        Layout4.columnNamesSTS[4] = AppSettings.getText("Hardware version");
        Layout4.columnNamesSTS[5] = AppSettings.getText("Main high loss voltage");
        Layout4.columnNamesSTS[6] = AppSettings.getText("Main low loss voltage");
        Layout4.columnNamesSTS[7] = AppSettings.getText("Inverter high loss voltage");
        Layout4.columnNamesSTS[8] = AppSettings.getText("Inverter low loss voltage");
        Layout4.columnNamesSTS[9] = AppSettings.getText("Mains I/P voltage");
        Layout4.columnNamesSTS[10] = AppSettings.getText("Mains I/P frequency");
        Layout4.columnNamesSTS[11] = AppSettings.getText("INV I/P voltage");
        Layout4.columnNamesSTS[12] = AppSettings.getText("INV O/P frequency");
        Layout4.columnNamesSTS[13] = AppSettings.getText("STS O/P voltage");
        Layout4.columnNamesSTS[14] = AppSettings.getText("STS O/P Current");
        Layout4.columnNamesSTS[15] = AppSettings.getText("STS O/P Power");
        Layout4.columnNamesSTS[16] = AppSettings.getText("STS O/P frequency");
        Layout4.columnNamesSTS[17] = AppSettings.getText("Runtime");
        Layout4.columnNamesSTS[18] = AppSettings.getText("Temperature");
        Layout4.columnNamesSTS[19] = AppSettings.getText("MBS status");
        Layout4.columnNamesSTS[20] = AppSettings.getText("O/P Priority");
        Layout4.columnNamesSTS[21] = AppSettings.getText("STS status");

        Layout4.columnNamesRectifier[0] = AppSettings.getText("Module address");
        Layout4.columnNamesRectifier[1] = AppSettings.getText("Rating Input voltage");
        Layout4.columnNamesRectifier[2] = AppSettings.getText("Rating Output voltage");
        Layout4.columnNamesRectifier[3] = AppSettings.getText("Rating output power");
        Layout4.columnNamesRectifier[4] = AppSettings.getText("Module serial number");
        Layout4.columnNamesRectifier[5] = AppSettings.getText("Firmware version");
        Layout4.columnNamesRectifier[6] = AppSettings.getText("Hardware version");
        Layout4.columnNamesRectifier[7] = AppSettings.getText("Mains I/P voltage");
        Layout4.columnNamesRectifier[8] = AppSettings.getText("Output Voltage");
        Layout4.columnNamesRectifier[9] = AppSettings.getText("Output Current");
        Layout4.columnNamesRectifier[10] = AppSettings.getText("Output power");
        Layout4.columnNamesRectifier[11] = AppSettings.getText("Runtime");
        Layout4.columnNamesRectifier[12] = AppSettings.getText("Temperature");
        Layout4.columnNamesRectifier[13] = AppSettings.getText("Rectifier status");

        // Headers are set on TableColumn objects directly. The updateUI calls below repaint the
        // headers with the new text.
        for (int i=0; i<Layout4.columnNamesInverter.length; i++) {
            Layout4.tableInverter.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesInverter[i]);
        }
        for (int i=0; i<Layout4.columnNamesSTS.length; i++) {
            Layout4.tableSTS.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesSTS[i]);
        }
        for (int i=0; i< Layout4.columnNamesRectifier.length; i++) {
            Layout4.tableRectifier.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesRectifier[i]);
        }
        Layout4.tableInverter.updateUI();
        Layout4.tableSTS.updateUI();
        Layout4.tableRectifier.updateUI();
        // Lets the VMotion panel reload its own texts. It must run after main has created vmPanel.
        vmPanel.updateLanguage();
    }

    //##################################################################
    public  final void buildToolBar(int initFlag) {
        // Icons load from the class's resources on every call. Only the first call (flag 1)
        // assigns them to the buttons.
        ImageIcon CloseParaIcon = new ImageIcon(Manager2.class.getResource("images/Image1.gif"));
        ImageIcon CalendarIcon = new ImageIcon(Manager2.class.getResource("images/Image2.gif"));
        ImageIcon EventActIcon = new ImageIcon(Manager2.class.getResource("images/Image3.gif"));
        ImageIcon EventLogIcon = new ImageIcon(Manager2.class.getResource("images/Image4.gif"));
        ImageIcon DataLogIcon = new ImageIcon(Manager2.class.getResource("images/Image5.gif"));
        new ImageIcon(Manager2.class.getResource("images/Image6.gif"));
        ImageIcon HelpIcon = new ImageIcon(Manager2.class.getResource("images/Image7.gif"));
        ImageIcon SearchIcon = new ImageIcon(Manager2.class.getResource("images/searchport.gif"));
        ImageIcon InfosecIcon = new ImageIcon(Manager2.class.getResource("images/infosec.gif"));
        ImageIcon PKHttpIcon=new ImageIcon(Manager2.class.getResource("images/POWERSOFT1.gif"));
        // Flag 1 is the first build: it sets icons and attaches listeners once. Any other flag
        // clears the toolbar and re-adds the buttons, so repeated rebuilds never stack duplicate
        // listeners.
        if (initFlag != 1) {
            toolBar.removeAll();
        }
        else {
            downParaButton.setIcon(CloseParaIcon);
            downParaButton.setToolTipText(AppSettings.getText("ToolBarDownPara"));
            // Each button listener calls super.actionPerformed first, then posts a task on the
            // event thread. The task is built around a fresh Manager2, which shares all static
            // state.
            downParaButton.addActionListener(new TimestampListener(){
                public void actionPerformed(ActionEvent e)
                {   super.actionPerformed(e);
                    // The new instance is discarded. showSettingsDialog is static and works on
                    // mainFrame alone.
                    new Manager2();
                    showSettingsDialog();
                }
            });

            calendarButton.setIcon(CalendarIcon);
            calendarButton.addActionListener(new TimestampListener(){
                public void actionPerformed(ActionEvent e)
                {   super.actionPerformed(e);
                    Manager2 manager2 = new Manager2();
                    final Runnable r = new ShowCalendarTask(manager2);
                    SwingUtilities.invokeLater( r );
                }
            });

            eventActButton.setIcon(EventActIcon);
            eventActButton.addActionListener(new TimestampListener(){
                public void actionPerformed(ActionEvent e)
                {   super.actionPerformed(e);
                    Manager2 manager2 = new Manager2();
                    final Runnable r = new ShowEventSettingTask(manager2);
                    SwingUtilities.invokeLater( r );
                }
            });

            eventLogButton.setIcon(EventLogIcon);
            eventLogButton.addActionListener(new TimestampListener(){
                public void actionPerformed(ActionEvent e)
                {   super.actionPerformed(e);
                    Manager2 manager2 = new Manager2();
                    final Runnable r = new ShowEventLogTask(manager2);
                    SwingUtilities.invokeLater( r );
                }
            });

            dataLogButton.setIcon(DataLogIcon);
            dataLogButton.addActionListener(new TimestampListener(){
                public void actionPerformed(ActionEvent e)
                {   super.actionPerformed(e);
                    Manager2 manager2 = new Manager2();
                    final Runnable r = new ShowDataLogTask(manager2);
                    SwingUtilities.invokeLater( r );
                }
            });

            helpButton.setIcon(HelpIcon);
            helpButton.addActionListener(new TimestampListener(){
                public void actionPerformed(ActionEvent e)
                {   super.actionPerformed(e);
                    Manager2 manager2 = new Manager2();
                    final Runnable r = new OpenHelpTask(manager2);
                    SwingUtilities.invokeLater( r );
                }
            });
            webButton.setIcon(PKHttpIcon);
            webButton.addActionListener(new TimestampListener(){
                public void actionPerformed(ActionEvent e)
                {   super.actionPerformed(e);
                    Manager2 manager2 = new Manager2();
                    final Runnable r = new OpenVendorSiteTask(manager2);
                    SwingUtilities.invokeLater( r );
                }
            });


            infosecLabel.setIcon(InfosecIcon);
        }
        toolBar.setBorder(null);
        toolBar.setDoubleBuffered(true);
        toolBar.setBorderPainted(false);
        // The six buttons are re-added in a fixed order on every build. Without this, the
        // removeAll above would leave an empty toolbar.
        toolBar.add(downParaButton);
        toolBar.add(calendarButton);
        toolBar.add(eventActButton);
        toolBar.add(eventLogButton);
        toolBar.add(dataLogButton);
        toolBar.add(helpButton);
        // The icon is set every time, but the label is added to the toolbar only in the searching
        // or readdressing states below.
        statusLabel.setIcon(SearchIcon);

        // The status label appears only in local mode, and only when parameter 114 is 1 or a type
        // 14/25 device reports unit parameter 712 equal to 1. If both hold, the searching text
        // takes priority.
        if ( ((AppSettings.getIntParam(platformType, 114, -1, 0) == 1) ||
                ((deviceType == 14 || deviceType == 25) &&
                    AppSettings.getUnitParam(platformType, 712, portIndex, 0,-1,0) == 1))
                    && connectionMode == 0) {

            if (AppSettings.getIntParam(platformType, 114, -1, 0) == 1) {
                statusLabel.setText(AppSettings.getText("MainLayout_SearchingUPS"));
            }
            else if ((deviceType == 14 || deviceType == 25) &&
                (AppSettings.getUnitParam(platformType, 712, portIndex, 0,-1,0) == 1)) {

                statusLabel.setText( AppSettings.getText("MainLayout_ReAddressing"));
            }
            else{
                statusLabel.setText("");
            }

            statusLabel.setForeground(Color.red);
            toolBar.add(statusLabel);
        }
        else {
            // Clearing the text also stops updateMenuTexts from rebuilding the toolbar later,
            // since it tests the label for non-empty text.
            statusLabel.setText("");
        }

        // updateUI and repaint make the rebuilt toolbar redraw at once.
        toolBar.updateUI();
        toolBar.repaint();
    } //ends buildToolBar

    /**
     * Sets one enable flag on every menu item that refreshMenuEnable later adjusts. The
     * DeviceMenus extra items and MenuActions are forced off whatever the flag is.
     */
    private static void setMenusEnabled(boolean bEnable) {
        AppSettings.setItemEnabled(immediateControlItem, bEnable);
        AppSettings.setItemEnabled(cancelTestItem, bEnable);
        AppSettings.setItemEnabled(upsControlParaItem, bEnable);
        AppSettings.setItemEnabled(modelSetupItem, bEnable);
        AppSettings.setItemEnabled(calendarItem, bEnable);
        AppSettings.setItemEnabled(selfTestItem, bEnable);
        AppSettings.setItemEnabled(bootItem, bEnable);
        AppSettings.setItemEnabled(comPortSetupItem, bEnable);
        AppSettings.setItemEnabled(autoSearchItem, bEnable);
        AppSettings.setItemEnabled(outletControlItem, bEnable);
        AppSettings.setItemEnabled(lightingItem, bEnable);
        AppSettings.setItemEnabled(batTestSettingItem, bEnable);
        AppSettings.setItemEnabled(batteryCtlParaItem, bEnable);
        AppSettings.setItemEnabled(outletControlItem, bEnable);

        AppSettings.setItemEnabled(webUrlViewItem, bEnable);

        AppSettings.setItemEnabled(modbusItem, bEnable);
        AppSettings.setItemEnabled(managementItem, bEnable);
        AppSettings.setItemEnabled(eventSetupItem, bEnable);
        AppSettings.setItemEnabled(shutdownItem, bEnable);
        AppSettings.setItemEnabled(setupRecordsItem, bEnable);
        AppSettings.setItemEnabled(smtpItem, bEnable);
        AppSettings.setItemEnabled(smsItem, bEnable);
        AppSettings.setItemEnabled(permissionItem, bEnable);
        AppSettings.setItemEnabled(bootItem, bEnable);
        AppSettings.setItemEnabled(aboutItem, bEnable);
        AppSettings.setItemEnabled(helpContentItem, bEnable);
        AppSettings.setItemEnabled(eventLogItem, bEnable);
        AppSettings.setItemEnabled(dataLogItem, bEnable);
        AppSettings.setItemEnabled(internalAlarmItem, bEnable);
        AppSettings.setItemEnabled(webServerControlItem, bEnable);
        AppSettings.setItemEnabled(wakeUpItem, bEnable);
        AppSettings.setItemEnabled(advanceItem, bEnable);
        AppSettings.setItemEnabled(acceptControlItem, bEnable);
        AppSettings.setWizardMenuEnabled(wizardMenu, bEnable);
        // These extra device items stay disabled here. Later in refreshMenuEnable,
        // DeviceMenus.updateAccess and refreshItems get the chance to change them.
        AppSettings.setItemEnabled(DeviceMenus.extraItem8, false);
        AppSettings.setItemEnabled(DeviceMenus.extraItem9, false);

        AppSettings.setItemEnabled(DeviceMenus.extraItem1, false);
        AppSettings.setItemEnabled(DeviceMenus.extraItem3, false);
        AppSettings.setItemEnabled(DeviceMenus.extraItem6, false);
        AppSettings.setItemEnabled(DeviceMenus.extraItem2, false);
        AppSettings.setItemEnabled(DeviceMenus.extraItem4, false);
        AppSettings.setItemEnabled(DeviceMenus.extraItem5, false);
        AppSettings.setItemEnabled(DeviceMenus.extraItem7, false);

        MenuActions.setAllEnabled(false);
    }

    //#####################################################
    public final void refreshMenuEnable() {
        //first enable ALL
        DefaultMutableTreeNode selectedNode = TreeManager.instance.getSelectedNode();
        // bEnable starts false, so the first call below enables everything. The following checks
        // then switch individual items off.
        boolean bEnable = false, bEnableModify = false;
        setMenusEnabled(!bEnable);

        // An administrator login in mode 2 disables every item and returns before any per-item
        // rule applies.
        if (connectionMode == 2 && adminLoggedIn) {
             setMenusEnabled(bEnable);
             return;
        }

        // Remote modes 1 and 2 on a node that is not local depend on parameter 261. When it is 1,
        // they behave like local mode; any other value disables management and permission setup.
        if (!(connectionMode == 0 || connectionMode == 3) && !DeviceMenus.isLocalNode(selectedNode)) {
            int tempOnline = AppSettings.getIntParam(platformType, 261,-1,connectionMode);
            if (tempOnline == 1) {
                     bEnable = !controlAccepted;
                     bEnableModify = true;
            }
            else if (tempOnline != 1) {
                 bEnable = false;
                 bEnableModify = false;
            }
        }
        else
        {
             // Local mode, mode 3 and local nodes enable management only while control is not
             // accepted. Permission setup is always enabled in these cases.
             bEnable = !controlAccepted;
             bEnableModify = true;
        }

        if (connectionMode == 2 && adminLoggedIn)
            return;

        // Management follows bEnable and permission setup follows bEnableModify. DeviceMenus then
        // updates its own access state.
        AppSettings.setItemEnabled(managementItem, bEnable);
        AppSettings.setItemEnabled(permissionItem, bEnableModify);
        DeviceMenus.updateAccess();

        //detect access for auto-search
        int iAutoSearchEnable = AppSettings.getIntParam(platformType,145,-1,connectionMode);
        // Auto-search and the wizard are offered only in modes 0, 1 and 2, and only when parameter
        // 145 is 1. In that case both follow controlAccepted.
        if (connectionMode == 0 || connectionMode == 1 || connectionMode == 2)
        {
            boolean dropLan = false;
            if (iAutoSearchEnable == 1)
            {

                AppSettings.setItemEnabled(autoSearchItem, controlAccepted);
                wizardMenu.setMenuItemEnabled(controlAccepted);
                // Walks up from the selected node. The wizard stays enabled only if the selection
                // is "Root" itself or has an ancestor named "LAN". Example: a node two levels
                // below "LAN" keeps it enabled, and a node under any other top branch disables it.
                TreeNode node = TreeManager.instance.getSelectedNode();

                // the wizard stays enabled only at the root or below the LAN node
                if ((node != null) && "Root".equals(node.toString()))
                {
                    dropLan = true;
                }

                while (dropLan == false && node != null)
                {
                    if ("LAN".equals(node.toString()))
                    {
                        dropLan = true;
                        break;
                    }
                    node = node.getParent();
                }
                if (!dropLan)
                {
                    wizardMenu.setMenuItemEnabled(false);
                }
            }
            else{
                AppSettings.setItemEnabled(autoSearchItem, false);
                wizardMenu.setMenuItemEnabled(false);
            }

            // Modbus setup is enabled in modes 0–2 whatever parameter 145 says. Any other mode
            // disables it.
            AppSettings.setItemEnabled(modbusItem, true);

        }
        else{
            AppSettings.setItemEnabled(autoSearchItem, false);
            wizardMenu.setMenuItemEnabled(false);
            AppSettings.setItemEnabled(modbusItem, false);
        }

        if (connectionMode == 2 && adminLoggedIn) {
            return;
        }
        boolean enableAlways = true;
        // COM-port setup is re-enabled in every case that reaches this point.
        AppSettings.setItemEnabled(comPortSetupItem, enableAlways);
        // Control-item rules run last, so they override the blanket enable from setMenusEnabled.
        updateMenuState();

        // The internal-alarm log is shown only for types 14 and 25, and only in the chart card or
        // one of the module-table cards.
        if ((deviceType == 14 || deviceType == 25) &&
                ("chart".equals(currentView) || "tableSTS".equals(currentView) ||
                 "tableInverter".equals(currentView) || "tableRectifier".equals(currentView))) {
                 AppSettings.setItemEnabled(internalAlarmItem, true);
        } else{
                 AppSettings.setItemEnabled(internalAlarmItem, false);
        }

        // Lets DeviceMenus re-evaluate its items after the access changes made above.
        DeviceMenus.refreshItems();

        if (connectionMode == 2 && adminLoggedIn) {
            return;
        }
    }

    /**
     * Startup sequence. It sets the look and feel and fonts, creates every component, shows a
     * splash and checks platform, RMI and running instances. It then writes file-path parameters,
     * runs one-time configuration, loads language and colours, wires menus and the toolbar, and
     * builds the card layout. Finally it shows mainFrame and starts the refresh thread. Several
     * checks end the process with System.exit(-1).
     */
    public static void main( String[] args ) {
        try {
            // If the system look and feel cannot be set, the error is ignored and Swing's default
            // stays active.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) { }

        LayoutMetrics metrics = layoutSettings;
        GuiStyleConstants.TABLE_HEADER_COLOR = new Color(220, 233, 244);
        metrics.applyUiColors();

        // Under a Synth-based look and feel, text fields, formatted fields and scroll bars are
        // switched to their Basic UI classes. The check matches the class-name string stored for
        // TextFieldUI.
        String UIClassName = (String)(UIManager.get("TextFieldUI"));
        if (!Strtool.isEmpty(UIClassName) && UIClassName.contains("javax.swing.plaf.synth."))
        {
            UIManager.put("FormattedTextFieldUI", "javax.swing.plaf.basic.BasicFormattedTextFieldUI");
            UIManager.put("TextFieldUI", "javax.swing.plaf.basic.BasicTextFieldUI");
            UIManager.put("ScrollBarUI", "javax.swing.plaf.basic.BasicScrollBarUI");
        }

        // TreeManager's scroll pane, root node, model, tree and popup are created before anything
        // else reads them. The root node is named "Root", which refreshMenuEnable's wizard check
        // compares against.
        TreeManager treeManagerTemp = TreeManager.instance;
        treeManagerTemp.scrollPane = new JScrollPane();
        treeManagerTemp.rootNode = new DefaultMutableTreeNode(new TreeNodeData("Root", "", "", 0));
        treeManagerTemp.treeModel = new DefaultTreeModel(treeManagerTemp.rootNode);
        treeManagerTemp.tree = new JTree(treeManagerTemp.treeModel);
        JavaVersion.isLegacyModeDisabled();

        treeManagerTemp.scrollPane = new JScrollPane(treeManagerTemp.tree);
        treeManagerTemp.popupMenu = new JPopupMenu();
        treeManagerTemp.menuItem = new JMenuItem();
        // Every static component is created before updateMenuTexts, which dereferences each one
        // without null checks.
        toolBar = new JToolBar();
        menuBar = new JMenuBar();

        downParaButton = new JButton();
        calendarButton = new JButton();
        eventActButton = new JButton();
        eventLogButton = new JButton();
        dataLogButton = new JButton();
        helpButton = new JButton();
        webButton = new JButton();
        statusLabel = new JLabel();
        infosecLabel = new JLabel();

        topPanel = new JPanel();
        exitItem = new JMenuItem();
        systemMenu = new JMenu();
        monitorMenu = new JMenu();
        customAgentItem = new JMenuItem();
        autoSearchItem = new JMenuItem();
        comPortSetupItem = new JMenuItem();
        modbusItem = new JMenuItem();
        setupMenu = new JMenu();

        managementItem = new JMenuItem();
        eventSetupItem = new JMenuItem();
        shutdownItem = new JMenuItem();
        setupRecordsItem = new JMenuItem();
        wakeUpItem = new JMenuItem();
        smtpItem = new JMenuItem();
        smsItem = new JMenuItem();
        permissionItem = new JMenuItem();
        wizardMenu = new WizardMenu();
        modelSetupItem = new JMenuItem();
        preferenceMenu = new JMenu();
        bottomImageMenu = new JMenu();
        noneImageItem = new JRadioButtonMenuItem();
        colorImageItem = new JRadioButtonMenuItem();
        gradientImageItem = new JRadioButtonMenuItem();
        textImageItem = new JRadioButtonMenuItem();
        gridImageItem = new JRadioButtonMenuItem();
        pictureImageItem = new JRadioButtonMenuItem();
        tempMenu = new JMenu();
        celsiusItem = new JRadioButtonMenuItem();
        fahrenheitItem = new JRadioButtonMenuItem();
        dateFormatMenu = new JMenu();
        yymmddItem = new JRadioButtonMenuItem();
        mmddyyItem = new JRadioButtonMenuItem();
        ddmmyyItem = new JRadioButtonMenuItem();
        advanceItem = new JMenuItem();
        helpMenu = new JMenu();
        aboutItem = new JMenuItem();
        helpContentItem = new JMenuItem();
        controlMenu = new JMenu();
        bootItem = new JMenuItem();
        immediateControlItem = new JMenuItem();
        cancelTestItem = new JMenuItem();
        upsControlParaItem = new JMenuItem();
        batteryCtlParaItem = new JMenuItem();
        calendarItem = new JMenuItem();
        selfTestItem = new JMenuItem();
        lightingItem = new JMenuItem();
        outletControlItem = new JMenuItem();
        batTestSettingItem = new JMenuItem();
        logsMenu = new JMenu();
        eventLogItem = new JMenuItem();
        dataLogItem = new JMenuItem();
        internalAlarmItem = new JMenuItem();
        languageMenu = new JMenu();
        englishItem = new JRadioButtonMenuItem();

        chineseTradItem = new JRadioButtonMenuItem();
        chineseSimpItem = new JRadioButtonMenuItem();
        germanItem = new JRadioButtonMenuItem();
        frenchItem = new JRadioButtonMenuItem();
        italianItem = new JRadioButtonMenuItem();
        spanishItem = new JRadioButtonMenuItem();
        polishItem = new JRadioButtonMenuItem();
        turkishItem = new JRadioButtonMenuItem();

        russianItem = new JRadioButtonMenuItem();
        portugueseItem = new JRadioButtonMenuItem();
        iranianItem = new JRadioButtonMenuItem();
        thaiItem = new JRadioButtonMenuItem();
        japaneseItem =  new JRadioButtonMenuItem();
        arabicItem =  new JRadioButtonMenuItem();
        ukrainianItem =  new JRadioButtonMenuItem();

        adminLoginMenu = new JMenu();
        acceptControlItem = new JCheckBoxMenuItem();
        webServerControlItem = new JMenuItem();
        webUrlViewItem = new JMenuItem();

        // DeviceMenus creates its items now, before updateMenuTexts calls DeviceMenus.updateTexts.
        DeviceMenus.createMenuItems();

        {
        JProgressBar aProgressBar;
        // The splash frame shows a label and a progress bar that advance through the startup
        // steps. It is disposed once mainFrame has been packed.
        JFrame frame = new JFrame(StatusUtils.getAppName() + " Manager");
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        (frame.getAccessibleContext()).setAccessibleDescription("A sample application to demonstrate the Swing UI components");

        // While loading, option panes use the splash as their root frame. The root frame is
        // switched to mainFrame later.
        JOptionPane.setRootFrame(frame);
        JPanel panel = new JPanel() {
             public Insets getInsets() {
                   return new Insets(40, 30, 20, 30);
             }
        };

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        frame.getContentPane().add(panel, BorderLayout.CENTER);
        Dimension dim = new Dimension(400, 20);

        final JLabel progressLabel = new JLabel("Loading, please wait...");
        progressLabel.setMaximumSize(dim);
        progressLabel.setPreferredSize(dim);
        panel.add(progressLabel);
        panel.add(Box.createRigidArea(new Dimension(1, 20)));

        // Progress steps are set to fixed values 1 to 12 as each phase starts; they do not measure
        // work done.
        aProgressBar = new JProgressBar(0, 11);
        aProgressBar.setStringPainted(true);
        progressLabel.setLabelFor(aProgressBar);
        aProgressBar.getAccessibleContext().setAccessibleName("SwingSet loading progress");
        panel.add(aProgressBar);

        frame.setSize(400, 200);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setLocation(screenSize.width / 2 - 200, screenSize.height / 2 - 100);
        frame.show();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        progressLabel.setText("Loading:OS Data...");

        // Detected before anything else reads platformType. The wait that follows only keeps the
        // splash message visible.
        platformType = BitUtil.detectPlatform();

        aProgressBar.setValue(1);

        remoteHost = AppSettings.getLocalHostName();

        try{
                Thread.sleep( 500 );
            }catch(Exception ee) {};

        // Platform 0 ends the process at once with -1.
        if(platformType == 0)
        {
            System.gc();
            System.exit( -1 );
        }

        progressLabel.setText("Connecting RMI Service...") ;
        try{
                Thread.sleep( 500 );
            }catch(Exception ee) {};

        // The RMI connection is made only if no service exists yet. Without it, the process waits
        // 5 seconds to show the message and exits.
        if (rmiService == null)
        {
            AppSettings.connectRmi();
        }

        if (rmiService == null) {
             progressLabel.setText("Agent is not running. Please start the Agent first.");

                try{
                        Thread.sleep( 5000 );
                }catch(Exception ee) {};

                System.exit(-1 );
        }

        aProgressBar.setValue(2);
        // A monitor status of 1 is checked twice, 10 seconds apart. If it is still 1, the process
        // exits, so a second running copy does not continue.
        if(AppSettings.getMonitorStatus() == 1)
        {
            progressLabel.setText("check if monitor run twice...");
                try{
                        Thread.sleep( 10000 );
                }catch(Exception ee) {};

                if(AppSettings.getMonitorStatus() == 1)
                {
                System.gc();
                System.exit( -1 );
            }
        }

        // Sets parameters 131 and 133 at startup. exitApplication puts both back to 0.
        AppSettings.setParam(platformType, 131, 1, "", -1, 0);
        AppSettings.setParam(platformType, 133, 2, "", -1, 0);

        // On Java 5 or newer, a CancelMarker writes true. Any exception from it is ignored.
        try{
            if(JavaVersion.isJava5OrNewer())
            {
                CancelMarker cpPlus = new CancelMarker();
                cpPlus.writeCancel(true);
            }
        }catch(Exception ee){};

        //Parameter Setting
        progressLabel.setText("Loading:Get Install path...");
        // If the class resource lookup throws, startup stops with -1.
        try {
            Manager2.class.getResource("Manager2.class").getFile();
        }catch(Exception ee) {
                System.gc();
                System.exit(-1);
        }

        // Every data file path is the install path plus a fixed file name, stored under parameters
        // 102–109 and 147. The install path itself goes under 124 for showHelp.
        String filePath = BitUtil.getInstallPath();
        AppSettings.setParam(platformType, 102, -1, filePath + "PELRENEX.CSV", -1, 0);
        AppSettings.setParam(platformType, 103, -1, filePath + "UPSEVENT.CSV", -1, 0);
        AppSettings.setParam(platformType, 104, -1, filePath + "UPSPILOT.CFG", -1, 0);

        // Platform 29 puts the temporary file in the system temp directory plus a backslash.
        // Example: "C:\Temp" gives "C:\Temp\UPSPILOT.TMP".
        if(platformType == 29)
        {
            String tmpString = System.getProperty("java.io.tmpdir");
            tmpString += "\\";
            AppSettings.setParam(platformType,105,-1,tmpString + "UPSPILOT.TMP",-1,0);
        }
        else
        {
            AppSettings.setParam(platformType,105,-1,filePath + "UPSPILOT.TMP",-1,0);
        }

        AppSettings.setParam(platformType,106,-1,filePath + "UPSPILOT.ERR",-1,0);
        AppSettings.setParam(platformType,108,-1,filePath + "UPSPILOT.TRA",-1,0);
        AppSettings.setParam(platformType,109,-1,filePath + "SNMPCFG.CSV",-1,0);
        AppSettings.setParam(platformType,147,-1,filePath +"SNMPEVENT.CSV",-1,0);

        // Stores platformType under parameter 107. It is read back from there after the local
        // buffer is initialised.
        AppSettings.setParam(platformType, 107,platformType,"",-1,0);
        AppSettings.setParam(platformType, 124,-1, filePath,-1,0);

        aProgressBar.setValue(3);
        progressLabel.setText("Loading:Get Monitor run status...");

        // Polls every 500 ms for at most about 5 seconds while parameter 120 is 1. Startup then
        // continues whatever its value.
        long ddd = System.currentTimeMillis();
        while (System.currentTimeMillis()- ddd < 5000
                    && AppSettings.getIntParam(platformType, 120, -1, 0)  == 1) {
          try{
            Thread.sleep(500);
          }catch(InterruptedException e){
          }
        }
        // First-run configuration runs only when parameter 101 is 0 and parameters 114 and 121 are
        // not 1. Parameter 121 is set to 1 afterwards, so a later start skips this block.
        if (AppSettings.getIntParam(platformType, 101,-1,0) == 0 &&
                 AppSettings.getIntParam(platformType, 114, -1, 0) != 1 &&
                    AppSettings.getIntParam(platformType, 121, -1, 0) != 1 ) {

            if(JavaVersion.isJava5OrNewer())
            {
                AppSettings.updateAgentStatus(platformType);
                AppSettings.checkServices();
            }
            // Parameter 120 is set to 1 during configuration and cleared to 0 afterwards. The
            // polling loop above waits on this flag.
            AppSettings.setParam(platformType, 120, 1, "", -1, 0);
            // Init mode 1 builds a fresh configuration. Any other mode loads the stored one, plus
            // extra config except on platform 21.
            if (new AppSettings().getInitMode(platformType) == 1) {
                new AppSettings().initializeConfig(platformType);
            }
            else {
                new AppSettings().loadConfig(platformType);
                if (platformType != 21) new AppSettings().loadExtraConfig(platformType);
                // Platforms 8, 10, 13, 17, 20 and 21 set parameters 250 and 251 to 1; every other
                // platform sets them to 0.
                switch (platformType) {
                    case 8:
                    case 13:
                    case 17:
                    case 20:
                    case 21: {
                        AppSettings.setParam(platformType, 250,1,"",-1,0);
                        AppSettings.setParam(platformType, 251,1,"",-1,0);
                    }break;
                    case 10:{
                        AppSettings.setParam(platformType, 250,1,"",-1,0);
                        AppSettings.setParam(platformType, 251,1,"",-1,0);
                    }break;
                    default: {
                        AppSettings.setParam(platformType, 250,0,"",-1,0);
                        AppSettings.setParam(platformType, 251,0,"",-1,0);
                    }
                }
            }
            // Clears the busy flag and marks configuration as done.
            AppSettings.setParam(platformType, 120, 0, "", -1, 0);
            AppSettings.setParam(platformType, 121, 1, "", -1, 0);
        }

        // The stored agent list replaces the secondary registry's agents before the tree is built.
        RemoteAgentRegistry registry = RemoteAgentRegistry.getSecondaryInstance();
        ArrayList list = AppSettings.loadAgentList();
        registry.agents = list;
        // Must be set before the split pane and card panel read treeWidth further down.
        if (platformType == 8 || platformType == 24)
            treeWidth = 150;

        // Each platform group gets its own AppSettings setup routine. Unlisted platforms skip
        // setup.
        switch (platformType) {
        case 1:
        case 2:
        case 10:
        case 11:
        case 12:
        case 23:
        case 29:
            new AppSettings().setupDefaultPlatform();
            break;
        case 6:
        case 9:
        case 13:
        case 15:
        case 17:
        case 20:
        case 28:
            new AppSettings().setupAlternatePlatform();
            break;
        case 8:
        case 24:
            new AppSettings().setupDefaultPlatform();
            break;
        case 14:
            new AppSettings().setupSpecialPlatform();
            break;
        case 16:
            new AppSettings().setupCustomPlatform();
            break;
        case 21:
            new AppSettings().setupLegacyPlatform();
            break;
        default:
            break;
        }

        int bcastNo = 0;
        if ((bcastNo = AppSettings.getIntParam(platformType, 1926,-1,0)) == 0) {
            try {
                String sIP = localIp;
                AppSettings.setParam(platformType, 1925, -1,sIP,bcastNo,0);
                String sBcastIP = new AppSettings().broadcastAddress(sIP,"255.255.255.0");
                AppSettings.setParam(platformType, 1927, -1, sBcastIP, bcastNo, 0);
                AppSettings.setParam(platformType, 1926, 1,"",-1,0);
            } catch (Exception ee) {}
        }

        aProgressBar.setValue(4);
        progressLabel.setText("Loading:Init remote buffer...");

        aProgressBar.setValue(5);
        progressLabel.setText("Loading:Init local datas...");
        // Startup always begins in local mode. The RMI-side parameters above are written before
        // this, with mode 0 passed explicitly.
        connectionMode = 0;
        try {
            currentAddress = localIp;
            SnmpManager.hostName = localIpAddress = localIp;
        }
        catch (Exception e) {
            // Fallback used only if reading localIp throws.
            currentAddress = "127.0.0.1";
            localIpAddress = "127.0.0.1";
        }

        try {
            hostName = remoteHost;
        } catch (Exception e) {
            hostName = "localhost";
        }

        // The local buffer must be initialised before the reads below. The first read takes
        // parameter 107 with a literal 1 as its first argument and replaces platformType with the
        // stored value.
        AppSettings.initLocalBuffer();
        platformType = AppSettings.getIntParam(1, 107,-1,connectionMode);
        backgroundStyle = AppSettings.getIntParam(platformType, 404,-1,0);
        languageIndex = AppSettings.getIntParam(platformType, 1101,-1,0);
        AppSettings.setLanguage(languageIndex);
        AppSettings.updateTitle(hostName);

        // The agent port comes from parameter 254. If parameter 255 is 1, the local port equals
        // the agent port; otherwise it is fixed at 2199.
        SnmpManager.agentPort = AppSettings.getIntParam(platformType, 254,-1,connectionMode);
        SnmpManager.errorCount = AppSettings.getIntParam(platformType, 255, -1, connectionMode);
        if (SnmpManager.errorCount == 1) {
            SnmpManager.localPort = SnmpManager.agentPort;
        }
        else {
            SnmpManager.localPort = 2199;
        }

        //set color for normal display
        int rrr = AppSettings.getIntParam(platformType, 439,-1,connectionMode);
        int ggg = AppSettings.getIntParam(platformType, 440,-1,connectionMode);
        int bbb = AppSettings.getIntParam(platformType, 441,-1,connectionMode);
        // Colour channels come straight from parameters. The Color constructor throws if any
        // channel is outside 0–255.
        normalColor = new Color(rrr,ggg,bbb);

        rrr = AppSettings.getIntParam(platformType, 442,-1,connectionMode);
        ggg = AppSettings.getIntParam(platformType, 443,-1,connectionMode);
        bbb = AppSettings.getIntParam(platformType, 444,-1,connectionMode);
        new Color(rrr,ggg,bbb);

        //set color for alarm display
        rrr = AppSettings.getIntParam(platformType, 445,-1,connectionMode);
        ggg = AppSettings.getIntParam(platformType, 446,-1,connectionMode);
        bbb = AppSettings.getIntParam(platformType, 447,-1,connectionMode);
        alarmColor = new Color(rrr,ggg,bbb);

        menuFont=AppSettings.getFont(0,0,12);
        aProgressBar.setValue(6);
        // Menus, toolbar and tooltips use the configured font at its own size. Other components
        // use the same font capped at 12 points. Example: a 14-point font becomes 12.0 for labels
        // and tables, and a 10-point font is kept.
        Font uiStylesFont = AppSettings.getFont(1,0, 12);
        Font uiComponentsFont = uiStylesFont;
        if(uiComponentsFont.getSize() > 12)
            uiComponentsFont = uiComponentsFont.deriveFont(12.0F);

        // UIManager defaults apply only to components created after this point. Everything created
        // earlier picks them up through the updateUI calls made later.
        UIManager.put("MenuBar.font",uiStylesFont);
        UIManager.put("MenuItem.font",uiStylesFont);
        UIManager.put("MenuItem.acceleratorFont",uiStylesFont);
        UIManager.put("Menu.font",uiStylesFont);
        UIManager.put("PopupMenu.font",uiStylesFont);
        UIManager.put("ToolBar.font",uiStylesFont);
        UIManager.put("ToolTip.font",uiStylesFont);
        UIManager.put("RadioButtonMenuItem.font",uiStylesFont);
        UIManager.put("CheckBoxMenuItem.font",uiStylesFont);

        UIManager.put("TabbedPane.font",uiComponentsFont);
        UIManager.put("Label.font",uiComponentsFont);
        UIManager.put("List.font",uiComponentsFont);
        UIManager.put("ComboBox.font",uiComponentsFont);
        UIManager.put("Button.font",uiComponentsFont);
        UIManager.put("Table.font",uiComponentsFont);
        UIManager.put("TableHeader.font",uiComponentsFont);
        UIManager.put("Tree.font",uiComponentsFont);
        UIManager.put("TextField.font",uiComponentsFont);
        UIManager.put("TextArea.font",uiComponentsFont);
        UIManager.put("TitledBorder.font",uiComponentsFont);
        UIManager.put("OptionPane.font",uiComponentsFont);

        UIManager.put("RadioButton.font",uiComponentsFont);
        UIManager.put("CheckBox.font",uiComponentsFont);
        UIManager.put("ToggleButton.font",uiComponentsFont);
        UIManager.put("Dialog.font",uiComponentsFont);
        UIManager.put("Panel.font",uiComponentsFont);
        UIManager.put("OptionPane.font",uiComponentsFont);

        // From here on, option panes use mainFrame as their root.
        JOptionPane.setRootFrame(Manager2.mainFrame);
        progressLabel.setText("Loading:start SNMP Manager...");
        // vmPanel and the device list pane must exist before updateColumnNames and showTableView
        // use them.
        vmPanel = new VMPanel();
        DeviceMenus.deviceListPane = new DeviceListPane();
        new SnmpManager();
        aProgressBar.setValue(7);
        progressLabel.setText("Loading:DemoPanel...");
        chartPanel = new DemoPanel(new BezierAnim());
        aProgressBar.setValue(8);
        progressLabel.setText("Loading:Create Menu Bar...");

        // The shared instance gets every menu listener. Its first updateMenuTexts fills all labels
        // and also sets dateFormat from parameter 1102. The status label is still empty here, so
        // no toolbar rebuild happens yet.
        Manager2 manager2 = instance;
        manager2.updateMenuTexts();

        AppSettings.setMnemonic(systemMenu, 'y');
        AppSettings.setMnemonic(adminLoginMenu, 'n');
        AppSettings.setMnemonic(monitorMenu, 'I');
        monitorMenu.addFocusListener( new MonitorMenuRefreshFocusListener(manager2) );

        AppSettings.setMnemonic(customAgentItem, 'm');
        customAgentItem.addActionListener( new AddManualAgentAction(manager2) );
        AppSettings.setMnemonic(autoSearchItem, 'A');
        autoSearchItem.addActionListener( new AutoSearchAction(manager2) );
        AppSettings.setMnemonic(comPortSetupItem, 'C');
        comPortSetupItem.addActionListener( new ComPortSetupAction(manager2) );
        AppSettings.setMnemonic(modbusItem, 'T');
        modbusItem.addActionListener( new ModbusSetupAction(manager2) );
        AppSettings.setMnemonic(exitItem, 'x');
        exitItem.addActionListener( new ExitAction(manager2) );

        AppSettings.setMnemonic(acceptControlItem, 'O');
        acceptControlItem.addActionListener( new AcceptControlAction(manager2) );
        AppSettings.setMnemonic(webServerControlItem, 'W');
        webServerControlItem.addActionListener( new WebServerControlAction(manager2) );

        AppSettings.setMnemonic(webUrlViewItem, 'U');
        webUrlViewItem.addActionListener( new WebUrlViewAction(manager2) );

        // The system menu holds management, permissions, wizard, auto-search, COM port, Modbus and
        // exit, in groups separated by separators.
        systemMenu.add(managementItem);
        systemMenu.add(permissionItem);
        systemMenu.addSeparator();

        systemMenu.add(wizardMenu.menuItem);
        systemMenu.addSeparator();
        systemMenu.add(autoSearchItem);
        systemMenu.addSeparator();
        systemMenu.add(comPortSetupItem);
        systemMenu.addSeparator();
        systemMenu.add(modbusItem);
        systemMenu.addSeparator();
        systemMenu.add(exitItem);

        monitorMenu.add(customAgentItem);
        monitorMenu.addSeparator();

        // Both web items are added only on Java 6 or newer. They are still created, labelled and
        // enabled elsewhere on older runtimes.
        if(JavaVersion.isJava6OrNewer())
        {
            monitorMenu.add(webServerControlItem);
            monitorMenu.addSeparator();
        }
        if(JavaVersion.isJava6OrNewer())
        {
           monitorMenu.add(webUrlViewItem);
           monitorMenu.addSeparator();
        }
        monitorMenu.add(acceptControlItem);

        AppSettings.setMnemonic(setupMenu, 't');
        AppSettings.setMnemonic(managementItem, 'A');
        managementItem.addActionListener( new AdminLoginAction(manager2) );

        AppSettings.setMnemonic(eventSetupItem, 'E');
        eventSetupItem.addActionListener( new EventSettingAction(manager2) );
        AppSettings.setMnemonic(shutdownItem, 'D');
        shutdownItem.addActionListener( new ShutdownParametersAction(manager2) );
        AppSettings.setMnemonic(setupRecordsItem, 'O');
        setupRecordsItem.addActionListener( new SetupRecordsAction(manager2) );

        AppSettings.setMnemonic(smtpItem, 'M');
        smtpItem.addActionListener( new EmailSetupAction(manager2) );

        AppSettings.setMnemonic(smsItem, 'S');
        smsItem.addActionListener( new SmsSetupAction(manager2) );

        AppSettings.setMnemonic(permissionItem, 'M');
        permissionItem.addActionListener(new AgentPermissionAction(manager2) );

        AppSettings.setMnemonic(wizardMenu.menuItem, 'W');
        wizardMenu.parentFrame = mainFrame;
        wizardMenu.menuItem.addActionListener(new OpenWizardAction(wizardMenu));
        // The setup menu holds only e-mail and SMS. Event setup and shutdown parameters are added
        // to the control menu further down.
        setupMenu.add(smtpItem);
        setupMenu.add(smsItem);

        AppSettings.setMnemonic(preferenceMenu, 'P');
        AppSettings.setMnemonic(bottomImageMenu, 'B');
        bottomImageMenu.setOpaque(true);
        bottomImageMenu.addFocusListener(new BackgroundStyleFocusListener(manager2) );

        AppSettings.setMnemonic(noneImageItem, 'N');
        noneImageItem.addActionListener( new BackgroundNoneAction(manager2) );
        AppSettings.setMnemonic(colorImageItem, 'O');
        colorImageItem.addActionListener(new BackgroundColorAction(manager2) );

        AppSettings.setMnemonic(gradientImageItem, 'A');
        gradientImageItem.addActionListener( new BackgroundGradientAction(manager2) );
        AppSettings.setMnemonic(textImageItem, 'X');
        textImageItem.addActionListener(  new BackgroundTextAction(manager2) );
        AppSettings.setMnemonic(gridImageItem, 'r');
        gridImageItem.addActionListener( new BackgroundGridAction(manager2) );
        AppSettings.setMnemonic(pictureImageItem, 'C');
        pictureImageItem.addActionListener( new BackgroundPictureAction(manager2) );
        AppSettings.setMnemonic(tempMenu, 'E');
        tempMenu.addFocusListener(new TempUnitFocusListener(manager2) );

        AppSettings.setMnemonic(celsiusItem, 'C');
        celsiusItem.addActionListener(new CelsiusAction(manager2) );
        AppSettings.setMnemonic(fahrenheitItem, 'F');
        fahrenheitItem.addActionListener( new FahrenheitAction(manager2) );

        AppSettings.setMnemonic(dateFormatMenu, 'F');
        AppSettings.setMnemonic(yymmddItem, 'Y');
        yymmddItem.addActionListener( new DateFormatYymmddAction(manager2) );
        AppSettings.setMnemonic(mmddyyItem, 'M');
        mmddyyItem.addActionListener( new DateFormatMmddyyAction(manager2) );
        AppSettings.setMnemonic(ddmmyyItem, 'D');
        ddmmyyItem.addActionListener(new DateFormatDdmmyyAction(manager2) );

        bottomImageMenu.add(noneImageItem);
        bottomImageMenu.add(colorImageItem);
        bottomImageMenu.add(gradientImageItem);
        bottomImageMenu.add(textImageItem);
        bottomImageMenu.add(gridImageItem);
        bottomImageMenu.add(pictureImageItem);

        bottomImageGroup.add(noneImageItem);
        bottomImageGroup.add(colorImageItem);
        bottomImageGroup.add(gradientImageItem);
        bottomImageGroup.add(textImageItem);
        bottomImageGroup.add(gridImageItem);
        bottomImageGroup.add(pictureImageItem);

        // Same mapping as selectBackgroundStyle, applied once to the value read from parameter
        // 404.
        switch(backgroundStyle)  {
            case 0: noneImageItem.setSelected(true);break;
            case 1: colorImageItem.setSelected(true);break;
            case 2: gradientImageItem.setSelected(true);break;
            case 3: textImageItem.setSelected(true);break;
            case 4: gridImageItem.setSelected(true);break;
            case 5: pictureImageItem.setSelected(true);break;
            default:break;
        }

        AppSettings.setMnemonic(advanceItem, 'V');
        advanceItem.addActionListener( new AdvancedPreferencesAction(manager2) );

        tempMenu.add(celsiusItem);
        tempMenu.add(fahrenheitItem);
        tempMenu.setOpaque(true);
        tempGroup.add(celsiusItem);
        tempGroup.add(fahrenheitItem);

        // The temperature unit is read from parameter 1103 before the Celsius or Fahrenheit item
        // is selected. updateDeviceTables reads the same parameter.
        DeviceData.tempUnit = AppSettings.getIntParam(platformType, 1103,-1, 0);
        switch(DeviceData.tempUnit) {
            case 0: celsiusItem.setSelected(true); break;
            case 1: fahrenheitItem.setSelected(true); break;
            default:break;
        }

        dateFormatMenu.add(yymmddItem);
        dateFormatMenu.add(mmddyyItem);
        dateFormatMenu.add(ddmmyyItem);
        dateFormatMenu.setOpaque(true);
        dateFormatGroup.add(yymmddItem);
        dateFormatGroup.add(mmddyyItem);
        dateFormatGroup.add(ddmmyyItem);
        // dateFormat was loaded from parameter 1102 by the updateMenuTexts call above, so this
        // reflects the stored format. 0 selects YYMMDD, 1 MMDDYY and 2 DDMMYY.
        switch(dateFormat) {
        case 0: yymmddItem.setSelected(true);break;
        case 1: mmddyyItem.setSelected(true);break;
        case 2: ddmmyyItem.setSelected(true);break;
        default: break;
        }

        preferenceMenu.add(bottomImageMenu);
        preferenceMenu.add(tempMenu);
        preferenceMenu.add(dateFormatMenu);
        preferenceMenu.addSeparator();
        preferenceMenu.add(advanceItem);

        //language menu
        AppSettings.setMnemonic(languageMenu, 'L');
        AppSettings.setMnemonic(englishItem, 'E');
        englishItem.addActionListener( new LanguageEnglishAction(manager2) );

        AppSettings.setMnemonic(chineseTradItem, 'I');
        chineseTradItem.addActionListener( new LanguageTraditionalChineseAction(manager2) );

        AppSettings.setMnemonic(chineseSimpItem, 'N');
        chineseSimpItem.addActionListener(new LanguageSimplifiedChineseAction(manager2) );

        AppSettings.setMnemonic(germanItem, 'M');
        germanItem.addActionListener( new LanguageGermanAction(manager2) );

        AppSettings.setMnemonic(frenchItem, 'F');
        frenchItem.addActionListener(new LanguageFrenchAction(manager2) );

        AppSettings.setMnemonic(italianItem, 'T');
        italianItem.addActionListener(new LanguageItalianAction(manager2) );

        AppSettings.setMnemonic(spanishItem, 'A');
        spanishItem.addActionListener( new LanguageSpanishAction(manager2) );

        AppSettings.setMnemonic(polishItem, 'O');
        polishItem.addActionListener( new LanguagePolishAction(manager2) );

        AppSettings.setMnemonic(turkishItem, 'K');
        turkishItem.addActionListener( new LanguageTurkishAction(manager2) );

        AppSettings.setMnemonic(russianItem, 'R');
        russianItem.addActionListener( new LanguageRussianAction(manager2) );

        AppSettings.setMnemonic(portugueseItem, 'S');
        portugueseItem.addActionListener( new LanguagePortugueseAction(manager2) );

        AppSettings.setMnemonic(iranianItem, 'I');
        iranianItem.addActionListener( new LanguageIranianAction(manager2) );

        AppSettings.setMnemonic(thaiItem, 'T');
        thaiItem.addActionListener( new LanguageThaiAction(manager2) );

        AppSettings.setMnemonic(japaneseItem, 'J');
        japaneseItem.addActionListener( new LanguageJapaneseAction(manager2) );

        AppSettings.setMnemonic(arabicItem, 'B');
        arabicItem.addActionListener(new LanguageArabicAction(manager2) );

        AppSettings.setMnemonic(ukrainianItem, 'U');
        ukrainianItem.addActionListener(new LanguageUkrainianAction(manager2) );

        // Only these three language items are added to the language menu. The others are created
        // and get listeners but have no place in it.
        addLanguageItem(englishItem);
        addLanguageItem(chineseTradItem);
        addLanguageItem(chineseSimpItem);

        // Maps stored indices to items. Index 2 is Japanese, and indices outside 0–15 leave all
        // items unselected.
        switch (languageIndex) {
        case 0:englishItem.setSelected(true);break;
        case 1:chineseTradItem.setSelected(true);break;
        case 2: japaneseItem.setSelected(true);break;
        case 3:chineseSimpItem.setSelected(true);break;
        case 4:germanItem.setSelected(true);break;
        case 5:frenchItem.setSelected(true);break;
        case 6:italianItem.setSelected(true);break;
        case 7:spanishItem.setSelected(true);break;
        case 8: polishItem.setSelected(true);break;
        case 9: turkishItem.setSelected(true);break;
        case 10:russianItem.setSelected(true);break;
        case 11:portugueseItem.setSelected(true);break;
        case 12:iranianItem.setSelected(true);break;
        case 13:thaiItem.setSelected(true);break;
        case 14: arabicItem.setSelected(true);break;
        case 15: ukrainianItem.setSelected(true);break;
        default:break;
        }

        AppSettings.setMnemonic(helpMenu, 'H');
        AppSettings.setMnemonic(helpContentItem, 'T');
        helpContentItem.addActionListener( new OpenHelpAction(manager2) );
        AppSettings.setMnemonic(aboutItem, 'A');
        aboutItem.addActionListener( new AboutAction(manager2) );
        helpMenu.add(helpContentItem);
        helpMenu.add(aboutItem);

        AppSettings.setMnemonic(controlMenu, 'C');
        controlMenu.addFocusListener( new ControlMenuRefreshFocusListener(manager2) );

        //start the control Menu Here
        AppSettings.setMnemonic(immediateControlItem, 'W');
        // The control-menu listeners all use the shared instance. Their enabled state is set by
        // updateMenuState, not here.
        immediateControlItem.addActionListener( new ImmediateControlAction(manager2) );

        AppSettings.setMnemonic(selfTestItem, 'B');
        selfTestItem.addActionListener(new SelfTestScheduleAction(manager2) );
        AppSettings.setMnemonic(bootItem, 'F');
        bootItem.addActionListener( new BootShutdownScheduleAction(manager2) );
        AppSettings.setMnemonic(calendarItem, 'V');
        calendarItem.addActionListener( new CalendarAction(manager2) );

        AppSettings.setMnemonic(cancelTestItem, 'n');
        cancelTestItem.addActionListener( new CancelTestAction(manager2) );

        AppSettings.setMnemonic(upsControlParaItem, 'O');
        upsControlParaItem.addActionListener( new UpsControlParametersAction(manager2) );
        AppSettings.setMnemonic(batteryCtlParaItem, 'P');
        batteryCtlParaItem.addActionListener( new BatteryControlParametersAction(manager2) );

        //--For Lighting menu
        AppSettings.setMnemonic(lightingItem, 'O');
        lightingItem.addActionListener( new LightingAction(manager2) );
        JavaVersion.isFeatureOneEnabled();
        controlMenu.add(lightingItem);

        AppSettings.setMnemonic(outletControlItem, 'L');
        outletControlItem.addActionListener( new OutletControlAction(manager2) );

        AppSettings.setMnemonic(batTestSettingItem, 'S');
        batTestSettingItem.addActionListener( new BatteryTestSettingAction(manager2) );

        AppSettings.setMnemonic(modelSetupItem, 'N');
        modelSetupItem.addActionListener( new ModelSetupAction(manager2) );
        AppSettings.setMnemonic(wakeUpItem, 'A');
        wakeUpItem.addActionListener( new WakeOnLanAction(manager2) );

        // The control menu's order: parameter and setup items first, then immediate control and
        // cancel test, then the scheduling items.
        controlMenu.add(upsControlParaItem);
        controlMenu.add(batteryCtlParaItem);
        controlMenu.add(outletControlItem);
        controlMenu.add(modelSetupItem);
        controlMenu.add(eventSetupItem);
        controlMenu.add(shutdownItem);
        controlMenu.add(wakeUpItem);

        controlMenu.add(batTestSettingItem);
        controlMenu.addSeparator();
        controlMenu.add(immediateControlItem);
        controlMenu.add(cancelTestItem);
        controlMenu.addSeparator();
        controlMenu.add(selfTestItem);
        controlMenu.add(bootItem);
        controlMenu.add(calendarItem);

        AppSettings.setMnemonic(logsMenu, 'g');
        logsMenu.addFocusListener( new LogsMenuRefreshFocusListener(manager2) );

        AppSettings.setMnemonic(eventLogItem, 'E');
        eventLogItem.addActionListener( new EventLogAction(manager2) );

        AppSettings.setMnemonic(internalAlarmItem, 'I');
        internalAlarmItem.addActionListener( new InternalAlarmAction(manager2) );

        AppSettings.setMnemonic(dataLogItem, 'D');
        dataLogItem.addActionListener( new DataLogAction(manager2) );

        logsMenu.add(eventLogItem);
        logsMenu.add(dataLogItem);
        JavaVersion.isFeatureOneEnabled();
        logsMenu.add(internalAlarmItem);
        logsMenu.addSeparator();
        logsMenu.add(setupRecordsItem);

        //Menubar
        AppSettings.styleMenuBar(menuBar);
        menuBar.add(systemMenu);
        menuBar.add(logsMenu);
        menuBar.add(controlMenu);
        menuBar.add(setupMenu);
        menuBar.add(monitorMenu);

        // The device menu is built and added only on Java 5 or newer, between the monitor and
        // preference menus.
        if (JavaVersion.isJava5OrNewer())
        {
            DeviceMenus.buildMenu();
            menuBar.add(DeviceMenus.menu);
        }

        menuBar.add(preferenceMenu);
        menuBar.add(languageMenu);
        menuBar.add(helpMenu);

        mainFrame.setJMenuBar(menuBar);

        TreeManager treeManager = TreeManager.instance;
        AppSettings.setMnemonic(treeManager.menuItem, 'M');
        // The tree popup holds a single item, the delete-agent action bound to TreeManager.
        treeManager.menuItem.addActionListener(new DeleteWanAgentAction(treeManager));
        treeManager.popupMenu.setFont(AppSettings.getFont(1,0,12));
        treeManager.popupMenu.add(treeManager.menuItem);

        aProgressBar.setValue(9);
        progressLabel.setText("Loading:Create Tools Bar...");
        // The only call with flag 1. It attaches every toolbar listener and sets the icons.
        new Manager2().buildToolBar(1);
        aProgressBar.setValue(10);
        progressLabel.setText("Loading:Create TreeView...");
        // Flag 1 builds the tree for the first time. Language changes rebuild it with 0.
        TreeManager.instance.initialize(1);
        aProgressBar.setValue( 11 );

        // The three module tables are created here. updateDeviceTables and updateColumnNames need
        // them, so they must exist before the two calls below.
        inverterTablePane = (new Layout4()).createTableInverter();
        inverterTablePane.setBounds(160, 40, 630, 370);

        stsTablePane = (new Layout4()).createTableSTS();
        stsTablePane.setBounds(160,40,625,370);
        rectifierTablePane = (new Layout4()).createTableRectifier();
        rectifierTablePane.setBounds(160, 40, 630, 370);

        // Fills the table data and headers once before the frame is shown.
        new Manager2().updateDeviceTables();
        new Manager2().updateColumnNames();
        // Closing the window stops the refresh thread and then exits. Iconifying only stops the
        // chart animation, and restoring restarts it.
        mainFrame.addWindowListener( new WindowAdapter() {
            public final void windowClosing( WindowEvent e ) {
                refreshTimer.stop();
                manager2.exitApplication();
            }
            public final void windowDeiconified( WindowEvent e ) {
                chartPanel.surface.start();
            }
            public final void windowIconified( WindowEvent e ) {
                chartPanel.surface.stop();
            }
        });
        // Records the time of every click on the frame in StatusUtils.lastRefreshMillis.
        mainFrame.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent e) {
                StatusUtils.lastRefreshMillis = System.currentTimeMillis();
                super.mouseClicked(e);
            }
        });
        progressLabel.setText("Loading:get Content...");
        mainFrame.getContentPane().setBackground(chartPanel.getBackground());
        topPanel.setLayout(topLayout);
        topPanel.setBackground(chartPanel.getBackground());
        topPanel.add(toolBar);

        // Six cards share one panel. Their names must match the strings passed to cardLayout.show
        // and stored in currentView.
        cardPanel = new JPanel();
        cardPanel.setBounds(treeWidth,40,layoutSettings.getMinWidth(),layoutSettings.getMinHeight());
        cardLayout = new CardLayout();
        cardPanel.setLayout(cardLayout);

        cardPanel.add(inverterTablePane, "tableInverter");
        cardPanel.add(stsTablePane, "tableSTS");
        cardPanel.add(rectifierTablePane, "tableRectifier");
        cardPanel.add(DeviceMenus.deviceListPane, "table");
        cardPanel.add(chartPanel, "chart");
        cardPanel.add(vmPanel, "VMotion");
        TreeManager treeManager1 = TreeManager.instance;
        // The tree scroll pane goes on the left and the cards on the right. The divider is 1 pixel
        // wide and placed at treeWidth.
        splitPane.setLeftComponent( treeManager1.scrollPane );    //For Tree

        splitPane.setRightComponent(cardPanel);
        splitPane.setDividerSize(1);
        splitPane.setDividerLocation(treeWidth);
        splitPane.setResizeWeight(0.28);
        splitPane.setBackground(Color.white);
        // The device list is the first card shown, with its pane set running.
        showTableView();

        mainFrame.getContentPane().add("North", topPanel);
        mainFrame.getContentPane().add("Center", splitPane);

        // The splash is closed only after pack, so it stays up while the main layout is computed.
        mainFrame.pack();
        aProgressBar.setValue( 12 );
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        frame.dispose();

        LayoutMetrics metrics1 = layoutSettings;
        // The frame is sized from layoutSettings after pack and centred on the screen before it is
        // shown.
        mainFrame.setSize(new Dimension(metrics1.getWidth(), metrics1.getHeight()));
        Dimension screenSize1 = Toolkit.getDefaultToolkit().getScreenSize();
        Manager2.mainFrame.setLocation(screenSize1.width/2 - Manager2.mainFrame.getWidth()/2, screenSize1.height/2 - Manager2.mainFrame.getHeight()/2);
        Manager2.mainFrame.show();
        // Disables the toolbar component itself right after the frame appears.
        toolBar.setEnabled(false);

        // The chart panel and its surface get the minimum layout size before the animation starts.
        chartPanel.setSize(layoutSettings.getMinWidth(),layoutSettings.getMinHeight());
        chartPanel.surface.setSize(layoutSettings.getMinWidth(), layoutSettings.getMinHeight());
        chartPanel.setBounds(treeWidth,40, layoutSettings.getMinWidth(), layoutSettings.getMinHeight());
        chartPanel.getSize();
        chartPanel.surface.start();

        // Started last, after every component it may touch exists.
        refreshTimer = new RefreshThread(131);
        refreshTimer.start();

        JFrame frame2 = Manager2.mainFrame;
        TableConfig config = TableConfig.instance;
        // The setup wizard opens only while the "wizardShowed" flag is false. The flag is saved
        // before the wizard opens. If saving fails, the error is only printed, so the wizard shows
        // again on the next start.
        boolean showed = config.getBoolean("wizardShowed");
        if (!showed) {
            config.setValue("wizardShowed", "true");
            try {
                config.save();
            }
            catch (Exception ee) {
                System.out.println(ee.toString());
            }
            StatusUtils.markRefresh();
            SantWizardDlg wizard = new SantWizardDlg(frame2, true);
            wizard.setVisible(true);
        }
      }
   }

    /**
     * Saves the device list's column widths, puts parameters 131 and 133 back to 0, and ends the
     * process with status 0. Callers stop refreshTimer first.
     */
    public static void exitApplication() {
        DeviceMenus.deviceListPane.saveColumnWidth();
        AppSettings.setParam(platformType, 131, 0, "", -1, 0);
        AppSettings.setParam(platformType, 133, 0, "", -1, 0);
        System.gc();
        System.exit( 0 );
    }

    /**
     * Resets the device list, shows its card, sets it running and refreshes it. Its running flag
     * is turned off again when the chart or a module-table card is shown.
     */
    public static void showTableView() {
        DeviceMenus.deviceListPane.resetTable();

        cardLayout.show(cardPanel, "table");
        currentView = "table";
        DeviceMenus.deviceListPane.setRunning(true);
        DeviceMenus.deviceListPane.update();
        mainFrame.getContentPane().repaint();
    }

    /**
     * Every node-selection path ends here. It stops device-list updates while the chart card is
     * visible.
     */
    public static void showChartView() {
        cardLayout.show(cardPanel, "chart");
        currentView = "chart";
        DeviceMenus.deviceListPane.setRunning(false);
        mainFrame.getContentPane().repaint();
    }

    /**
     * Shows the VMotion card and starts its panel. The device-list running flag is not changed
     * here.
     */
    protected static void showVMotionView() {
        cardLayout.show(cardPanel, "VMotion");
        currentView = "VMotion";
        vmPanel.setRunning(true);
        mainFrame.getContentPane().repaint();
    }

    /**
     * Forwards the host to vmPanel, which main creates during startup.
     */
    protected static void setVMotionHost(String host) {
        vmPanel.setHost(host);
    }

    /**
     * A null dialog is a no-op, so showUpsControlDialog can pass null for unmatched device types.
     * The dialog is centred over mainFrame. If the centred y would be 0 or less, the frame's own
     * top edge is used instead.
     */
    public static void centerAndShowDialog(JDialog dlg) {
        if (dlg == null)
            return;

        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = mainFrame.getSize();
        Point loc = mainFrame.getLocation();
        // Example: a frame at y=50 with height 300 and a 500-pixel dialog gives (300-500)/2+50 =
        // -50, so the dialog is placed at y=50.
        if ((frmSize.height - dlgSize.height)/2 + loc.y > 0) {
            dlg.setLocation((frmSize.width - dlgSize.width)/2 + loc.x, (frmSize.height - dlgSize.height)/2 + loc.y);
        }
        else {
            dlg.setLocation((frmSize.width - dlgSize.width)/2 + loc.x, loc.y);
        }
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Sets the shared unit index that updateMenuState and the dialogs read.
     */
    public static void setUpsIndex(int upsIndex) {
        deviceIndex = upsIndex;
    }

    /**
     * The class-name qualifier is needed because the parameter shadows the static field. The
     * static is set to 0.
     */
    public static void resetPortIndex(int portIndex) {
        Manager2.portIndex = 0;
    }

    /**
     * Returns to local mode with the given host name, then refreshes the window title.
     */
    public static void switchAgent(String hostName) {
        // Control acceptance is cleared only when leaving a remote mode (anything other than 0 or
        // 3).
        if((connectionMode != 0)&&(connectionMode != 3))
            controlAccepted = false;

        connectionMode = 0;
        Manager2.hostName = hostName;
        currentAddress = AppSettings.getLocalAddress();
        AppSettings.updateTitle(Manager2.hostName);
    }

    // Handlers invoked by the menu and toolbar listeners

    void showRootDialog() {
        // Centres the dialog over mainFrame without clamping, so a dialog taller than the frame
        // can start above it.
        Dialog_Root root = new Dialog_Root(mainFrame);
        Dimension preferredSize = root.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        root.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        root.setModal(true);
        root.show();
    }

    void showEventSettingDialog() {
        Dialog_EventSetting1 setting = new Dialog_EventSetting1(mainFrame);
        Dimension preferredSize = setting.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        setting.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        setting.setModal(true);
        setting.show();
    }

    void showParameterSettingsDialog() {
        Dialog_Settings settings = new Dialog_Settings(mainFrame);
        Dimension preferredSize = settings.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        // Settings and e-mail clamp y at 0, like showSettingsDialog. The other dialogs here do
        // not.
        int y = (size.height - preferredSize.height) / 2 + location.y;
        if (y < 0) {
            y = 0;
        }
        settings.setLocation((size.width - preferredSize.width) / 2 + location.x, y);
        settings.setModal(true);
        settings.show();
    }

    void showHistoryDialog() {
        Dialog_History history = new Dialog_History(mainFrame);
        Dimension preferredSize = history.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        history.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        history.setModal(true);
        history.show();
    }

    void showEmailDialog() {
        Dialog_EMail mail = new Dialog_EMail(mainFrame);
        Dimension preferredSize = mail.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        int y = (size.height - preferredSize.height) / 2 + location.y;
        if (y < 0) {
            y = 0;
        }
        mail.setLocation((size.width - preferredSize.width) / 2 + location.x, y);
        mail.setModal(true);
        mail.show();
    }

    void showSmsDialog() {
        Dialog_SMSSettings2 settings = new Dialog_SMSSettings2(mainFrame);
        Dimension preferredSize = settings.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        settings.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        settings.setModal(true);
        settings.show();
    }

    /**
     * Uses centerAndShowDialog, so a negative centred y falls back to the frame's top edge.
     */
    void showRenameDialog() {
        centerAndShowDialog(new Dialog_Rename(mainFrame));
    }

    /**
     * Starts a search only when parameter 113 is 0 and parameter 101 is 1. It sets 113 to 1, so
     * another request does nothing while 113 stays 1.
     */
    void startAutoSearch() {
        if (AppSettings.getIntParam(platformType, 113, -1, connectionMode) == 0
                && AppSettings.getIntParam(platformType, 101, -1, connectionMode) == 1) {
            AppSettings.setParam(platformType, 113, 1, "", -1, connectionMode);
            AppSettings.setParam(platformType, 116, 0, "", -1, connectionMode);
        }
    }

    /**
     * Centred the same way as showRootDialog.
     */
    void showManualAgentDialog() {
        Dialog_ManualAgent agent = new Dialog_ManualAgent(mainFrame);
        Dimension preferredSize = agent.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        agent.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        agent.setModal(true);
        agent.show();
    }

    void showComPortDialog() {
        Dialog_COMPortSetting setting = new Dialog_COMPortSetting(mainFrame);
        Dimension preferredSize = setting.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        setting.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        setting.setModal(true);
        setting.show();
    }

    void showModbusDialog() {
        Dialog_ModbusTCPSetting setting = new Dialog_ModbusTCPSetting(mainFrame);
        Dimension preferredSize = setting.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        setting.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        setting.setModal(true);
        setting.show();
    }

    /**
     * Writes the checkbox state as 1 or 0 to parameter 261. refreshMenuEnable later reads that
     * parameter to decide what remote nodes may change.
     */
    void applyAcceptControl() {
        int accept = 0;
        if (acceptControlItem.isSelected()) {
            accept = 1;
        }
        AppSettings.setParam(platformType, 261, accept, "", -1, connectionMode);
        // In a remote mode, unchecking the item while control is accepted drops that acceptance
        // and refreshes the title.
        if (connectionMode != 0 && accept == 0 && controlAccepted) {
            controlAccepted = false;
            AppSettings.updateTitle(hostName);
        }
    }

    /**
     * Stops the refresh thread before exiting, the same order the window-closing handler uses.
     */
    void exitFromMenu() {
        refreshTimer.stop();
        exitApplication();
    }

    void openHelpFromMenu() {
        showHelp();
    }

    /**
     * Centred without clamping. showEventLogOrDeviceLog adds the mode-3 branch.
     */
    void showEventLogDialog() {
        Dialog_EventLog log = new Dialog_EventLog(mainFrame);
        Dimension preferredSize = log.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        log.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        log.setModal(true);
        log.show();
    }

    void showInternalAlarmDialog() {
        Dialog_DeviceInternalAlarm alarm = new Dialog_DeviceInternalAlarm(mainFrame);
        Dimension preferredSize = alarm.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        alarm.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        alarm.setModal(true);
        alarm.show();
    }

    void showDataLogDialog() {
        Dialog_DataLog log = new Dialog_DataLog(mainFrame);
        Dimension preferredSize = log.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        // The data-log dialogs clamp only x at 0, because a wide dialog could otherwise start left
        // of the screen.
        int x = (size.width - preferredSize.width) / 2 + location.x;
        if (x < 0) {
            x = 0;
        }
        log.setLocation(x, (size.height - preferredSize.height) / 2 + location.y);
        log.setModal(true);
        log.show();
    }

    /**
     * Modes 0, 1 and 2 open the same calendar dialog class with a different mode argument.
     */
    void showCalendarDialogMode1() {
        Dialog_Calendar2 calendar = new Dialog_Calendar2(mainFrame, 1);
        Dimension preferredSize = calendar.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        calendar.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        calendar.setModal(true);
        calendar.show();
    }

    void showCalendarDialogMode0() {
        Dialog_Calendar2 calendar = new Dialog_Calendar2(mainFrame, 0);
        Dimension preferredSize = calendar.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        calendar.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        calendar.setModal(true);
        calendar.show();
    }

    void showTestNowDialog() {
        Dialog_TestNow now = new Dialog_TestNow(mainFrame);
        Dimension preferredSize = now.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        now.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        now.setModal(true);
        now.show();
    }

    void showCalendarDialogMode2() {
        Dialog_Calendar2 calendar = new Dialog_Calendar2(mainFrame, 2);
        Dimension preferredSize = calendar.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        calendar.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        calendar.setModal(true);
        calendar.show();
    }

    /**
     * Chooses the control dialog class from deviceType. Types 4 and 104 further depend on
     * DeviceData.upsType, and type 15 on a "USB" node name. Unmatched types leave dialog null,
     * which centerAndShowDialog ignores.
     */
    void showUpsControlDialog() {
        JDialog dialog = null;
        if (deviceType == 1 || deviceType == 9) {
            dialog = new Dialog_UPSCtlSetting(mainFrame);
        } else if (deviceType == 4 || deviceType == 104) {
            if (DeviceData.upsType == 3) {
                dialog = new Dialog_UPSCtlOfflineHid(mainFrame);
            } else {
                dialog = new Dialog_UPSCtlSetting2(mainFrame);
            }
        } else if (deviceType == 12 || deviceType == 31 || deviceType == 29 || deviceType == 16) {
            dialog = new Dialog_UPSCtlSetting3(mainFrame);
        } else if (deviceType == 14 || deviceType == 25) {
            dialog = new Dialog_SMRCtlSetting(mainFrame);
        } else if (deviceType == 19 || deviceType == 32 || deviceType == 15 || deviceType == 33) {
            // Only type 15 on a node named "USB" gets the USB dialog. Types 19, 32 and 33, and
            // type 15 on other nodes, get the fourth setting dialog.
            if (selectedNodeName.equals("USB") && deviceType == 15) {
                dialog = new Dialog_UPSCtlSettingUSB0F(mainFrame);
            } else {
                dialog = new Dialog_UPSCtlSetting4(mainFrame);
            }
        } else if (deviceType == 26) {
            dialog = new Dialog_UPSCtlSetting_Conquer(mainFrame);
        } else if (deviceType == 21) {
            dialog = new Dialog_ATSCtlSetting(mainFrame);
        } else if (deviceType == 13 || deviceType == 18) {
            dialog = new Dialog_UPSCtlCastle(mainFrame);
        } else if (deviceType == 254) {
            dialog = new Dialog_UPSCtlSettingModbus(mainFrame);
        } else if (deviceType == 100) {
            dialog = new Dialog_UPSCtlSettingModbusRTU(mainFrame);
        }
        // Centring, modality and display all go through the shared helper.
        centerAndShowDialog(dialog);
    }

    void showLightingDialog() {
        Dialog_Lighting lighting = new Dialog_Lighting(mainFrame);
        Dimension preferredSize = lighting.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        lighting.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        lighting.setModal(true);
        lighting.show();
    }

    /**
     * The event is ignored. Cancel-test work is posted as a task on the event thread, built around
     * this instance.
     */
    void handleDeferredAction(ActionEvent e) {
        SwingUtilities.invokeLater(new CancelTestTask(this));
    }

    /**
     * Opens the mode-2 calendar only when DeviceMenus allows it; otherwise it does nothing.
     */
    void showCalendarDialogIfAllowed() {
        if (DeviceMenus.canShowCalendar()) {
            Dialog_Calendar2 calendar = new Dialog_Calendar2(mainFrame, 2);
            Dimension preferredSize = calendar.getPreferredSize();
            Dimension size = mainFrame.getSize();
            Point location = mainFrame.getLocation();
            calendar.setLocation((size.width - preferredSize.width) / 2 + location.x,
                    (size.height - preferredSize.height) / 2 + location.y);
            calendar.setModal(true);
            calendar.show();
        }
    }

    /**
     * Same dialog and centring as showEventSettingDialog. This is the toolbar's route to it.
     */
    void showEventSettingDialogFromToolBar() {
        Dialog_EventSetting1 setting = new Dialog_EventSetting1(mainFrame);
        Dimension preferredSize = setting.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        setting.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        setting.setModal(true);
        setting.show();
    }

    /**
     * Mode 3 hands the event log to DeviceMenus and returns before any dialog is created.
     */
    void showEventLogOrDeviceLog() {
        if (connectionMode == 3) {
            DeviceMenus.showEventLog();
            return;
        }
        Dialog_EventLog log = new Dialog_EventLog(mainFrame);
        Dimension preferredSize = log.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        log.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        log.setModal(true);
        log.show();
    }

    /**
     * Opens the data log only when DeviceMenus allows it, with the same x clamp as
     * showDataLogDialog.
     */
    void showDataLogDialogIfAllowed() {
        if (DeviceMenus.canShowDataLog()) {
            Dialog_DataLog log = new Dialog_DataLog(mainFrame);
            Dimension preferredSize = log.getPreferredSize();
            Dimension size = mainFrame.getSize();
            Point location = mainFrame.getLocation();
            int x = (size.width - preferredSize.width) / 2 + location.x;
            if (x < 0) {
                x = 0;
            }
            log.setLocation(x, (size.height - preferredSize.height) / 2 + location.y);
            log.setModal(true);
            log.show();
        }
    }

    void openHelpFromToolBar() {
        showHelp();
    }

    /**
     * Runs the "explorer" command with the vendor address. An IOException, such as the command not
     * existing on the platform, is only printed.
     */
    void openVendorSite() {
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("explorer http://www.upsvendor.example");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the advanced preferences dialog, centred over mainFrame without clamping.
     */
    void showAdvanceDialog() {
        Dialog_Advance advance = new Dialog_Advance(mainFrame);
        Dimension preferredSize = advance.getPreferredSize();
        Dimension size = mainFrame.getSize();
        Point location = mainFrame.getLocation();
        advance.setLocation((size.width - preferredSize.width) / 2 + location.x,
                (size.height - preferredSize.height) / 2 + location.y);
        advance.setModal(true);
        advance.show();
    }
}
