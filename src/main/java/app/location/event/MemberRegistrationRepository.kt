package app.location.event

import app.repository.MemberRepository
import combine.ApiResultMapperHolder
import location.LocationProviderClient
import app.mapdata.MapDbPresenter
import session.SessionObserver
import app.content.ContentVersionStore
import wifi.ConnectedSsid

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
    override fun sendAction(ssid: ConnectedSsid?, eventType: OtherEventType?): dj.b_2<*> = qj.a_2.f(
        dj.e_2(
            dj.d_2(
                qi.u_2.l(
                    qi.u_2.k(
                        preferences.observeMembers(),
                        androidx.activity.z_2.A(locationProvider),
                        versionChecker.readVersions(),
                        ActivityObserver()
                    ),
                    configProvider.getMapState(),
                    AvailabilityObserver
                ),
                ActionMemberFilter
            ),
            ActionEventMapper(ssid)
        ),
        HelpdeskEventLambda(eventType!!, this)
    )

    // Location is listed before members, unlike sendAction, and versions come from fetchVersions.
    // Reordering breaks the tuple shape RegistrationEventMapper reads.
    override fun sendSessionEvent(ssid: ConnectedSsid?, reRegistration: String): dj.b_2<*> = qj.a_2.f(
        dj.e_2(
            dj.d_2(
                qi.u_2.l(
                    qi.u_2.k(
                        androidx.activity.z_2.A(locationProvider),
                        preferences.observeMembers(),
                        versionChecker.fetchVersions(),
                        ApiResultMapperHolder()
                    ),
                    configProvider.getMapState(),
                    SessionVersionZipper
                ),
                PairNonBlankNameFilter
            ),
            RegistrationEventMapper(ssid, reRegistration)
        ),
        RegistrationEventPublisher(this)
    )


    // There is no location source here. The chain ends in c with ScanObserver, and the result is
    // cast to dj.b_2, failing at runtime if it is not one.
    override fun sendEvent(event: FirebaseAddingNetworkSuggestionEvent?): dj.b_2<*> =
        dj.e_2(
            dj.d_2(
                qi.u_2.k(
                    preferences.observeMembers(),
                    versionChecker.readVersions(),
                    configProvider.getMapState(),
                    SessionObserver()
                ),
                EventMemberFilter
            ),
            SessionSaver
        ).c(
            ScanObserver(this, event),
            yi.a_2.e,
            yi.a_2.c
        ) as dj.b_2<*>
}
