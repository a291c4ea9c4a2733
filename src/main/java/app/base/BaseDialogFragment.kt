package app.base

import com.trello.rxlifecycle3.components.support.RxDialogFragment

/**
 * Base of the app's dialog fragments: RxLifecycle's dialog fragment, whose bindToLifecycle ends a stream with the
 * matching lifecycle event.
 */
abstract class BaseDialogFragment : RxDialogFragment()
