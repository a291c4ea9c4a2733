/*
 * Builds and sends analytics events. Each method zips member information, content versions and map
 * state into one value. Most methods keep the value only when a member check passes, then map it
 * to a payload and pass it to a callback that receives this repository. Each method subscribes at
 * once and returns the observer so callers can dispose it. The empty onError drops any source
 * failure, so nothing is sent and nothing is reported.
 */
package app.location.event

import androidx.activity.z_2
import io.reactivex.Single
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.rxkotlin.subscribeBy
import location.LocationProviderClient
import app.mapdata.MapView2
import app.repository.MemberRepository as MemberInformationRepository
import util.TripleCombiner
import app.content.ContentStore
import wifi.ConnectedSsid

/**
 * The fields are public because callbacks such as ConditionSaver reach analyticsDispatcher through
 * the repository passed to them.
 */
class LocationEventRepository constructor(
    val analyticsDispatcher: AnalyticsDispatcher,
    val memberInformationRepository: MemberInformationRepository,
    val locationProviderClient: LocationProviderClient,
    val versionRepository: ContentStore,
    val mapActionCreatable: MapView2
) : LocationEventSource {

    override fun observeHelpdesk(networkInfo: ConnectedSsid?): MaybeCallbackObserver<*> {
        // 「ヘルプデスク」イベントを送信する
        val helpDeskTarget = HelpDeskTarget.HELPDESK
        // The inner zip combines members, the z_2.A source and versions through
        // HelpdeskSourceCombiner, and the outer zip adds the map state. Single.zip emits once, and
        // only after every source succeeds. The filter turns the Single into a Maybe, so a
        // rejected value completes without calling HelpdeskEventLambda.
        return Single.zip(
            Single.zip(
                memberInformationRepository.observeMembers(),
                z_2.A(locationProviderClient),
                versionRepository.observeVersions(),
                HelpdeskSourceCombiner()
            ),
            mapActionCreatable.getMapState(),
            MemberLocationVersionPairer
        )
            .filter(LocationLogFilter(PairMemberActivePredicate, 0))
            .map(LocationEventBuilder(networkInfo))
            .subscribeBy(onError = {}, onSuccess = HelpdeskEventLambda(this)) as MaybeCallbackObserver<*>
    }

    /**
     * The predicate is passed to filter directly, not wrapped in LocationLogFilter. The mapped
     * value then goes to MemberSaver together with the screen event.
     */
    override fun observeWifiServiceDescription(eventSubject: WifiServiceDescriptionScreenEvent?): MaybeCallbackObserver<*> {
        // 「Wi-Fiサービス説明画面」イベントを送信する
        return Single.zip(
            memberInformationRepository.observeMembers(),
            versionRepository.observeVersions(),
            mapActionCreatable.getMapState(),
            TripleCombiner()
        )
            .filter(TripleMemberActivePredicate)
            .map(TripleMemberVersionMapper)
            .subscribeBy(onError = {}, onSuccess = MemberSaver(this, eventSubject)) as MaybeCallbackObserver<*>
    }

    /**
     * There is no filter here, so every successful zip reaches SuggestionEventLambda. That is why the
     * result is a single-value observer.
     */
    override fun observeLocationEvents(screenEventSubject: AnalyticsEvent?): ConsumerSingleObserver<*> {
        // 会員情報・バージョン情報を付けてイベントを送信する
        return Single.zip(
            memberInformationRepository.observeMembers(),
            versionRepository.observeVersions(),
            mapActionCreatable.getMapState(),
            TripleCombiner()
        )
            .map(ContentVersionMapper)
            .subscribeBy(onError = {}, onSuccess = SuggestionEventLambda(this, screenEventSubject!!)) as ConsumerSingleObserver<*>
    }

    /**
     * Same zip and filter as observeWifiServiceDescription, but the value is mapped with
     * VersionedTripleMapper and delivered to MemberUpdater.
     */
    override fun observeSupportMovie(eventSubject: SupportMovieEvent?): MaybeCallbackObserver<*> {
        // 「サポート動画」イベントを送信する
        return Single.zip(
            memberInformationRepository.observeMembers(),
            versionRepository.observeVersions(),
            mapActionCreatable.getMapState(),
            TripleCombiner()
        )
            .filter(TripleMemberActivePredicate)
            .map(VersionedTripleMapper)
            .subscribeBy(onError = {}, onSuccess = MemberUpdater(this, eventSubject)) as MaybeCallbackObserver<*>
    }

    /**
     * ConditionSaver applies !! to eventSubject and to the third element. A null eventSubject is
     * therefore not rejected here; it fails only when a value reaches onSuccess.
     */
    override fun observeConditionInsufficient(eventSubject: ConditionInsufficientEvent?): MaybeCallbackObserver<*> {
        // 「条件不足」イベントを送信する
        return Single.zip(
            memberInformationRepository.observeMembers(),
            versionRepository.observeVersions(),
            mapActionCreatable.getMapState(),
            TripleCombiner()
        )
            .filter(LocationLogFilter(TripleMemberActivePredicate, 0))
            .map(TripleMemberVersionMapper)
            .subscribeBy(onError = {}, onSuccess = ConditionSaver(this, eventSubject)) as MaybeCallbackObserver<*>
    }
}
