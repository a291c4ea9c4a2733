package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import io.reactivex.disposables.Disposable as b_2

class AuthorizationTrigger(
    val mainService: MainService
) : (b_2?) -> Unit {
    override fun invoke(disposable: b_2?) {
        // The disposable argument is unused, and every call triggers the action.
        mainService.latestAuthorizationActionCreator.trigger()
    }
}
