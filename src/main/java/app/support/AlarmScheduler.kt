/*
 * Schedules a one-shot exact broadcast to StartServiceAlarmBroadcastReceiver at the next top of
 * the hour, and schedules nothing when the platform forbids exact alarms.
 */
package app.support

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class AlarmScheduler {

    var alarmManager: AlarmManager? = null

    /** The service controller's name for [scheduleAlarm]. */
    fun schedule(context: Context) = scheduleAlarm(context)

    fun scheduleAlarm(context: Context) {
        val now = ZonedDateTime.now()
        // Adding an hour and then truncating picks the next whole hour strictly after now: 14:25
        // becomes 15:00, and 14:00 exactly also becomes 15:00.
        val alarmTime = now.plusHours(1).truncatedTo(ChronoUnit.HOURS).toInstant().toEpochMilli()

        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val alarmIntent = Intent(context, StartServiceAlarmBroadcastReceiver::class.java)
        alarmIntent.putExtra("Type", 3)
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a repeat call
        // replaces the pending alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            alarmManager?.canScheduleExactAlarms() == false) {
            // Exact alarms are not permitted, so nothing is scheduled
            return
        }

        alarmManager?.setExactAndAllowWhileIdle(
            AlarmManager.RTC,
            alarmTime,
            pendingIntent
        )
    }
}
