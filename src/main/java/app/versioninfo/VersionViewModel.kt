package app.versioninfo

import io.reactivex.rxkotlin.addTo

import androidx.appcompat.widget.m_2
import app.ads.AdsScreenState
import app.config2.AppSettings
import app.dashboard.AppDataSource
import app.mapdata.MapDbPresenter
import app.mapdata.MapDbPresenterImpl
import member.MemberInformationSpec
import app.push.PushPresenter
import app.push.PushPresenterImpl
import app.support.observeOnMainThread
import app.update.UpdateCoordinator
import app.update.UpdateCoordinatorImpl
import app.wifi.suggest.WifiSuggestPresenter
import app.wifi.suggest.WifiSuggestPresenterImpl

class VersionViewModel(
        val store: AppDataSource,
        val sharedStore: AdsScreenState,
        accountRepository: UpdateCoordinatorImpl,
        settingsRepository: PushPresenterImpl,
        areaRepository: MapDbPresenterImpl,
        contentRepository: WifiSuggestPresenterImpl
) {
    /**
     * The constructor takes implementations but exposes them only through their interfaces.
     */
    val accountRepository: UpdateCoordinator = accountRepository
    val settingsRepository: PushPresenter = settingsRepository
    val areaRepository: MapDbPresenter = areaRepository
    val contentRepository: WifiSuggestPresenter = contentRepository

    val contentSubject = pc.b_2<AppSettings>()
    val progressSubject = pc.b_2<Boolean>()
    val errorSubject = pc.b_2<Unit>()
    val infoSubject = pc.b_2<MemberInformationSpec>()
    val stringSubject = pc.b_2<String>()

    val boolSubject = pc.c_2<Boolean>()

    val dbUpdateSubject = pc.c_2<Boolean>()

    val trueSubject = pc.c_2<Boolean>()

    val disposables = ti.a_2()

    /**
     * The API-flag stream skips its first value, so an initial emission never reaches the progress
     * or error subjects; the busy stream reacts only to its first value.
     */
    init {
        // Content subscription
        (n5.a_2.b(store.observeDetail().observeOnMainThread())
                .subscribe { contentSubject.accept(it) }).addTo(disposables)

        // Progress subscription
        (store.observeApiFlagResult()
                .skip(1)
                .observeOnMainThread().subscribe { result ->
                    m_2.c0(result) { progressSubject.accept(it) }
                    m_2.D(result) { errorSubject.accept(Unit) }
                }).addTo(disposables)

        // Member information subscription
        (n5.a_2.b(store.observeAccountState().observeOnMainThread())
                .subscribe { infoSubject.accept(it) }).addTo(disposables)

        // Text subscription
        (store.observeMessage().observeOnMainThread()
                .subscribe { stringSubject.accept(it) }).addTo(disposables)

        // Loading subscription
        (store.observeLoading().subscribe(boolSubject)).addTo(disposables)

        // Open link url subscription
        (store.observeBooleanStringPair().subscribe {
            val (updated, url) = it
            // An update flag or a non-empty URL opens the URL, even an empty one when updated is
            // true; otherwise false is pushed to dbUpdateSubject.
            if (updated || url.isNotEmpty()) {
                this.areaRepository.openUrl(url)
            } else {
                dbUpdateSubject.accept(false)
            }
        }).addTo(disposables)

        // Busy state subscription
        (store.observeBusy().take(1).subscribe { if (it) trueSubject.accept(true) }).addTo(disposables)

        // Check latest version subscription
        (qi.m_2.zip(sharedStore.isLoading, n5.a_2.b(u5.a_2.g0(store.observeDetail()))) { loading, detail -> Pair(loading, detail) }
                .take(1)
                .filter { FirstValueMapper(it) }
                .subscribe {
                    // Runs at most once: take(1) keeps only the first loading/detail pair, and the
                    // check proceeds only when loading is true.
                    val content = it.second
                    this.contentRepository.checkVersionUpdate(content.content)
                }).addTo(disposables)
    }
}
