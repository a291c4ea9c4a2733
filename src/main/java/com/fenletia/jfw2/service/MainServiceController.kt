/*
 * Decides whether to start the app's foreground services, based on member information, version
 * info and an analytics label loaded together. observeStartConditions zips the three loads, maps
 * them through MapToRestartState, and drops non-regular members and load errors through
 * SelectEnabledFlag. The rest goes to a handler on the main thread. Below Android S the handler
 * starts the services whenever the location checks pass. From S on it also needs the device in the
 * foreground or the static restart flag, and it logs refused starts and schedules an exact alarm
 * to StartServiceAlarmBroadcastReceiver.
 */
package com.fenletia.jfw2.service

import appcore.Destroyable
import android.app.AlarmManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.app.Application
import com.fenletia.jfw2.model.ErrorNotificationStatus
import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver
import app.content.ContentStore
import app.content.ContentVersionStore
import app.config.DeviceInfo
import javax.inject.Inject
import androidx.core.content.ContextCompat
import app.mapdata.MapView2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import app.repository.MemberRepository as MemberInformationRepository
import settings.SettingsRepository
import settings.SettingsRepositoryImpl
import usecase.AnalyticsDispatcher
import app.location.event.ForegroundServiceErrorEvent
import app.support.AlarmScheduler
import util.checkLocationEnabled
import util.checkLocationPermission
import version.VersionInfo

class MainServiceController @Inject constructor(
    application: Application,
    val memberInformationRepository: MemberInformationRepository,
    val wifiManager: WifiManager,
    val deviceInfo: DeviceInfo,
    val analyticsDispatcher: AnalyticsDispatcher,
    val foregroundStarter: AlarmScheduler,
    passpointStatusProvider: ContentStore,
    settingsRepository: MapView2
) : Destroyable {

    companion object {
        /**
         * Process-wide flag that the handler reads and clears on Android S and later; while it is
         * true, a start proceeds even when the device is not in the foreground.
         */
        private var restart = false

        fun handleBoot(context: Context) {
            // MainService then calls startForeground, or stops itself, in its onStartCommand.
            ContextCompat.startForegroundService(context, Intent(context, MainService::class.java))
        }

        fun isRestart() = restart

        fun setRestart(value: Boolean) {
            restart = value
        }
    }

    val context: Context = application
    val passpointStatusProvider: ContentStore = passpointStatusProvider
    val settingsRepository: MapView2 = settingsRepository

    /**
     * Pending start-condition load; each observeStartConditions call replaces it, and onDestroy
     * disposes it.
     */
    var observeDisposable: Disposable? = null
    /**
     * Set by scheduleRestartAlarm to the system AlarmManager.
     */
    var alarmManager: AlarmManager? = null

    fun observeStartConditions() {
        // Disposing the previous load first means only the latest call's result reaches the
        // handler.
        observeDisposable?.let { it.dispose() }

        // zip emits only after all three Singles succeed; an error in any of them fails the whole
        // zip.
        val zipped = Single.zip(
            memberInformationRepository.memberInformation(),
            passpointStatusProvider.versionInfo(),
            settingsRepository.loadAnalyticsLabel(),
            CombineAccountState()
        )
        val mapped = zipped.map(MapToRestartState)
        // Any error becomes a state whose first element is false, which the filter drops, so a
        // failed load never calls the handler.
        val withFallback = mapped.onErrorReturnItem(Triple(false, null, Pair(null, null)))
        // Filtering a Single gives a Maybe that completes without a value for a non-regular
        // member; for example, a null member maps to false and ends here.
        val enabledOnly = withFallback.filter(SelectEnabledFlag)

        observeDisposable = (
            enabledOnly.observeOn(AndroidSchedulers.mainThread())).subscribeBy(onSuccess =
            onSuccessStateHandler()
        )
    }

    private fun onSuccessStateHandler(): (Triple<Boolean, String?, Pair<VersionInfo?, String?>>) -> Unit {
        return handler@{ (_, appId, versionAndLabel) ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (checkLocationPermission(context, context) && checkLocationEnabled(context)) {
                    context.startForegroundService(Intent(context, MainService::class.java))
                    foregroundStarter.schedule(context)
                    context.startForegroundService(Intent(context, PasspointService::class.java))
                    if (ErrorNotificationStatus.checkStatus(
                            context, wifiManager
                        ) != ErrorNotificationStatus.NONE
                    ) {
                        context.startForegroundService(
                            Intent(context, NetworkSuggestionSettingService::class.java)
                        )
                    }
                }
            } else if (deviceInfo.isForeground || isRestart()) {
                // Records on Crashlytics the two conditions under which this start is attempted.
                val crashlytics = FirebaseCrashlytics.getInstance()
                val crashlyticsCore = crashlytics
                crashlyticsCore.setCustomKey("isRestart", isRestart().toString())
                crashlyticsCore.setCustomKey("isForeground", deviceInfo.isForeground.toString())

                // Built before setRestart(false), so the event carries the restart value that led
                // here; appId!! throws when MapToRestartState produced a null app id.
                val event = ForegroundServiceErrorEvent(
                    appId!!,
                    isRestart(),
                    deviceInfo.isForeground
                )

                // Cleared so that a later result without the foreground condition does not start
                // the services again.
                setRestart(false)

                val intent = Intent(context, MainService::class.java)
                try {
                    // return@handler leaves the whole handler, so the suggestion-service block
                    // below is skipped as well.
                    if (!checkLocationPermission(context, context) || !checkLocationEnabled(context)) {
                        return@handler
                    }

                    // If this start throws, the PasspointService start and
                    // foregroundStarter.schedule are skipped too.
                    context.startForegroundService(intent)

                    context.startForegroundService(Intent(context, PasspointService::class.java))

                    foregroundStarter.schedule(context)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    // Falls back to "0.0.0" when the version info, its content or its version is
                    // null. The label is non-null because CombineAccountState takes it as a
                    // non-null String.
                    val version =
                        versionAndLabel.first
                            ?.getContent()
                            ?.getVersion()
                            ?: "0.0.0"

                    analyticsDispatcher.logForegroundServiceError(
                        event,
                        version,
                        versionAndLabel.second!!
                    )

                    // 1: restart the main service
                    scheduleRestartAlarm(1)
                }

                // Runs whether or not the MainService start above was refused, as long as the
                // location checks passed.
                if (ErrorNotificationStatus.checkStatus(
                        context, wifiManager
                    ) != ErrorNotificationStatus.NONE
                ) {
                    val suggestionIntent = Intent(context, NetworkSuggestionSettingService::class.java)

                    try {
                        context.startForegroundService(suggestionIntent)
                    } catch (e: ForegroundServiceStartNotAllowedException) {
                        val version =
                            versionAndLabel.first
                                ?.getContent()
                                ?.getVersion()
                                ?: "0.0.0"

                        analyticsDispatcher.logForegroundServiceError(
                            event,
                            version,
                            versionAndLabel.second!!
                        )

                        // 2: restart the network suggestion service
                        scheduleRestartAlarm(2)
                    }
                }
            }
        }
    }

    /**
     * Cancels any pending load so the handler cannot run after this controller is destroyed.
     */
    override fun onDestroy() {
        observeDisposable?.let { it.dispose() }
        observeDisposable = null
    }

    /**
     * restartType serves both as the Type extra and as the PendingIntent request code.
     */
    private fun scheduleRestartAlarm(restartType: Int) {
        // One minute from now, truncated to the whole minute
        val now = ZonedDateTime.now()
        val localDateTime = now.toLocalDateTime()
        // At 10:15:42, adding a minute gives 10:16:42, which truncates to 10:16:00; the alarm
        // therefore targets the start of the next minute, 0 to 60 seconds ahead.
        val nextTime = now.with(localDateTime.plusMinutes(1L))
            .truncatedTo(ChronoUnit.MINUTES).toInstant().toEpochMilli()

        val manager = context.getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager
        alarmManager = manager

        // On Android S and later without exact-alarm permission, no alarm is set and the restart
        // is dropped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || manager.canScheduleExactAlarms()) {
            val intent = Intent(context, StartServiceAlarmBroadcastReceiver::class.java)
            intent.putExtra(
                "Type", restartType
            )

            // Each restart type uses its own request code, because extras do not distinguish
            // PendingIntents. A later call replaces only the earlier alarm of the same type.
            val pendingIntent = PendingIntent.getBroadcast(
                context, restartType, intent, PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )
            // RTC reads nextTime as wall-clock epoch milliseconds.
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC, nextTime, pendingIntent
            )
        }
    }
}
