/*
 * Builds, for an SSID master ID, a one-shot stream that pairs the ID with the first session
 * options value and maps the pair through AdHost; AuthorizationTrigger runs when that session
 * options stream is subscribed.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

class ConnectionObserverFactory(private val service: MainService) : (Int) -> Observable<out Any> {

    override fun invoke(ssidMasterID: Int): Observable<out Any> {
        return Single.just(ssidMasterID).toObservable()
            .zipWith(
                service.sharedStore
                    .sessionOptions()
                    .take(1)
                    .doOnSubscribe(AuthorizationTrigger(service))
            )
            .map(AdHost)
    }

}
