package app.location.event

import io.reactivex.disposables.Disposable
import wifi.ConnectedSsid

/**
 * Sends the member events (app start / quit, member registration, network suggestions) with the
 * member, location and version data attached; implemented by MemberRegistrationRepository. Each
 * call subscribes at once and returns the subscription.
 */
interface EventSender {
    fun sendAction(actionCreator: ConnectedSsid?, eventType: OtherEventType?): Disposable

    fun sendSessionEvent(ssid: ConnectedSsid?, reRegistration: String): Disposable

    fun sendEvent(event: FirebaseAddingNetworkSuggestionEvent?): Disposable
}
