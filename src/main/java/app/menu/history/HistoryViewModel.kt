package app.menu.history

import io.reactivex.rxkotlin.addTo

import app.dashboard.AppDataSource
import app.history.ConnectionHistory
import app.history.ConnectionHistoryPresenter
import app.history.ConnectionHistoryView
import app.support.observeOnMainThread
import pc.c_2
import disposable.a_2

internal class HistoryViewModel(private val store: AppDataSource, presenter: ConnectionHistoryPresenter) {

    /**
     * The presenter is held only through its ConnectionHistoryView interface.
     */
    private val repository: ConnectionHistoryView = presenter

    private val historyItems: c_2<List<ConnectionHistory>> = c_2()

    private val disposables: a_2 = a_2()

    /**
     * Mapping comes after observeOnMainThread, so both it and historyItems run downstream of that
     * scheduler switch.
     */
    init {
        // adds the subscription to the disposables
        (store.observeItemsList()
                .observeOnMainThread()
                .map(HistoryListMapper)
                .subscribe(historyItems)).addTo(disposables)
    }
}
