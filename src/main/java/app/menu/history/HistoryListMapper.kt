package app.menu.history

import app.history.ConnectionHistory
import com.github.kittinunf.result.Result

/**
 * Extracts the history list from the wrapped result by calling get().
 */
internal object HistoryListMapper : (Result<List<ConnectionHistory>, Exception>) -> List<ConnectionHistory> {
    override fun invoke(result: Result<List<ConnectionHistory>, Exception>): List<ConnectionHistory> {
        return result.get()
    }
}
