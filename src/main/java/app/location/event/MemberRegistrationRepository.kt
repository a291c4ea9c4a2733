/*
 * Builds and sends member registration analytics events, each method as one RxJava chain. In each
 * chain, nested Single.zip calls gather member data, content versions and map state, and
 * sendAction and sendSessionEvent also gather location. A filter, a mapping step and a final
 * callback follow. Because filter turns the Single into a Maybe, a rejected tuple ends the chain
 * quietly and nothing is sent. Errors go to empty handlers and are dropped. Each method returns
 * the Disposable so the caller can cancel the work.
 */
package app.location.event

import app.repository.MemberRepository
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.subscribeBy
import location.LocationProviderClient
import app.mapdata.MapDbPresenter
import app.content.ContentVersionStore
import wifi.ConnectedSsid

 /**
  * HelpdeskEventLambda, RegistrationEventPublisher and ScanObserver each receive this repository.
  * RegistrationEventPublisher reaches the dispatcher through the public api property, so api must
  * stay public. In sendAction, eventType!! is evaluated while the chain is assembled, so a null
  * eventType throws from sendAction itself and never reaches the empty onError.
  */
 class MemberRegistrationRepository(
    val api: AnalyticsDispatcher,
    private val preferences: MemberRepository,
    private val locationProvider: LocationProviderClient,
    private val versionChecker: ContentVersionStore,
    private val configProvider: MapDbPresenter
) : EventSender
{
    // Members come first, then location, then stored versions from readVersions. The eventType and
    // this repository are passed to HelpdeskEventLambda.
    override fun sendAction(ssid: ConnectedSsid?, eventType: OtherEventType?): Disposable =
        Single.zip(
                Single.zip(
                        preferences.observeMembers(),
                        androidx.activity.z_2.A(locationProvider),
                        versionChecker.readVersions(),
                        ActivityObserver()
                    ),
                    configProvider.getMapState(),
                    AvailabilityObserver
                )
                .filter(ActionMemberFilter)
            .map(ActionEventMapper(ssid))
        .subscribeBy(onError = {}, onSuccess = HelpdeskEventLambda(eventType!!, this))

    // Location is listed before members, unlike sendAction, and versions come from observeVersions.
    // Reordering breaks the tuple shape RegistrationEventMapper reads.
    override fun sendSessionEvent(ssid: ConnectedSsid?, reRegistration: String): Disposable =
        Single.zip(
                Single.zip(
                        androidx.activity.z_2.A(locationProvider),
                        preferences.observeMembers(),
                        versionChecker.observeVersions(),
                        ApiResultMapperHolder()
                    ),
                    configProvider.getMapState(),
                    SessionVersionZipper
                )
                .filter(PairNonBlankNameFilter::invoke)
            .map(RegistrationEventMapper(ssid, reRegistration)::invoke)
        .subscribeBy(onError = {}, onSuccess = RegistrationEventPublisher(this))


    // There is no location source here. The chain ends with ScanObserver.
    override fun sendEvent(event: FirebaseAddingNetworkSuggestionEvent?): Disposable =
        Single.zip(
                    preferences.observeMembers(),
                    versionChecker.readVersions(),
                    configProvider.getMapState(),
                    SessionObserver()
                )
                .filter(EventMemberFilter)
            .map(SessionSaver)
        .subscribe(
            ScanObserver(this, event),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION
        )
}
