/*
 * Runs an Android service that installs or withdraws a Passpoint Wi-Fi network suggestion built
 * from the member account in MemberRepository. onStartCommand first puts the service in the
 * foreground, then acts on the "passpoint_switch" extra: on goes through registerAccount, off
 * calls removeSuggestions, and any other start calls registerAccount when a network is up.
 * registerAccount sends the member's credentials to the check call and, depending on the returned
 * status, refreshes the suggestion, calls the register endpoint first, or calls
 * setWifiEnabled(false) and hideProgress on the action creator. Both suggestion methods build
 * their PasspointConfiguration through createConfiguration, and addSuggestions also sets the
 * manager fields and then registers a Wi-Fi network callback. The member and configuration
 * subscriptions are collected in disposables and cleared, together with the callback, in
 * onDestroy.
 */
package com.fenletia.jfw2.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.net.wifi.hotspot2.PasspointConfiguration
import android.net.wifi.hotspot2.pps.HomeSp
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log

import app.action.NotificationConfigurationActionCreator

import adapter.BinderWorksAdapter

import com.fenletia.jfw2.model.ErrorNotificationStatus
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jw2.R

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import passpoint2.PasspointProvider as PasspointActionCreator
import passpoint2.PasspointResult

import app.repository.MemberRepository

import passpoint3.PasspointCheckRequestBody
import passpoint3.PasspointRegistRequestBody
import app.wifi.connect.BuildPasspointConfig
import dagger.android.AndroidInjection

@AndroidEntryPoint
class PasspointService : Service() {

    companion object {

        const val requestCode = 0

        /**
         * Only the active network is checked. It returns true when that network has a Wi-Fi,
         * cellular or Ethernet transport, and false when there is no active network, no
         * capabilities for it, or only other transports. Internet reachability or validation is
         * not tested.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
    }

    /**
     * Injected fields are filled during onCreate, so the methods below must not run before the
     * service is created.
     */
    @Inject
    lateinit var notifier: Notifier

    @Inject
    lateinit var memberInformationRepository: MemberRepository

    @Inject
    lateinit var passpointActionCreator: PasspointActionCreator

    @Inject
    lateinit var actionCreator: NotificationConfigurationActionCreator

    /**
     * Assigned in addSuggestions before networkCallback is registered. networkCallback reads it,
     * so that order keeps the lateinit from being read while unset.
     */
    lateinit var wifiManager: WifiManager

    /**
     * Cleared in onDestroy so the subscribers added here stop delivering after the service is
     * gone.
     */
    val disposables = CompositeDisposable()

    /**
     * Returned from onBind so an in-process client can reach this instance through getService.
     */
    val binder = LocalBinder()

    var binderWorksAdapter: BinderWorksAdapter? = null

    lateinit var connectivityManager: ConnectivityManager

    /**
     * Registered only by addSuggestions for Wi-Fi requests. It is unregistered there before
     * re-registering, and again in onDestroy.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            // passpointFqdn is compared with the same FQDN resource that createConfiguration puts
            // into HomeSp, so a match means the current Wi-Fi came from that Passpoint profile.
            if (wifiManager.connectionInfo.passpointFqdn ==
                getString(R.string.open_roaming_config_fqdn)
            ) {
                // Connected through the OpenRoaming Passpoint profile
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }
    }

    /**
     * registerSuggestions only controls whether a "00000000" check result refreshes the
     * suggestion. The "10000004" path refreshes it after a successful register whatever the flag
     * is.
     */
    fun registerAccount(registerSuggestions: Boolean) {
        // These are filled inside the subscriber below. The null check after it sees them only
        // when observeMembers emits before subscribe returns, because nothing waits for a later
        // emission.
        var userNameRef: String? = null
        var passwordRef: String? = null

        memberInformationRepository.observeMembers()
            .flatMap { memberInformation -> Single.just(memberInformation.value) }
            .subscribe { memberInformationSpec ->
                memberInformationSpec?.let {
                    // Hyphens are stripped from appId, e.g. "ab-12-cd" becomes "ab12cd". The
                    // user-name domain resource is appended later to form the login name.
                    userNameRef = it.appId.replace(
                        oldValue = "-",
                        newValue = "",
                        ignoreCase = false
                    )
                    passwordRef = it.password
                }
            }
            .addTo(disposables)

        // With no member or no password, no request is sent and the method ends without any
        // action.
        if (passwordRef != null) {
            val apiUrl = getString(R.string.open_roaming_check_api_url)
            val apiCode = getString(R.string.open_roaming_check_api_code)
            // The realm id resource is parsed with toInt, so non-numeric text throws
            // NumberFormatException here.
            val apiBodyRealmId =
                getString(R.string.open_roaming_check_api_body_realm_id).toInt()
            val apiBodyRealName =
                getString(R.string.open_roaming_check_api_body_realm_name)

            passpointActionCreator.authenticate(
                PasspointCheckRequestBody(
                    apiUrl,
                    apiCode,
                    apiBodyRealmId,
                    apiBodyRealName,
                    "${userNameRef}${getString(R.string.open_roaming_user_name_domain)}",
                    passwordRef!!
                )
            ).subscribe(
                {
                    // Only PasspointResult.Success is handled. Any other result falls through the
                    // when and does nothing.
                    when (it) {
                        is PasspointResult.Success -> {
                            // Status strings are matched exactly. Anything other than the three
                            // listed codes goes to the else branch, which acts the same as
                            // "99999999".
                            when (it.result.status) {
                                "00000000" -> {
                                    if (registerSuggestions) {
                                        // Remove runs before add so any copy already installed is
                                        // withdrawn before the fresh configuration is suggested.
                                        // Each call starts its own createConfiguration
                                        // subscription, so they finish in call order only when
                                        // that Single emits synchronously.
                                        removeSuggestions()
                                        addSuggestions()
                                    }
                                }
                                "10000004" -> {
                                    // Register the account through the register API
                                    var registerUserName: String? = null
                                    var registerPassword: String? = null

                                    // The register call is made only when isNetworkAvailable
                                    // passes. Otherwise this status ends with no action.
                                    if (isNetworkAvailable(applicationContext)) {
                                        // Member data is read again and depends, as at the top of
                                        // the method, on the Single emitting before the null check
                                        // below.
                                        memberInformationRepository.observeMembers()
                                            .flatMap { memberInformation -> Single.just(memberInformation.value) }
                                            .subscribe { memberInformationSpec ->
                                                memberInformationSpec?.let { spec ->
                                                    registerUserName = spec.appId.replace(
                                                        oldValue = "-",
                                                        newValue = "",
                                                        ignoreCase = false
                                                    )
                                                    registerPassword = spec.password
                                                }
                                            }
                                            .addTo(disposables)

                                        if (registerPassword != null) {
                                            val registerApiUrl = getString(R.string.open_roaming_register_api_url)
                                            val registerApiCode = getString(R.string.open_roaming_register_api_code)
                                            val registerApiBodyRealmId =
                                                getString(R.string.open_roaming_register_api_body_realm_id).toInt()
                                            val registerApiBodyRealmName =
                                                getString(R.string.open_roaming_register_api_body_realm_name)

                                            // Uses the same fields and login-name format as the
                                            // check body, but takes its URL, code and realm from
                                            // the register resources.
                                            val registerRequestBody = PasspointRegistRequestBody(
                                                registerApiUrl,
                                                registerApiCode,
                                                registerApiBodyRealmId,
                                                registerApiBodyRealmName,
                                                "${registerUserName}${getString(R.string.open_roaming_user_name_domain)}",
                                                registerPassword!!
                                            )

                                            if (registerPassword != null) {
                                                passpointActionCreator.authenticateWithPassword(registerRequestBody).subscribe(
                                                    {
                                                        // After a successful register, the suggestion is
                                                        // refreshed whatever registerSuggestions is.
                                                        removeSuggestions()
                                                        addSuggestions()
                                                    }, {
                                                        // ERROR
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                                "99999999" -> {
                                    // Reports Wi-Fi as off and hides progress through the action
                                    // creator. No suggestion is changed.
                                    actionCreator.setWifiEnabled(false)
                                    actionCreator.hideProgress()
                                }
                                else -> {
                                    actionCreator.setWifiEnabled(false)
                                    actionCreator.hideProgress()
                                }
                            }
                        }
                    }
                }, {
                    // ERROR
                }
            )
        }
    }

    /**
     * Resource parsing runs when this method is called, not on subscribe, so a malformed resource
     * throws to the caller. Each call rebuilds the configuration from resources and the current
     * member, so remove and add use equal values only while neither changes between the calls.
     */
    fun createConfiguration(): Single<PasspointConfiguration> {
        val fqdn = getString(R.string.open_roaming_config_fqdn)
        val friendlyName = getString(R.string.open_roaming_config_friendly_name)
        val roamingConsortiumOis =
            resources.getStringArray(R.array.open_roaming_config_roamingConsortiumOis)
                .map {
                    // Each OI is hex text with an optional "0x" prefix, e.g. "0x1A" becomes 26.
                    // Text that is not hex throws NumberFormatException.
                    it.removePrefix("0x").toLong(16)
                }.toLongArray()
        val realm = getString(R.string.open_roaming_config_realm)
        val eapType = getString(R.string.open_roaming_config_eap_type).toInt()
        val nonEapInnerMethod = getString(R.string.open_roaming_config_non_eap_inner_method)

        // HomeSp carries the FQDN that networkCallback later compares with the connection's
        // passpointFqdn.
        val homeSp = HomeSp().apply {
            setFqdn(fqdn)
            setFriendlyName(friendlyName)
            setRoamingConsortiumOis(roamingConsortiumOis)
        }

        return memberInformationRepository.observeMembers()
            .flatMap { Single.just(it.value) }
            .map {
                // BuildPasspointConfig is built with the realm, EAP settings and HomeSp, then
                // invoked with the member value to yield the PasspointConfiguration.
                BuildPasspointConfig(
                    realm,
                    this@PasspointService,
                    eapType,
                    nonEapInnerMethod,
                    homeSp
                )(it)
            }
    }

    /**
     * Lint's NewApi check is suppressed because the SDK guard below returns early before API 30.
     */
    @SuppressLint("NewApi")
    fun removeSuggestions() {

        // Below API 30, nothing is removed and no configuration is built.
        if (Build.VERSION.SDK_INT < 30) {
            return
        }

        createConfiguration()
            .subscribe(
                { configuration ->
                    if (Build.VERSION.SDK_INT >= 30) {
                        // The try is an expression. status holds the code from
                        // removeNetworkSuggestions, or the Int that Log.e returns when building or
                        // removing throws, so both branches give an Int for the comparison below.
                        val status =
                            try {
                                // The suggestion is rebuilt from a fresh configuration, so removal
                                // relies on it matching the one addSuggestions registered.
                                val suggestion: List<WifiNetworkSuggestion> =
                                    listOf(WifiNetworkSuggestion.Builder().setPasspointConfig(
                                        configuration
                                    ).build())
                                val wifiManager: WifiManager =
                                    getSystemService(Context.WIFI_SERVICE) as WifiManager
                                wifiManager.removeNetworkSuggestions(suggestion)
                            } catch (err: Throwable) {
                                Log.e("", err.message ?: "")
                            }

                        if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                            Log.d("", " success remove network suggestion OpenRoaming")
                        } else {
                            Log.d("", " failed remove network suggestion OpenRoaming")
                        }
                    }
                },
                {
                    // ERROR
                }
            )
            .addTo(disposables)
    }

    /**
     * Installs the suggestion, then registers networkCallback for Wi-Fi networks, replacing any
     * earlier registration. Below API 30 it does nothing.
     */
    @SuppressLint("NewApi")
    fun addSuggestions() {
        if (Build.VERSION.SDK_INT < 30) {
            return
        }

        createConfiguration()
            .subscribe(
                {
                    if (Build.VERSION.SDK_INT >= 30) {
                        val suggestion: List<WifiNetworkSuggestion> =
                            listOf(WifiNetworkSuggestion.Builder().setPasspointConfig(
                                it
                            ).build())
                        // Fills the field that networkCallback reads, and does so before the
                        // callback is registered below.
                        wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val status = wifiManager.addNetworkSuggestions(suggestion)

                        if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                            Log.d("", " success add network suggestion OpenRoaming")
                        } else {
                            Log.d("", " failed add network suggestion OpenRoaming")
                        }

                        // A second add (the on switch again) registers the callback anew.
                        if (::connectivityManager.isInitialized) connectivityManager.unregisterNetworkCallback(networkCallback)
                        connectivityManager =
                            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager

                        // The request asks only for the Wi-Fi transport, so onAvailable and onLost
                        // fire for Wi-Fi networks alone.
                        val request = NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .build()

                        // Registering a NetworkCallback object that is already registered throws
                        // IllegalArgumentException, which is why the conditional unregister comes
                        // first.
                        connectivityManager.registerNetworkCallback(request, networkCallback)
                    }
                },
                {
                    // ERROR
                }
            )
            .addTo(disposables)
    }

    /**
     * Works only for clients in the same process, which get the service object directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): PasspointService = this@PasspointService
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    /**
     * Injection runs after super.onCreate(), so the injected fields are ready before the framework
     * calls onBind or onStartCommand.
     */
    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    /**
     * Tells passpointActionCreator to shut down, then clears the subscriptions. The callback is
     * unregistered only if addSuggestions ever set connectivityManager, since addSuggestions is
     * the only method that registers it.
     */
    override fun onDestroy() {
        super.onDestroy()
        passpointActionCreator.onDestroy()
        disposables.clear()
        if (::connectivityManager.isInitialized) connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * A START_STICKY restart may deliver a null intent. Then both extra checks fail and the
     * network-dependent refresh below runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val errorNotificationStatus =
            ErrorNotificationStatus.checkStatus(this@PasspointService, wifiManager)

        // startForeground uses notification id 4 and the location service type. If it throws, the
        // service stops itself and asks not to be restarted.
        try {
            startForeground(
                4,
                notifier.buildNotification(errorNotificationStatus),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } catch (ignore: Exception) {
            stopSelf()
            return START_NOT_STICKY
        }

        // When the status is NONE, the service leaves the foreground at once and removes the
        // notification, so the notification stays only while an error status applies.
        if (errorNotificationStatus == ErrorNotificationStatus.NONE) {
            stopForeground(true)
        }

        // Switch on: checks or registers the account, then replaces the suggestion.
        if (intent?.getStringExtra("passpoint_switch") == "passpoint_switch_on") {
            registerAccount(true)
            return START_STICKY
        }

        // Switch off only removes the suggestion. networkCallback stays registered until onDestroy
        // or the next addSuggestions.
        if (intent?.getStringExtra("passpoint_switch") == "passpoint_switch_off") {
            removeSuggestions()
            return START_STICKY
        }

        // Any other start acts only when a network is up. Because registerSuggestions is false, a
        // "00000000" result leaves the suggestion as it is.
        if (isNetworkAvailable(applicationContext)) {
            registerAccount(false)
        }

        return START_STICKY
    }
}
