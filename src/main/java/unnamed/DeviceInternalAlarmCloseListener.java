/*
 * Lets the inherited TimestampListener handling see each event first, then passes the same event
 * to jButtonClose_actionPerformed on the given dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import manager2.Dialog_DeviceInternalAlarm;

public final class DeviceInternalAlarmCloseListener
      extends TimestampListener {

   private Dialog_DeviceInternalAlarm alarmDialog;

   public DeviceInternalAlarmCloseListener(
         final Dialog_DeviceInternalAlarm alarmDialog) {
      this.alarmDialog = alarmDialog;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      // Runs before the dialog handler. If this call throws, the dialog handler is skipped.
      super.actionPerformed(e);
      alarmDialog.jButtonClose_actionPerformed(e);
   }
}
