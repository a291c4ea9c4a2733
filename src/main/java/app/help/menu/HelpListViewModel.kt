package app.help.menu

import io.reactivex.rxkotlin.addTo

import androidx.lifecycle.ViewModel
import app.ads.AdsScreenState
import app.config2.AppVersion
import app.dashboard.AppDataSource
import app.push.PushView
import app.support.observeOnMainThread
import app.update.ConnectionView
import app.wifi.suggest.TopPageActionCreator
import member.MemberInformationSpec

class HelpListViewModel(
    private val store: AppDataSource,
    private val sharedStore: AdsScreenState,
    private val memberInformationActionCreator: PushView,
    private val contentActionCreator: ConnectionView,
    private val topPageActionCreator: TopPageActionCreator
) : ViewModel() {

    val memberInfoRelay = pc.b_2<MemberInformationSpec?>()
    val contentRelay = pc.b_2<AppVersion?>()

    private val disposables: ti.a_2 = ti.a_2()

    /**
     * Disposing stops any further forwarding into the relays once the ViewModel is cleared, and
     * both action creators are then torn down.
     */
    override fun onCleared() {
        disposables.dispose()
        memberInformationActionCreator.onDestroy()
        contentActionCreator.onDestroy()
    }

    init {
        // Subscriptions are collected so that onCleared can dispose them.
        (n5.a_2.b(store.observeAccountState().observeOnMainThread())
                .subscribe(MemberInfoForwarder(this)::invoke)).addTo(disposables)

        // Detail updates, observed on the main thread, send only their content into contentRelay.
        (n5.a_2.b(store.observeDetail().observeOnMainThread())
                .subscribe(ContentForwarder(this)::invoke)).addTo(disposables)
    }
}
