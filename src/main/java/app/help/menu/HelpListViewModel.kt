/*
 * Holds the help screen's state in two BehaviorRelays that keep the latest member information and
 * content. In init, the store's account and detail streams are moved to the main thread and passed
 * through filterSome. MemberInfoForwarder and ContentForwarder then push each value into the
 * relays. onCleared disposes those subscriptions, then calls onDestroy on the member and content
 * action creators.
 */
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
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.CompositeDisposable
import option.filterSome

class HelpListViewModel(
    private val store: AppDataSource,
    val sharedStore: AdsScreenState,
    val memberInformationActionCreator: PushView,
    val contentActionCreator: ConnectionView,
    val topPageActionCreator: TopPageActionCreator
) : ViewModel() {

    val memberInfoRelay = BehaviorRelay.create<MemberInformationSpec?>()
    val contentRelay = BehaviorRelay.create<AppVersion?>()

    /**
     * Declared before init because Kotlin runs property initializers and init blocks in textual
     * order, and init adds subscriptions to this container.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        memberInformationActionCreator.onDestroy()
        contentActionCreator.onDestroy()
    }

    init {
        // Subscriptions are collected so that onCleared can dispose them.
        (store.observeAccountState().observeOnMainThread().filterSome()
                .subscribe(MemberInfoForwarder(this)::invoke)).addTo(disposables)

        (store.observeDetail().observeOnMainThread().filterSome()
                .subscribe(ContentForwarder(this)::invoke)).addTo(disposables)
    }
}
