package app.menu.history

import app.history.ConnectionHistory
import com.github.kittinunf.result.Result as a_2

/**
 * Extracts the history list from the wrapped result by calling a().
 */
internal object HistoryListMapper : (a_2<List<ConnectionHistory>>) -> List<ConnectionHistory> {
    override fun invoke(result: a_2<List<ConnectionHistory>>): List<ConnectionHistory> {
        return result.a()
    }
}
