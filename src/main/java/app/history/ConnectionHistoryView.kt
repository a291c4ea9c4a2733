package app.history

import appcore.Destroyable

/**
 * Subscriptions started by loadHistory end with onDestroy.
 */
interface ConnectionHistoryView : Destroyable {
    fun loadHistory()
}
