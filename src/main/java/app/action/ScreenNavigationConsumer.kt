/*
 * Forwards each received value to the mapper lambda, as an RxJava Consumer. caseIndex only picks a
 * branch, and every branch ends in one mapper(t) call. Branches 5, 8, 10, 11, 13 and else first
 * reference another class's field or companion and ignore it. ConnectionStatusPresenter uses index
 * 0 to dispatch actions. Indexes 14 and above take else.
 */
package app.action

import io.reactivex.functions.Consumer
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jfw2.ui.menu.term.TermOfUseActivity
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity

internal class ScreenNavigationConsumer(private val mapper: (Any?) -> Unit, private val caseIndex: Int) : Consumer<Any> {

    override fun accept(t: Any) = when(caseIndex) {
        0 -> mapper(t)
        1 -> mapper(t)
        2 -> mapper(t)
        3 -> mapper(t)
        4 -> mapper(t)
        5 -> PasspointService.requestCode.let { mapper(t) }
        6 -> mapper(t)
        7 -> mapper(t)
        8 -> UserEmailConfirmationActivity.Companion.let { mapper(t) }
        9 -> mapper(t)
        10 -> TermOfUseActivity.DEFAULT_FLAG.let { mapper(t) }
        11 -> VersionInformationActivity.rxBus.let { mapper(t) }
        12 -> mapper(t)
        13 -> TopPageActivity.Companion.let { mapper(t) }
        else -> WiFiServiceDescriptionActivity.INITIAL_VALUE.let { mapper(t) }
    }

}
