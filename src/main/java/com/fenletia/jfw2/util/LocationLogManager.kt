package com.fenletia.jfw2.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import analytics.AnalyticsDispatcher
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import appcore.Destroyable
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.receiver.LocationLogAlarmBroadcastReceiver
import app.content.ContentStore
import location.LocationProviderClient
import app.mapdata.MapView2
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import app.repository.MemberRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LocationLogManager(
        private val context: Context,
        private val memberInformationRepository: MemberRepository,
        private val analyticsDispatcher: AnalyticsDispatcher,
        private val locationProviderClient: LocationProviderClient,
        private val versionRepository: ContentStore,
        private val mapActionCreatable: MapView2
) : Destroyable {

    /**
     * This is 23 h 59 min. An offset outside 0..1439 leaves locationLogEndDate unchanged.
     */
    private val maxMinutes = 1439

    private var alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    override fun onDestroy() = disposables.dispose()

    companion object {
        // This state lives in the companion and is shared by all instances, so each setup first
        // disposes the subscription left by any earlier one.
        private var scheduledSubscription: Disposable? = null
        var isAlarmSet = false
        private val disposables = CompositeDisposable()
    }

    fun setUpLocationLogAlarm() {
        scheduledSubscription?.dispose()
        // Only regular members lead to scheduling. A stream error becomes a non-regular pair and
        // is filtered out.
        scheduledSubscription = qj.a_2.f(memberInformationRepository.observeMembers()
                .map { (info) ->
                    Pair(info?.isRegular ?: false, info?.appId)
                }
                .onErrorReturnItem(Pair(false, null))
                .filter { it.first }
                .observeOnMainThread()) {
                    val minutes = UserSettings.getLocationLogEndTime2()
                    if ((minutes in 0..maxMinutes)) {
                        val calendar = Calendar.getInstance()
                        calendar.time = java.util.Date()
                        // For example, 10:00 plus a stored 90 minutes gives an end date of 11:30
                        // the same day.
                        calendar.add(Calendar.MINUTE, minutes)
                        UserSettings.locationLogEndDate = dateFormat.format(calendar.time)
                    }

                     scheduleAlarm()
                }
    }

    private fun scheduleAlarm() {
        // The flag blocks rescheduling, so repeated member emissions don't stack alarms.
        if (!isAlarmSet) {
            val startTime = LocalDateTime.now()
            val interval = UserSettings.locationLogInterval.toLong()
            val futureTime = startTime.plusMinutes(interval)

            // Seconds are dropped: at 10:07:45 with a 15-minute interval, the alarm fires at
            // 10:22:00.
            val triggerTimeMillis = futureTime
                .truncatedTo(ChronoUnit.MINUTES)
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()

            val intent = Intent(context, LocationLogAlarmBroadcastReceiver::class.java)
            // The same request code and intent give the same PendingIntent, so a new alarm
            // replaces the earlier one.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Without exact-alarm permission on Android 12 and later, nothing is scheduled
                    // and isAlarmSet stays false, so a later emission retries.
                    if (!alarmManager.canScheduleExactAlarms()) {
                        return
                    }
                }
                // RTC doesn't wake the device, so delivery waits until it is awake.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC,
                    triggerTimeMillis,
                    pendingIntent
                )
                isAlarmSet = true
        }
    }
}
