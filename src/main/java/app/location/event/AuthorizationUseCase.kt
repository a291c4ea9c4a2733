/*
 * Sends one authorization analytics event for a connected Wi-Fi network by combining the member
 * record, an evil-twin check, the last location, stored content versions and the map state. Only
 * when a member is found is the result mapped to a FirebaseAuthorizationEvent and sent.
 * Subscription starts inside authorize, so the returned Disposable is the caller's handle to
 * cancel it.
 */
package app.location.event

import android.location.Location
import app.config2.AppSettings
import app.content.ContentStore
import app.content.ContentVersionStore
import app.mapdata.MapDbPresenter
import app.mapdata.MapView2
import app.repository.MemberRepository
import app.settings.EvilTwinChecker
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import location.LocationProviderClient
import location.lastLocationSingle
import member.MemberInformationSpec
import wifi.ConnectedSsid
import option.Option

/**
 * 認証ユースケース
 */
class AuthorizationUseCase(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val memberInformationRepository: MemberRepository,
    private val evilTwinsAPCheckRepository: EvilTwinChecker,
    private val networkRepository: LocationProviderClient,
    suggestionRepository: ContentStore,
    settingsRepository: MapView2
) {

    private val suggestionRepository: ContentStore = suggestionRepository
    private val settingsRepository: MapView2 = settingsRepository

    fun authorize(
        connectedSSID: ConnectedSsid,
        rssi: Int?,
        linkSpeed: Int?,
        frequency: Int?
    ) : Disposable {

        // The evil-twin result is discarded, but zip fails if any source fails, so an error there,
        // in the member lookup or in the location lookup becomes a (null, null) pair that the
        // filter below drops, and no event is sent.
        val firstOperator = Single.zip(
            memberInformationRepository.observeMembers(),
            evilTwinsAPCheckRepository.checkEvilTwin(connectedSSID.ssid, ""),
            networkRepository.lastLocationSingle(),
            Function3 { memberInformation: Option<MemberInformationSpec>, _: Any, location: Option<Location> ->
                Pair<MemberInformationSpec?, Location?>(memberInformation.valueOrNull, location.valueOrNull)
            }
        ).onErrorReturn {
            // 取得に失敗した場合は空の組を返し、後段のfilterで送信を止める
            Pair(null, null)
        }

        // Failures of readVersions or getMapState are not caught by the earlier onErrorReturn, so
        // they reach the empty onError handler and no event is sent.
        return Single.zip(
            Single.zip(
                firstOperator,
                suggestionRepository.readVersions(),
                BiFunction { memberAndLocation: Pair<MemberInformationSpec?, Location?>, appSettings: AppSettings? ->
                    Pair(memberAndLocation, appSettings)
                }
            ),
            settingsRepository.getMapState(),
            BiFunction { memberAndSettings: Pair<Pair<MemberInformationSpec?, Location?>, AppSettings?>, mapState: Int ->
                Pair(memberAndSettings, mapState)
            }
        ).filter {
            // Filtering turns the chain into a Maybe that completes empty when no member was
            // found; a null location still passes.
            it.first.first.first != null
        }.map {
            val (memberAndLocation, appSettings) = it.first
            val (memberInformation, location) = memberAndLocation
            // mapVer is the map state Int as text, e.g. 3 becomes "3"; the "" fallback for uuid
            // cannot be reached because the filter excludes a null member.
            FirebaseAuthorizationEvent(
                uuid = memberInformation?.appId ?: "",
                latitude = location?.latitude,
                longitude = location?.longitude,
                ssid = connectedSSID.ssid,
                hexaBSSID = connectedSSID.hexBssid,
                ipAddress = connectedSSID.localIpAddress,
                rssi = rssi,
                linkSpeed = linkSpeed,
                frequency = frequency,
                contVer = appSettings?.content?.version ?: "0.0.0",
                mapVer = it.second.toString()
            )
        }.subscribeBy(onError = {}) {
            analyticsDispatcher.sendAuthorizationEvent(it)
        }
    }

}
