package base

import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Base of the app's fragments: RxLifecycle's fragment, whose bindToLifecycle ends a stream with the matching
 * lifecycle event.
 */
abstract class BaseFragment : RxFragment()
