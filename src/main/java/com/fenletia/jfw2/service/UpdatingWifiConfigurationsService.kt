/*
 * Reconciles the app's Wi-Fi network suggestions with the access point list in a JobIntentService.
 * enqueue schedules the work, and onHandleWork runs updateWifiConfigurations on the worker thread,
 * logging any exception and the elapsed time. The update does nothing until
 * UserSettings.privateSsidInitialSuggestionVersion is set, and does nothing below Android 12. It
 * loads current suggestions, the access point master and the managed SSID history, adds
 * suggestions for private access points allowed to auto-connect, and removes suggestions whose
 * SSID is no longer in the master. buildSuggestion turns one AccessPointInfo into a suggestion and
 * supports open and WPA personal networks only.
 */
package com.fenletia.jfw2.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.util.Log
import androidx.core.app.JobIntentService
import com.fenletia.jfw2.model.UserSettings
import dagger.android.AndroidInjection
import javax.inject.Inject
import logging.Logger
import logging.Loggers
import mapper.ContentValuesMapper
import app.repository.accesspoint.AccessPointRepository
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.model.SecurityMode

/**
 * WifiConfigurationsの更新を非同期で行うWorker
 */
class UpdatingWifiConfigurationsService :
    JobIntentService() {

    /**
     * Evaluated on each access, so getLogger sets the shared logger's threadTag again every time a
     * line is logged.
     */
    private val logger: Logger
        get() = getLogger()

    /**
     * Both dependencies are filled in by AndroidInjection.inject in onCreate.
     */
    @Inject
    lateinit var wifiManager: WifiManager

    @Inject
    lateinit var accessPointRepository: AccessPointRepository

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    /**
     * JobIntentService calls this on a background thread, which allows the blocking repository
     * calls inside the update.
     */
    override fun onHandleWork(intent: Intent) {
        logger.log(Log.DEBUG, "UpdatingWifiConfigurationsService onHandleWork: $intent")

        val tagForElapsed = "UpdatingWifiConfigurationsService "
        val startMsec = System.currentTimeMillis()

        // Catching every Exception lets the elapsed time still be logged and the job end normally
        // when the update fails.
        try {
            updateWifiConfigurations()
        } catch (ex: Exception) {
            logger.log(Log.ERROR, "updateWifiConfigurations failed: $ex")
        }

        val elapsedMsec = System.currentTimeMillis() - startMsec
        logger.log(Log.DEBUG, "${tagForElapsed}elapsed $elapsedMsec ms")
    }

    fun updateWifiConfigurations() {

        // privateSsidInitialSuggestionVersionが未設定の場合はWi-Fi設定の更新を行わない
        if (UserSettings.privateSsidInitialSuggestionVersion == null) {
            return
        }

        // On versions below Android 12 the method neither adds nor removes any suggestion.
        val isOS12OrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S

        if (isOS12OrLater) {
            val currentWifiLists = wifiManager.networkSuggestions
            // blockingGet waits for the repository on this worker thread; an error it raises
            // propagates to the catch in onHandleWork.
            val ssidList = accessPointRepository.getAccessPoints().blockingGet()
            val authHistoryList = accessPointRepository.loadManagedSSIDs().blockingGet()
            logger.log(
                Log.DEBUG,
                "before updating WifiSuggestions, configuredNetworks size: ${currentWifiLists.size}, ssidMaster size: ${ssidList.size}"
            )

            var ssidListInPrivate = ssidList.filter { it.isPrivateNetwork }
            /**
             * 現行使用しているprivateSSIDに一致する既存のSuggestionを取得
             */
            val newSuggestions = mutableListOf<WifiNetworkSuggestion>()
            ssidListInPrivate.forEach { accessPoint ->
                newSuggestions.addAll(
                    currentWifiLists.filter {
                        it.ssid?.replace("\"", "", true) == accessPoint.ssid
                    }
                )
            }

            // 最初に一致した認証履歴で自動接続が可能なものだけを対象にする
            val onlyAuthTrueList = ssidList.filter { it.isPrivateNetwork }
                .filter { accessPoint ->
                    authHistoryList.firstOrNull { authHistory ->
                        authHistory.ssid == accessPoint.ssid
                    }?.autoConnectionAvailable ?: false
                }

            /**
             * 現行使用されていないSSIDのSuggestionを削除用に取得
             */
            val removeSuggestions = currentWifiLists.filter { configuration
                ->
                ssidList.none { ssid
                    -> ssid.ssid == configuration.ssid }
            }

            // For example, if the master holds private A and B and the history marks only A with
            // autoConnectionAvailable, only A gets a suggestion; an access point whose security
            // mode is unsupported is logged and skipped so the rest are still added.
            val addSuggestions = mutableListOf<WifiNetworkSuggestion>()
            onlyAuthTrueList.forEach { accessPointInfo ->
                val wifiSuggestion = try {
                    buildSuggestion(accessPointInfo)
                } catch (e: UnsupportedOperationException) {
                    Log.e("WiFi", "Error adding network: ${e.localizedMessage}")
                    null
                }
                if (wifiSuggestion != null) {
                    addSuggestions.add(wifiSuggestion)
                }
            }
            // All new suggestions go in one call; a failure status is only logged and the removal
            // step below still runs.
            val status = wifiManager.addNetworkSuggestions(addSuggestions)
            if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                Log.d("", "Wi-Fi suggestions added successfully ${addSuggestions.firstOrNull()}")
            } else {
                Log.e("", "Failed to add Wi-Fi suggestions, status: $status")
            }
            logger.log(Log.DEBUG, "addingResults: ${addSuggestions.joinToString()}")


            // Removal is attempted only when some current suggestion's SSID appears nowhere in the
            // master, and its result is not checked.
            if (removeSuggestions.isNotEmpty() ) {
                wifiManager.removeNetworkSuggestions(removeSuggestions)
                Log.d("WiFi", "Wi-Fi suggestions removed: ${removeSuggestions.map { it.ssid }}")
            } else {
                Log.d("WiFi", "No Wi-Fi suggestions to remove.")
            }

        }
    }

    companion object {
        fun getLogger(): Logger {
            val tag = UpdatingWifiConfigurationsService::class.simpleName
            val logger = Loggers.shared
            if (tag != null) {
                logger.threadTag.set(tag)
            }
            return logger
        }

        /**
         * The job ID is fixed at 1; JobIntentService requires every enqueue for the same service
         * class to use the same ID.
         */
        fun enqueue(context: Context) {
            val intent = Intent(context, UpdatingWifiConfigurationsService::class.java)
            val componentName = ComponentName(context, UpdatingWifiConfigurationsService::class.java)
            JobIntentService.enqueueWork(context, componentName, 1, intent)
        }

        /**
         * AccessPointInfoからWifiNetworkSuggestionを作成する
         */
        internal fun buildSuggestion(
            accessPointInfo: AccessPointInfo
        ): WifiNetworkSuggestion {

            val ssid = ContentValuesMapper
                .toSsid(accessPointInfo.ssid)
            // updateWifiConfigurations passes only private access points, so every suggestion it
            // builds is marked as a hidden SSID.
            val isHiddenSsid = accessPointInfo.isPrivateNetwork
            // A null passphrase becomes an empty string, which is used only by the WPA personal
            // branch.
            val passphrase = accessPointInfo.passphrase
                ?.let { ContentValuesMapper.toPassphrase(it) } ?: ""

            val builder = WifiNetworkSuggestion.Builder()
                .setSsid(ssid)
                .setIsHiddenSsid(isHiddenSsid)
                .setIsAppInteractionRequired(false)
            // An open network gets no credentials, while WPA personal gets a WPA2 passphrase; any
            // other mode throws UnsupportedOperationException, which the caller catches for that
            // one access point.
            when (accessPointInfo.securityMode) {
                SecurityMode.NONE -> {
                    // do nothing
                }
                SecurityMode.WPA_PERSONAL -> {
                    builder.setWpa2Passphrase(passphrase)
                }
                else -> {
                    throw UnsupportedOperationException("securityMode ${accessPointInfo.securityMode} is not supported for now.")
                }
            }
            return builder.build()
        }

    }

}
