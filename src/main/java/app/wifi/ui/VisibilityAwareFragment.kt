/*
 * Base fragment that pushes the user-visible hint into a relay that starts at false.
 * setUserVisibleHint is final, so subclasses cannot skip the relay update.
 */
package app.wifi.ui

import app.base.BaseFragment
import com.jakewharton.rxrelay2.BehaviorRelay

abstract class VisibilityAwareFragment : BaseFragment() {
    private val visibleSubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    init {
        visibleSubject.distinctUntilChanged()
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleSubject.accept(isVisibleToUser)
    }
}
