/*
 * Decides whether to keep watching the current connection. If the connected SSID differs from the
 * last authenticated one, or the connection flag is not true, it clears the scan subscription.
 * Otherwise it pairs the next connection attempt with one RSSI timer value, logs the pair, hands
 * it to a disconnection handler, and then asks for a connection check.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger

class CheckConnectedNetwork(
    private val service: MainService,
    private val lastAuthenticatedSsid: String?
) : (String) -> Unit {
    override fun invoke(connectedTag: String) {
        val connected = service.sharedStore.connectedSsid().d()?.valueOrNull()
        Logger.log("connectedSSID: $connected, lastAuthenticatedSSID: $lastAuthenticatedSsid")
        if (lastAuthenticatedSsid != connected?.ssid) {
            service.clearSubscription()
        } else if (service.sharedStore.isConnected().d() != true) {
            service.clearSubscription()
        } else {
            // skip(1) ignores the first emitted attempt and both streams take one value, so
            // combineLatest emits at most once and the handler runs at most once per subscription.
            val connectedAttempt = service.sharedStore.connectionAttempts().skip(1).take(1)
            val rssiTimer = service.sharedStore.rssiTimer()
                .take(1)
            val disposable = Observable.combineLatest(connectedAttempt, rssiTimer) { attempt, rssi -> attempt to rssi }
                .doOnNext(KeepConnectionRssiLogger)
                .subscribeBy(onNext = DisconnectionHandler(connected!!, service))
            // The subscription is registered before checkConnection is called, so an attempt
            // emitted in response to the check can be observed.
            service.disposables.add(disposable)
            service.wifiActionCreator.checkConnection()
        }
    }
}
