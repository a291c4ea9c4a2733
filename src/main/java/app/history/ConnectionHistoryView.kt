package app.history

import appcore.DisposableContainer

/**
 * Subscriptions started by loadHistory are kept in the container.
 */
interface ConnectionHistoryView : DisposableContainer {
    fun loadHistory()
}
