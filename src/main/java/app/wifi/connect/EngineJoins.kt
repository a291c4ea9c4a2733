package app.wifi.connect

import android.util.Log
import app.config.Clock
import app.location.event.AuthorizationUseCase
import auth.result.AuthenticationResult
import com.fenletia.jfw2.api.error.APIResponseType
import io.reactivex.disposables.Disposable
import org.threeten.bp.LocalDate
import app.settings.EvilTwinsAPResult
import com.fenletia.jfw2.service.MainService
import logging.Logger
import wifi.ConnectedSsid

/*
 * The names MainService and the engine's steps call each other by, joined to the steps in this
 * package that do the work.
 */

/** [MainService.scheduleScan] in the call form of a static helper. */
object ScanScheduler {
    fun scheduleScan(service: MainService) = service.scheduleScan()
}

/** [MainService.clearSubscription] in the call form of a static helper. */
object SubscriptionUtil {
    fun clearSubscription(service: MainService) = service.clearSubscription()
}

fun observeConnection(service: MainService, connectedSSID: ConnectedSsid, shouldAuthenticate: Boolean) =
    service.observeConnection(connectedSSID, shouldAuthenticate)

fun ConnectedSsid.connect(service: MainService) = connect(this, service)

internal typealias AdHost = ConnectedDateExtractor
internal typealias ConnectRssiObserver = RssiLogger
internal typealias ConnectRssiHandler = AssociationHandler
internal typealias AccessPointUpdateMapper = ToWrapperMapper
internal typealias AccessPointUpdateConsumer = IgnoreResultConsumer

/** Whether the access point passed the evil-twin check. */
val EvilTwinsAPResult.isLegitimate: Boolean
    get() = isLegitimateval

/**
 * Records the engine's Wi-Fi decisions in the service's log: a network given up on (failed
 * authorization, evil twin) and a saved network handed back to the platform.
 */
object AnalyticsDispatcher {
    fun dispatch(service: MainService) = log(service, "network given up")

    fun trackConnection(service: MainService) = log(service, "saved network re-enabled")

    private fun log(service: MainService, event: String) {
        val tree = Logger.tree
        tree.explicitTag.set(MainService::class.simpleName)
        tree.println(Log.INFO, "$event, connected: ${service.sharedStore.connectedSsid.value}")
    }
}

/** The authentication result's flags under the names the connection steps read. */
val AuthenticationResult.isSuccess: Boolean
    get() = result

val AuthenticationResult.isUseAuthenticateApi: Boolean
    get() = isUseAuthenticateAPI

fun APIResponseType.Companion.getSuccessTypes(): List<String> = successTypes

/** Sends the disconnection event of [connectedSsid] (its analytics event). */
fun AuthorizationUseCase.dispatch(connectedSsid: ConnectedSsid, rssi: Int?, linkSpeed: Int?, frequency: Int?): Disposable =
    authorize(connectedSsid, rssi, linkSpeed, frequency)

/** Today's date. */
fun Clock.currentDate(): LocalDate = getSettings()
