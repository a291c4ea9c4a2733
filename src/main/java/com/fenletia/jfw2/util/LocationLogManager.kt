package com.fenletia.jfw2.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import app.location.event.AnalyticsDispatcher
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
import androidx.activity.z_2
import app.location.event.LocationEvent
import app.support.LocationLogSender
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import app.support.observeOnMainThread

class LocationLogManager(
        val context: Context,
        private val memberInformationRepository: MemberRepository,
        val analyticsDispatcher: AnalyticsDispatcher,
        private val locationProviderClient: LocationProviderClient,
        private val versionRepository: ContentStore,
        private val mapActionCreatable: MapView2
) : Destroyable {

    /**
     * This is 23 h 59 min. An offset outside 0..1439 leaves locationLogEndDate unchanged.
     */
    private val maxMinutes = 1439

    var alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    override fun onDestroy() = disposables.dispose()

    companion object {
        // This state lives in the companion and is shared by all instances, so each setup first
        // disposes the subscription left by any earlier one.
        private var scheduledSubscription: Disposable? = null
        var isAlarmSet = false
        val disposables = CompositeDisposable()

        /** Whether the upload alarm is set; the receiver clears it before it sets the next one. */
        var isRunning: Boolean
            get() = isAlarmSet
            set(value) { isAlarmSet = value }

        /** The running member subscription of the last set-up. */
        val disposable: Disposable?
            get() = scheduledSubscription
    }

    /** The longest end time of the location log, in minutes (23 h 59 min). */
    val maxLocationLogEndTime: Int
        get() = maxMinutes

    /** The client the log's location fix comes from. */
    val locationCollectPermission: LocationProviderClient
        get() = locationProviderClient

    val positioningRepository = PositioningRepository(context)
    val accuracyRepository = AccuracyRepository(context)
    val configRepository = LocationLogConfigRepository(memberInformationRepository, versionRepository, mapActionCreatable)

    /** Starts the location log of a regular member: its end date and the first upload alarm. */
    fun start() = setUpLocationLogAlarm()

    /** A connection event was sent: the location log starts again from now. */
    fun notifyEventSent() = setUpLocationLogAlarm()

    /** Sets the next upload alarm, one interval from now. */
    fun setAlarm() = scheduleAlarm()

    /** Sends one location log for [config]: the member and versions with the last location fix. */
    fun sendLocationLog(config: LocationLogConfig) {
        z_2.A(locationProviderClient)
            .map { (location) ->
                LocationEvent(config.uuid!!, location?.latitude, location?.longitude, config.contentVersion, config.mapVersion)
            }
            .subscribeBy(onSuccess = LocationLogSender(this), onError = { Logger.error(it, "location log not sent") })
            .addTo(disposables)
    }

    fun setUpLocationLogAlarm() {
        scheduledSubscription?.dispose()
        // Only regular members lead to scheduling. A stream error becomes a non-regular pair and
        // is filtered out.
        scheduledSubscription = (memberInformationRepository.observeMembers()
                .map { (info) ->
                    Pair(info?.isRegular ?: false, info?.appId)
                }
                .onErrorReturnItem(Pair(false, null))
                .filter { it.first }
                .observeOnMainThread()).subscribeBy {
                    val minutes = UserSettings.locationLogEndTime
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
