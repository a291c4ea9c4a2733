/*
 * Subscribes to the app data source as soon as it is built and republishes the values on relays
 * the version screen can observe. Settings, progress, errors, member details and messages are
 * moved to the main thread first. The link subscription and a one-time version check call into the
 * held presenters. Every subscription is added to disposables.
 */
package app.versioninfo

import io.reactivex.rxkotlin.addTo

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import option.filterSome
import app.ads.AdsScreenState
import app.config2.AppSettings
import app.dashboard.AppDataSource
import app.mapdata.MapDbPresenter
import member.MemberInformationSpec
import app.push.PushPresenter
import app.support.observeOnMainThread
import app.update.UpdateCoordinator
import app.wifi.suggest.WifiSuggestPresenter

class VersionViewModel(
        val store: AppDataSource,
        val sharedStore: AdsScreenState,
        accountRepository: UpdateCoordinator,
        settingsRepository: PushPresenter,
        areaRepository: MapDbPresenter,
        contentRepository: WifiSuggestPresenter
) {
    val accountRepository: UpdateCoordinator = accountRepository
    val settingsRepository: PushPresenter = settingsRepository
    val areaRepository: MapDbPresenter = areaRepository
    val contentRepository: WifiSuggestPresenter = contentRepository

    /**
     * BehaviorRelays keep their latest value and give it to each new subscriber, so a screen that
     * attaches late still receives current state.
     */
    val contentSubject = BehaviorRelay.create<AppSettings>()
    val progressSubject = BehaviorRelay.create<Boolean>()
    val errorSubject = BehaviorRelay.create<Unit>()
    val infoSubject = BehaviorRelay.create<MemberInformationSpec>()
    val stringSubject = BehaviorRelay.create<String>()

    /**
     * A PublishRelay keeps nothing, so a subscriber sees only values emitted after it subscribes.
     */
    val boolSubject = PublishRelay.create<Boolean>()

    val dbUpdateSubject = PublishRelay.create<Boolean>()

    val trueSubject = PublishRelay.create<Boolean>()

    val disposables = CompositeDisposable()

    /**
     * The progress stream skips its first result. Later results go to progressSubject on success
     * and to errorSubject on failure. Loading values reach boolSubject on the source's own thread.
     */
    init {
        // Content subscription
        (store.observeDetail().observeOnMainThread().filterSome()
                .subscribe { contentSubject.accept(it) }).addTo(disposables)

        // Progress subscription
        (store.observeApiFlagResult()
                .skip(1)
                .observeOnMainThread().subscribe { result ->
                    result.success { progressSubject.accept(it) }
                    result.failure { errorSubject.accept(Unit) }
                }).addTo(disposables)

        // Member information subscription
        (store.observeAccountState().observeOnMainThread().filterSome()
                .subscribe { infoSubject.accept(it) }).addTo(disposables)

        // Text subscription
        (store.observeMessage().observeOnMainThread()
                .subscribe { stringSubject.accept(it) }).addTo(disposables)

        // Loading subscription
        (store.observeLoading().subscribe(boolSubject)).addTo(disposables)

        // Open link url subscription
        (store.observeBooleanStringPair().subscribe {
            val (updated, url) = it
            // For example, (false, "") emits false on dbUpdateSubject, while (true, "") or (false,
            // "x") both open the url.
            if (updated || url.isNotEmpty()) {
                this.areaRepository.openUrl(url)
            } else {
                dbUpdateSubject.accept(false)
            }
        }).addTo(disposables)

        // Busy state subscription
        (store.observeBusy().take(1).subscribe { if (it) trueSubject.accept(true) }).addTo(disposables)

        // Check latest version subscription
        (Observable.zip(sharedStore.isLoading, store.observeDetail().observeOnMainThread().filterSome(), BiFunction { loading: Boolean, detail: AppSettings -> Pair(loading, detail) })
                .take(1)
                .filter { FirstValueMapper(it) }
                .subscribe {
                    // Runs at most once. zip pairs the n-th loading value with the n-th non-empty
                    // detail, and take(1) keeps only the first pair. The filter then passes that
                    // pair only when loading was true, so a first pair of (false, settings) ends
                    // the stream without a check.
                    val content = it.second
                    this.contentRepository.checkVersionUpdate(content.content)
                }).addTo(disposables)
    }
}
