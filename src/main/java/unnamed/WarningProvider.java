/*
 * Looks up the PowerWarning template registered for an event id.
 */
package unnamed;

/**
 * 电源告警提供者接口
 */
public abstract interface WarningProvider {
    	public abstract PowerWarning getWarning(int eventId);
}
