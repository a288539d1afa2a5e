/*
 * Holds one event template and, once filled with device data, formats and sends its alarm. clone
 * gives a shallow copy, loadDeviceInfo fills the device fields for an index, and run localizes the
 * event text, builds three message variants, logs the event and queues one task on each of three
 * static LevelPools. The inner tasks read the owner's fields only when they execute, so the
 * messages are complete before submission, and reloading the same object while tasks are pending
 * would change what they send.
 */
package unnamed;

import monitor1.Monitor1;

import santak.tool.LevelPool;

/**
 * 电源告警类
 */
public final class PowerWarning implements Cloneable, Runnable {
    private int deviceIndex;
    String ip;
    String deviceName;
    String serialTag;
    private String modelCode;
    private String extraInfo;
    String alias;
    /**
     * Localized text for capId, or capId itself when localization returns an empty string; passed
     * first to sendMailWithOptions.
     */
    private String resolvedCapId;
    /**
     * Variant built with modelCode; sent by ReportTask through SnmpBridge.sendAlarmSms.
     */
    private String eventMessage;
    /**
     * Same as eventMessage but with serialTag in place of modelCode; used by SendTask.
     */
    private String eventMessageAlt;
    String broadcastMessage;
    private String capId;
    /**
     * BroadcastTask only tests this for null; WarningRegistry sets it to a NullMarker for some
     * event ids.
     */
    private Marker shutdown;
    int eventId;
    /**
     * A negative value skips the modem step in BroadcastTask; WarningRegistry passes -1 for most
     * events.
     */
    int pagerAct;
    /**
     * Static, so alarms from every PowerWarning queue through the same three pools, each built
     * with argument 1.
     */
    private static LevelPool reportPool = new LevelPool(1);
    private static LevelPool sendPool = new LevelPool(1);
    private static LevelPool broadcastPool = new LevelPool(1);

    public PowerWarning(int eventId, String capId, Marker shutdown, int pagerAct) {
        this.eventId = eventId;
        this.capId = capId;
        this.shutdown = shutdown;
        this.pagerAct = pagerAct;
    }

    public final Object clone() {
        Object obj = null;

        try {
            // Object.clone gives a shallow copy that shares String and Marker references; the
            // catch cannot run because the class implements Cloneable.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return obj;
    }

    public final void loadDeviceInfo(int deviceIndex) {
        this.deviceIndex = deviceIndex;
        PowerWarning warning = this;
        this.ip = DeviceCounter.getString(4006, deviceIndex);
        warning.modelCode = StatusUtils.deviceNameOrDefault(deviceIndex);
        warning.serialTag = StatusUtils.deviceNameOrAll(deviceIndex);
        warning.deviceName = DeviceCounter.getString(4005, deviceIndex);
        // extraInfo is looked up with the index read under key 4101, not with deviceIndex itself.
        int nameIndex = DeviceCounter.getInt(4101, deviceIndex);
        warning.extraInfo = DeviceCounter.getString(4183, nameIndex);
    }

    public final void run() {
        DebugLog.getInstance();
        DebugLog.debugLog(
                (new StringBuilder("Warning : run() : Warning run,ip=")).append(this.ip).append(",deviceIndex=").append(this.deviceIndex).append(",epid=").append(this.eventId).toString());
        resolvedCapId = MonitorHelper.getLocalizedString(this.capId);
        this.alias = SnmpBridge.getMessage(this.capId);

        String str_in = MonitorHelper.getLocalizedString("EVENT_UPSINPORT");
        String str_in_alt = SnmpBridge.getMessage("EVENT_UPSINPORT");

        // On an empty localization both resolvedCapId and alias fall back to the raw capId.
        if (resolvedCapId.length() == 0) {
            resolvedCapId = capId;
            this.alias = capId;
        }

        // replaceUps puts deviceName(ip), str_in and modelCode in place of the first "UPS" in the
        // localized text, or in front of it if there is none.
        eventMessage = replaceUps(resolvedCapId, (new StringBuilder()).append(deviceName).append("(").append(ip).append(")").append(str_in).append(modelCode).toString());
        eventMessageAlt = replaceUps(resolvedCapId, (new StringBuilder()).append(deviceName).append("(").append(ip).append(")").append(str_in).append(serialTag).toString());
        String deviceString = (new StringBuilder()).append(deviceName).append("(").append(ip).toString();

        // Only broadcastMessage carries extraInfo, inside the parentheses after the ip, as in
        // "name(ip,extra)" followed by str_in and modelCode.
        if (extraInfo != null && !"".equals(extraInfo)) {
            deviceString = (new StringBuilder()).append(deviceString).append(",").append(extraInfo).toString();
        }

        deviceString = (new StringBuilder()).append(deviceString).append(")").append(str_in).append(modelCode).toString();
        broadcastMessage = replaceUps(resolvedCapId, deviceString);

        // Logging happens synchronously in run, while the three deliveries below happen later on
        // the pools.
        DeviceCounter.logEvent(serialTag, deviceName, ip, resolvedCapId, eventId);

        // The byte argument only selects the package-private constructor; each task binds to this
        // PowerWarning.
        sendPool.submit(new SendTask((byte) 0));
        reportPool.submit(new ReportTask((byte) 0));
        broadcastPool.submit(new BroadcastTask((byte) 0));
    }

    public static String replaceUps(String eventMes, String deviceName) {
        String upsKey = "UPS";

        int devicePos;
        if ((devicePos = eventMes.indexOf(upsKey)) >= 0) {
            String messageWithoutUps = eventMes.substring(0, devicePos) + deviceName + eventMes.substring(devicePos + upsKey.length(), eventMes.length());
            eventMes = messageWithoutUps;
        } else {
            String messageWithDevice = deviceName + " " + eventMes;
            eventMes = messageWithDevice;
        }

        return eventMes;
    }

    final class ReportTask implements Runnable {
        private PowerWarning owner;

        private ReportTask() {
            this.owner = PowerWarning.this;
        }

        public final void run() {
            SnmpBridge.sendAlarmSms(this.owner.eventMessage, this.owner.eventId);
        }

        ReportTask(byte ignored) {
            this();
        }
    }

    final class SendTask implements Runnable {
        private PowerWarning owner;

        private SendTask() {
            this.owner = PowerWarning.this;
        }

        public final void run() {
            MonitorHelper.sendMailWithOptions(this.owner.resolvedCapId, this.owner.eventMessageAlt, this.owner.eventId, false, true);
        }

        SendTask(byte ignored) {
            this();
        }
    }

    final class BroadcastTask implements Runnable {
        private PowerWarning owner;

        private BroadcastTask() {
            this.owner = PowerWarning.this;
        }

        /**
         * Runs three steps in order: start the modem when pagerAct is at least 0 and key 320 for
         * the event id reads 1; store broadcastMessage with the event code and time when key 321
         * reads 1; then always send a wall message.
         */
        public final void run() {
            int osType = Monitor1.osType;
            String message = owner.eventMessage;
            int eventId = owner.eventId;
            MonitorHelper.doNothing();
            PowerWarning target;
            int rc;
            if ((target = this.owner).pagerAct >= 0) {
                if ((rc = MonitorHelper.getDataInt(Monitor1.osType, 320, target.eventId, 0)) == 1) {
                    MonitorHelper.startModemWithId(target.pagerAct);
                }
            }

            PowerWarning other = this.owner;
            int rc2 = MonitorHelper.getDataInt(Monitor1.osType, 321, other.eventId, 0);

            if (rc2 == 1) {
                long currentTimeMillis = System.currentTimeMillis();
                String timeText = BitUtil.formatTime(MonitorHelper.getDataInt(Monitor1.osType, 1102, -1, 0), currentTimeMillis, 3);
                // With event code E the stored text is broadcastMessage + "[1,1,0,E]" followed
                // directly by the formatted current time.
                String s2 = (new StringBuilder(String.valueOf(other.broadcastMessage))).append("[1,1,0,").append(AppSettings.getEventCode(other.eventId)).append("]").toString();
                s2 += timeText;
                MonitorHelper.setUpsInfoData(Monitor1.osType, 140, 0, s2, 0L, 0, 0, 0, 0);
            }

            PowerWarning source = this.owner;
            String eventText = SnmpBridge.getMessage("EVENT_UPSINPORT");
            // Uses alias and SnmpBridge text instead of the localized strings, and serialTag
            // instead of modelCode, so the wall message differs from the other two variants.
            String s2 = PowerWarning.replaceUps(source.alias, (new StringBuilder(String.valueOf(source.deviceName))).append("(").append(source.ip).append(")").append(eventText).append(source.serialTag).toString());

            DebugLog.getInstance();
            DebugLog.debugLog((new StringBuilder("Warning : broadcastMsg() : broadcast english=")).append(s2).toString());
            MonitorHelper.broadcastWallMessage(Monitor1.osType, s2, 3000);

            if (this.owner.shutdown != null) {
                Marker marker = this.owner.shutdown;
            }
        }

        BroadcastTask(byte ignored) {
            this();
        }
    }
}
