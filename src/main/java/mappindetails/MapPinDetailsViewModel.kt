package mappindetails

import androidx.lifecycle.ViewModel
import app.repository.accesspoint.AccessPointRepository
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The view model of a map pin's detail sheet (the DI injectors import it as mappin.MapPinDetailsViewModel).
 * A connect request for a pin's SSID looks up the spot's internet terms URL, which the sheet records,
 * and then closes the sheet.
 */
class MapPinDetailsViewModel(private val accessPointRepository: AccessPointRepository) : ViewModel() {

    sealed class Action {
        object DismissState : Action()
    }

    /** The internet terms of the spot asked to connect to. */
    class InternetTerms(val internetTermsUrl: Observable<String>)

    val disposables = CompositeDisposable()

    /** The SSIDs the sheet asks to connect to. */
    val connectRelay: PublishRelay<String> = PublishRelay.create()

    /** The terms URL of the last spot asked to connect to ("" when it has none). */
    var termsUrl: String = ""

    val internetTerms = InternetTerms(connectRelay.flatMapSingle { ssid ->
        accessPointRepository.getEndpointByName(ssid)
            .map { spots -> spots.firstOrNull()?.internetTermsUrl ?: "" }
    }.share())

    val stateObservable: Observable<Action> = internetTerms.internetTermsUrl.map { Action.DismissState }

    override fun onCleared() {
        disposables.dispose()
    }
}
