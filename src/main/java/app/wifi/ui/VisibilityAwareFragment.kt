package app.wifi.ui

import app.base.BaseFragment

abstract class VisibilityAwareFragment : BaseFragment() {
    /**
     * Starts false, so the fragment counts as hidden until the first visibility hint.
     */
    private val visibleSubject: pc.b_2<Boolean> = pc.b_2.b(false)

    init {
        visibleSubject.distinctUntilChanged()
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleSubject.accept(isVisibleToUser)
    }
}
