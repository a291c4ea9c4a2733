/*
 * Drives the agreement start-up screen by subscribing to the data source's session, enabled,
 * API-flag, detail and loading streams and republishing what they yield through relays that the
 * view observes. Each subscription joins the shared disposables container. Each true value from
 * observeEnabled runs loadTerms, which sets up one-shot pipelines and then starts the content
 * loading. onCleared disposes every subscription and then destroys three of the action creators.
 * Separately, isUpdatedTermsOfUse compares the stored agreement day with the day given in a string
 * resource.
 */
package app.agreement

import io.reactivex.rxkotlin.addTo

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ads.AdsScreenState
import app.dashboard.AppDataSource
import app.dispatch.DateRefreshable
import app.mapdata.MapView2
import app.norlemex.NorleMexHandler
import app.push.PushView
import app.support.ErrorToStream
import app.support.observeOnMainThread
import com.github.kittinunf.result.Result
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import option.filterSome
import app.update.ConnectionView
import app.wifi.suggest.TopPageActionCreator
import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jw2.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AgreementViewModel(
    private val context: Context,
    val store: AppDataSource,
    private val sharedStore: AdsScreenState,
    val contentActionCreator: ConnectionView,
    val topPageActionCreator: TopPageActionCreator,
    val memberInformationActionCreator: PushView,
    val mapActionCreator: MapView2,
    val norleMexActionCreator: NorleMexHandler,
    private val agreementUpdateTermsOfUseActionCreatable: DateRefreshable,
) : ViewModel() {
    /**
     * Set to true by fetchMemberStatus once the first member-status result arrives after a call.
     */
    var memberStatusReceived = false
    val disposables = CompositeDisposable()
    /** Set from the stored settings at start: true when none were stored (AppStateSetter). */
    var termsChecked = false
    /**
     * Private so that only loadTerms feeds it; hide() gives observers a plain Observable that
     * cannot push values back in.
     */
    private val statusSubject =
        PublishRelay.create<Result<MemberStatusType, APIException>>()
    val status: Observable<Result<MemberStatusType, APIException>> = statusSubject.hide()
    val loading = PublishRelay.create<Boolean>()
    val termsUpdateRequired = PublishRelay.create<Boolean>()
    val showDialog = PublishRelay.create<Boolean>()
    val navigate = PublishRelay.create<Boolean>()

    companion object {
        // Each call adds another one-shot subscription, and init calls it on every session-state
        // emission, so repeated emissions pile up pending subscriptions until one result arrives.
        // The map loading indicator is shown right away, without waiting for that result.
        @JvmStatic
        fun fetchMemberStatus(vm: AgreementViewModel) {
            (vm.store.observeMemberStatusResult()
                    .take(1)
                    .subscribe { vm.memberStatusReceived = true }).addTo(vm.disposables)
            vm.mapActionCreator.showLoading()
        }
    }

    /**
     * Every subscription here starts at construction, and each true enabled value calls loadTerms
     * again, adding a fresh set of one-shot pipelines.
     */
    init {
        (store.observeSessionState()
                .subscribe { fetchMemberStatus(this) }).addTo(disposables)

        (store.observeEnabled()
                .subscribe { enabled ->
                    if (enabled) {
                        loadTerms()
                    }
                }).addTo(disposables)

        // The start-up gate's own signals: the connection type (the splash loads the terms or
        // offers a retry offline), the finished content update (the SSID-master flag, or a failure)
        // and the answer of the map database check.
        (store.observeSessionState().subscribe(SecurityLevelHandler(this))).addTo(disposables)
        (store.observeEnabled().subscribe(UserSettingsUpdater(this))).addTo(disposables)
        (store.observeApiFlagResult().map { it as Result<*, *> }
                .subscribe { if (it is Result.Failure) ApiErrorHandler(this)(APIException.of(it.error)) }).addTo(disposables)
        (store.observeBooleanStringPair().map(FirstValueExtractor).subscribe(PositiveSignal(this))).addTo(disposables)
    }

    /**
     * Streams are disposed before the action creators are torn down.
     */
    override fun onCleared() {
        disposables.dispose()
        contentActionCreator.onDestroy()
        memberInformationActionCreator.onDestroy()
        norleMexActionCreator.onDestroy()
    }

    /**
     * True when the stored agreement date is on or after the date of the latest terms of use.
     */
    fun isUpdatedTermsOfUse(): Boolean {
        val dateString = context.getString(R.string.updated_terms_of_use_date)
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        val date: Date? = dateFormat.parse(dateString)

        // Reformats to eight-digit yyyyMMdd text, so the time of day is dropped and a larger
        // integer means a later day.
        val updatedTermsOfUseDateNum: String? = if (date != null) {
            val convertFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            convertFormat.format(date)
        } else {
            null
        }

        val agreementDateNum: String? = UserSettings.agreementDateCompact

        // A missing or non-numeric value on either side gives false, which is treated as not
        // agreed; the same day counts as agreed.
        return if (updatedTermsOfUseDateNum != null && agreementDateNum != null) {
            val updatedTermsOfUseDate = updatedTermsOfUseDateNum.toIntOrNull()
            val agreementDate = agreementDateNum.toIntOrNull()
            if (updatedTermsOfUseDate != null && agreementDate != null) {
                agreementDate >= updatedTermsOfUseDate
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Each pipeline takes one value. The first API-flag result is mapped to a status stream and
     * forwarded into statusSubject. The same result is passed through ErrorToStream, and every
     * value that comes out shows the dialog. The first present detail is mapped by
     * UpdateAvailableMapper and sent to navigate. The first loading value is relayed. The zip
     * pairs the first shared isLoading value with the first present detail; the terms-update
     * signal fires only if that first pair's loading flag is true, and otherwise nothing fires.
     */
    fun loadTerms() {
        (store.observeApiFlagResult().observeOnMainThread()
                .take(1)
                .doOnNext { }
                .flatMap {
                    // The member status routes the splash whether or not the agreement is current
                    // (MemberStatusHandler checks the terms itself).
                    @Suppress("UNCHECKED_CAST")
                    (ContentResultMapper(this)(it) as Observable<Result<MemberStatusType, APIException>>)
                }
                .subscribe(statusSubject)).addTo(disposables)

        (store.observeApiFlagResult().observeOnMainThread()
                .take(1)
                .flatMap(ErrorToStream()::invoke)
                .subscribe { showDialog.accept(true) }).addTo(disposables)

        (store.observeDetail().observeOnMainThread().filterSome()
                .take(1)
                .map(UpdateAvailableMapper)
                .subscribe(navigate)).addTo(disposables)

        (store.observeLoading()
                .take(1)
                .subscribe { loading.accept(it) }).addTo(disposables)

        (Observables.zip(
                sharedStore.isLoading,
                store.observeDetail().observeOnMainThread().filterSome()
            )
                .take(1)
                .filter { it.first }
                .subscribe { termsUpdateRequired.accept(true) }).addTo(disposables)

        // Called only after all the pipelines above are subscribed.
        contentActionCreator.showLoading()
    }
}
