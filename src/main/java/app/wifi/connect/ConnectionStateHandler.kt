/*
 * Reacts to the first authentication result for a connected SSID, unless that result is flagged to
 * be ignored. The result, paired with the SSID, is shared among several branches: a success
 * schedules an auth check and on Android Q polls signal strength, and an API success can send a
 * start notification and analytics events. A failure can pick a notification by API status, and
 * every result is reported to the connectivity manager, a failure also dropping the matching
 * access point. Each top-level subscription goes into the service's disposables.
 */
package app.wifi.connect

import android.os.Build
import app.support.activeNetwork
import app.wifi.AccessPointInfo
import auth.result.AuthenticationResult
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.util.disconnect
import com.fenletia.jfw2.util.removeNetwork
import com.fenletia.jw2.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import logging.Logger
import wifi.ConnectedSsid
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun MainService.observeConnection(
    connectedSSID: ConnectedSsid,
    shouldAuthenticate: Boolean
) {
    // The SSID source emits once, so the zip yields at most one pair: the first authentication
    // result together with this SSID.
    val authResultWithSsid = sharedStore
        .authenticationResults()
        .zipWith(Single.just(connectedSSID).toObservable())
    // share() lets the branches below use one upstream subscription instead of each subscribing to
    // the authentication results again.
    val authResults = authResultWithSsid
        .take(1)
        .filter(UnfinishedFilter)
        .doOnNext(AuthResultLogger)
        .share()
    // Shared again because both the scheduling branch and the authenticated-results branch consume
    // successes.
    val successResults = authResults
        .filter(AuthSsidSelector)
        .share()
    val successSsids = successResults.map(SsidMapper)
    val connectionSubscription = successSsids.subscribe { ssid ->
        scheduleAuthCheck(this, ssid, connectivityCheckInterval)

        // Polling period in seconds from the store, falling back to the resource default when the
        // store has no value.
        val signalIntervalSeconds = sharedStore.signalIntervalSeconds().value()?.toLong()
            ?: resources.getInteger(R.integer.interval_seconds_for_checking_signal_strength).toLong()

        // An exact match, so this polling runs on API 29 only and not on later versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // Disposing the previous poll first keeps at most one signal check running across
            // repeated successes.
            scanDisposable?.dispose()

            // Android Q のみ、一定間隔で接続中 SSID の信号強度を確認する
            scanDisposable = Observable.combineLatest(
                Single.just(ssid).toObservable(),
                Observable.interval(signalIntervalSeconds, TimeUnit.SECONDS),
                BiFunction<String, Long, Pair<String, Long>> { currentSsid, tick -> currentSsid to tick }
            )
                .map(ConnectionSsidSelector)
                .subscribe(CheckConnectedNetwork(this, ssid))
        }
    }
    connectionSubscription.addTo(disposables)
    // Failed results keep the whole AuthenticationResult so the handler below can read its
    // apiStatus.
    val failedResults = authResults
        .filter(UnflaggedFilter)
        .map(SsidAttachMapper)
        .share()
    // Successes that went through the authentication API with a success status, reduced to the
    // access point master and redirect URL.
    val authenticatedResults = successResults
        .filter(SuccessTypeFilter)
        .map(ResultPairMapper)

    // A null store flag counts as off, so notifying needs both the caller's request and an
    // explicit true.
    if (shouldAuthenticate && sharedStore.useAuthenticateApi().value() == true) {
        authenticatedResults.subscribe { (ssidMaster, redirectUrl) ->
            val pref = sharedStore.lastAuthenticationDate().value().orEmpty()
            val pref2 = sharedStore.lastAuthenticationCheckDate().value().orEmpty()
            // Without an access point master, neither the notification nor the analytics events
            // are sent.
            if (ssidMaster != null) {
                val shouldNotify = if (pref.isEmpty()) {
                    true
                } else {
                    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss",Locale.getDefault())
                    val date = dateFormat.parse(pref)
                    val now = Date()
                    val beforeComplete = now >= date
                    val betweenCheck =  if(beforeComplete && pref2.isNotEmpty()){now >= dateFormat.parse(pref2)}else{
                        true
                    }
                    if(beforeComplete && betweenCheck){
                        true
                    }else{
                        true
                    }
                }
                notifier.notifyCommunicationStart(ssidMaster, redirectUrl)
                val context = notifier.context
                // Both events are tracked on every notified success, with their tokens read from
                // string resources.
                Adjust.trackEvent(AdjustEvent(context.getString(R.string.adjust_event_token_auth_success)))
                Adjust.trackEvent(AdjustEvent(context.getString(R.string.adjust_event_token_auth_success_unique)))
            }
        }.addTo(disposables)
    }

    // Failure notifications depend on the store flag alone, not on shouldAuthenticate.
    if (sharedStore.useAuthenticateApi().value() == true) {
        failedResults.subscribe { (authResult, ssid) ->
            val apiStatus = authResult.apiStatus
            // API のエラーコードに応じて通知を出し分ける
            // このどこにも該当しないものはエラー
            if (apiStatus == APIResponseType.CONNECTION_COUNT_OVER.errorCode ||
                apiStatus == APIResponseType.HIKARI_ST_CONNECTION_COUNT_OVER.errorCode ||
                apiStatus == APIResponseType.GIGARAKU_CONNECTION_COUNT_OVER.errorCode) {
                // All three count-over statuses share one notification, which is given the status
                // itself.
                notifier.notifyCommunicationCountOver(ssid, apiStatus)
            } else if (apiStatus == APIResponseType.CONNECTION_EVIL_TWIN.errorCode) {
                notifier.notifyEvilTwin(ssid)
            } else if (apiStatus == APIResponseType.ACCOUNT_NOT_FOUND.errorCode) {
                // Unlike the other failure notifications, this one is given no SSID.
                notifier.notifyCommunicationFailedAccountNotFound(apiStatus)
            } else if (apiStatus == APIResponseType.ENDPOINT_NOT_FOUND.errorCode ||
                apiStatus == APIResponseType.SYSTEM_ERROR.errorCode ||
                apiStatus == APIResponseType.OTHER.errorCode ||
                apiStatus == APIResponseType.TIMEOUT.errorCode) {
                // これらのエラーでは通知しない
            } else{
                notifier.notifyCommunicationFailedWithError(ssid, apiStatus)
            }
        }.addTo(disposables)
    }

    // Every non-ignored result, success or failure, reaches this branch as (isSuccess, ssid).
    val connectivityResults = authResults
        .map(SsidPairMapper)
    connectivityResults.subscribe { (isSuccess, ssid) ->
        val network = activeNetwork(connectivityManager)
        // Tells the system whether the active network has working connectivity, based on the
        // authentication outcome.
        connectivityManager.reportNetworkConnectivity(network, isSuccess)
        // 認証に失敗した場合は接続中アクセスポイントの設定を外す
        if (!isSuccess) {
            AnalyticsDispatcher.dispatch(this)
            // Only a failure on an SSID listed among the stored passpoint access points is
            // disconnected; with no match nothing further happens, not even the redirect URL
            // update.
            sharedStore.passpointAccessPoints().value()?.find { it.ssid == connectedSSID.ssid }?.let {
                disconnect(wifiManager, it, false)
                // The saved network is also removed on API 29 and below.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    removeNetwork(wifiManager, connectedSSID.ssid)
                }
                accessPointActionCreator.setRedirectUrl(ssid)
            }
        } else {
            accessPointActionCreator.setRedirectUrl(ssid)
        }
    }.addTo(disposables)
    // Runs right after the subscriptions are set up, whatever the authentication outcome turns out
    // to be.
    wifiActionCreator.onConnectedSsid(connectedSSID)
}

/**
 * Keeps only the SSID string, for the branch that schedules the auth check.
 */
object SsidMapper : (Pair<AuthenticationResult, ConnectedSsid>) -> String {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>): String {
        val (_, connectedSSID) = pair
        return connectedSSID.ssid
    }
}

/**
 * Returns false for results that did not use the authentication API; otherwise true only when
 * apiStatus is among APIResponseType's success types.
 */
object SuccessTypeFilter : (Pair<AuthenticationResult, ConnectedSsid>) -> Boolean {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>): Boolean {
        val (authResult, _) = pair
        if (!authResult.isUseAuthenticateApi) {
            return false
        }
        return APIResponseType.getSuccessTypes().contains(authResult.apiStatus)
    }
}

/**
 * Pairs the access point master, which may be null, with the redirect URL; the subscriber skips
 * null masters.
 */
object ResultPairMapper : (Pair<AuthenticationResult, ConnectedSsid>) -> Pair<AccessPointInfo?, String> {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>): Pair<AccessPointInfo?, String> {
        val (authResult, _) = pair
        return authResult.ssidMaster to authResult.redirectUrl
    }
}

/**
 * Turns a result into (isSuccess, ssid) for connectivity reporting.
 */
object SsidPairMapper : (Pair<AuthenticationResult, ConnectedSsid>) -> Pair<Boolean, String> {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>): Pair<Boolean, String> {
        val (authResult, ssid) = pair
        val result = authResult.isSuccess to ssid.ssid
        return result
    }
}

object UnflaggedFilter : (Pair<AuthenticationResult, ConnectedSsid>) -> Boolean {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>): Boolean {
        val (authResult, _) = pair
        return !authResult.isSuccess
    }
}

/**
 * Replaces the ConnectedSsid with its SSID string while keeping the full result.
 */
object SsidAttachMapper : (Pair<AuthenticationResult, ConnectedSsid>) -> Pair<AuthenticationResult, String> {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>): Pair<AuthenticationResult, String>{
        val (authResult, ssid) = pair
        return authResult to ssid.ssid
    }
}

/**
 * Drops results flagged shouldIgnoreResult; since only one pair is taken, such a result reaches no
 * branch at all.
 */
object UnfinishedFilter : (Pair<AuthenticationResult, ConnectedSsid>) -> Boolean {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>): Boolean {
        val (authResult, _) = pair
        return !authResult.shouldIgnoreResult
    }
}

object AuthResultLogger : (Pair<AuthenticationResult, ConnectedSsid>) -> Unit {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>) {
        val (authResult, connectedSSID) = pair
        Logger.log("internetConnectionAuthenticationResult: $authResult, connectedSSID: $connectedSSID")
    }
}

/**
 * Keeps successful results, feeding both the scheduling and the authenticated-results branches.
 */
object AuthSsidSelector : (Pair<AuthenticationResult, ConnectedSsid>) -> Boolean {
    override fun invoke(pair: Pair<AuthenticationResult, ConnectedSsid>): Boolean {
        val (authResult, _) = pair
        return authResult.isSuccess
    }
}
