/*
 * Forwards each value it receives to the mapper lambda, as an RxJava Consumer. caseIndex only
 * picks a branch, and every branch ends in one mapper(t) call. Branches 4, 5, 7, 9, 12 and else
 * first reference a companion or a field of another class through let and ignore its value.
 * Indexes 14 and above, and negative ones, take else.
 */
package app.action

import io.reactivex.functions.Consumer
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jfw2.ui.menu.help.HelpListActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment

internal class ActivityNavigationConsumer(private val mapper: (Any) -> Unit, private val caseIndex: Int) : Consumer<Any> {

    override fun accept(t: Any) = when(caseIndex) {
        0 -> mapper(t)
        1 -> mapper(t)
        2 -> mapper(t)
        3 -> mapper(t)
        4 -> SystemServiceThroughputRepository.Companion.let { mapper(t) }
        5 -> PasspointService.requestCode.let { mapper(t) }
        6 -> mapper(t)
        7 -> UserEmailConfirmationActivity.Companion.let { mapper(t) }
        8 -> mapper(t)
        9 -> HelpListActivity.NO_FLAGS.let { mapper(t) }
        10 -> mapper(t)
        11 -> mapper(t)
        12 -> TopPageActivity.Companion.let { mapper(t) }
        13 -> mapper(t)
        else -> MelriLixFragment.INITIAL_VALUE.let { mapper(t) }
    }

}
