/*
 * Forwards each received value to the mapper lambda, as an RxJava Consumer. caseIndex only picks a
 * branch, and every branch calls mapper(t) once. Branches 5, 6 and else first read a field of
 * another class and ignore it. Indexes 8 and above take else.
 */
package app.action

import io.reactivex.functions.Consumer
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity

internal class NavigationConsumer(private val mapper: (Any?) -> Unit, private val caseIndex: Int) : Consumer<Any> {

    override fun accept(t: Any) = when(caseIndex) {
        0 -> mapper(t)
        1 -> mapper(t)
        2 -> mapper(t)
        3 -> mapper(t)
        4 -> mapper(t)
        5 -> VeldaNoActivity.NO_FLAGS.let { mapper(t) }
        6 -> VersionInformationActivity.rxBus.let { mapper(t) }
        7 -> mapper(t)
        else -> WiFiServiceDescriptionActivity.INITIAL_VALUE.let { mapper(t) }
    }

}
