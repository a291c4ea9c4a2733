/*
 * Declares three reporting calls: authorization, authorization errors and network suggestions.
 * Each returns a MaybeCallbackObserver, which as an RxJava Disposable lets the caller cancel the
 * work.
 */
package app.location.event

import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import wifi.ConnectedSsid
import app.location.event.FirebaseAddingNetworkSuggestionEvent as SuggestionEvent

interface AuthorizationEventSource {

    fun observeAuthorization(networkInfo: ConnectedSsid?, eventType: OtherEventType): MaybeCallbackObserver<*>

    fun observeAuthorizationError(networkInfo: ConnectedSsid?, errorCode: String): MaybeCallbackObserver<*>

    fun observeSuggestion(event: SuggestionEvent): MaybeCallbackObserver<*>
}
