package app.history

import base.BaseViewModel
import app.lifecycle.ActionBus
import app.repository.accesspoint.AccessPointRepository
import app.repository.history.HistoryRepository
import app.result.toResult
import io.reactivex.rxkotlin.addTo

class ConnectionHistoryPresenter(private val dispatcher: ActionBus,
                                 private val historySource: HistoryRepository,
                                 private val listMapper: AccessPointRepository) : ConnectionHistoryView, BaseViewModel(2) {
    override fun loadHistory() {

        // Each list goes through saveAuthIdentifiers before caching, then is wrapped as
        // SuccessResult and dispatched; the subscription is added to compositeDisposable.
        // 接続履歴取得
        historySource.loadHistory()
                .flatMap { list -> listMapper.saveAuthIdentifiers(list) }
                .toResult()
                .map(ConnectionHistoryResult::SuccessResult)
                .subscribe(dispatcher::dispatch)
                .addTo(compositeDisposable)
    }
}
