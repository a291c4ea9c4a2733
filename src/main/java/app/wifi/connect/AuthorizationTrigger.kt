/*
 * Ignores the Disposable it receives and, on each call, asks the main service's latest
 * authorization action creator to trigger.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import io.reactivex.disposables.Disposable

class AuthorizationTrigger(
    val mainService: MainService
) : (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        mainService.latestAuthorizationActionCreator.trigger()
    }
}
