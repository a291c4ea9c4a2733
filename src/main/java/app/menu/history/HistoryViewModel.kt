/*
 * Exposes the stored connection history as a relay of lists, mapped on the main thread and kept
 * alive in disposables.
 */
package app.menu.history

import app.dashboard.AppDataSource
import app.history.ConnectionHistory
import app.history.ConnectionHistoryPresenter
import app.history.ConnectionHistoryView
import app.support.observeOnMainThread
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

internal class HistoryViewModel(private val store: AppDataSource, presenter: ConnectionHistoryPresenter) {

    val repository: ConnectionHistoryView = presenter

    /**
     * A PublishRelay keeps no last value, so a subscriber added after an emission waits for the
     * next list.
     */
    val historyItems: PublishRelay<List<ConnectionHistory>> = PublishRelay.create()

    val disposables = CompositeDisposable()

    /**
     * The subscription lasts until disposables is cleared or disposed by the owner.
     */
    init {
        // adds the subscription to the disposables
        store.observeItemsList()
            .observeOnMainThread()
            .map(HistoryListMapper)
            .subscribe(historyItems)
            .addTo(disposables)
    }
}
