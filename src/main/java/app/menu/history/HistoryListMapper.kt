package app.menu.history

import app.history.ConnectionHistory
import k5.a_2

/**
 * Extracts the history list from the wrapped result by calling a().
 */
internal object HistoryListMapper : (a_2<List<ConnectionHistory>>) -> List<ConnectionHistory> {
    override fun invoke(result: a_2<List<ConnectionHistory>>): List<ConnectionHistory> {
        return result.a()
    }
}
