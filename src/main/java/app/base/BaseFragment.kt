package app.base

import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Base of the app's fragments: streams composed with disposeOnDestroy end when the fragment is
 * destroyed.
 */
abstract class BaseFragment : RxFragment() {
    fun <T> disposeOnDestroy(): LifecycleTransformer<T> = bindUntilEvent(FragmentEvent.DESTROY)
}
