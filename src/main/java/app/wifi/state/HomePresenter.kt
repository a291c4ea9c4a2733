package app.wifi.state

import api2.ApiResultMapper
import app.config.Clock
import app.config.InternetConnectionType
import app.connection.FluxDispatcherFunction
import app.connection.ResultToActionMapper
import app.lifecycle.ActionBus
import app.repository.accesspoint.AccessPointRepository
import base.BaseViewModel
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepository
import data.ssid.UsedSsidSource
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import network.wifi.NetworkProvider

/**
 * The home action creator (AppComponent's createAdManager; the Application, MainService and the top
 * page hold it as their SettingsView): each call loads one part of the Wi-Fi settings state and
 * dispatches it as a WifiSettingsState, which SharedStore reads.
 */
class HomePresenter(
    private val dispatcher: ActionBus,
    private val accessPointRepository: AccessPointRepository,
    private val networkProvider: NetworkProvider,
    private val usedSsidSource: UsedSsidSource,
    private val mobileAdsRepository: MobileAdsRepository,
    private val clock: Clock
) : BaseViewModel(), SettingsView {

    private fun Single<WifiSettingsState>.dispatchEach() {
        subscribeOn(Schedulers.io()).subscribe({ dispatcher.dispatch(it) }, { }).addTo(disposables)
    }

    /** Loads the native ads; a failed load travels as the error of the result. */
    override fun showLoading() {
        ApiResultMapper.toResult(mobileAdsRepository.loadNativeAds().toObservable()).firstOrError()
                .map<WifiSettingsState> { WifiSettingsState.NativeAdsLoaded(it) }.dispatchEach()
    }

    /** Shows the connection as not connected: the Wi-Fi check reported the error code. */
    override fun showError(code: Int) {
        dispatcher.dispatch(WifiSettingsState.ConnectionTypeChanged(InternetConnectionType.WIFI_NOT_CONNECTED, null, null))
    }

    /** Loads the managed SSIDs with their auto-connect settings. */
    override fun hideLoading() {
        accessPointRepository.loadManagedSSIDs().map<WifiSettingsState> { WifiSettingsState.ManagedSSIDsLoaded(it) }.dispatchEach()
    }

    /** Loads every SSID master. */
    override fun onRetry() {
        accessPointRepository.getAccessPoints().map<WifiSettingsState> { WifiSettingsState.AllSSIDsLoaded(it) }.dispatchEach()
    }

    /** Loads the SSIDs used so far. */
    override fun onDismiss() {
        usedSsidSource.getUsedSsids().map<WifiSettingsState> { WifiSettingsState.UsedSSIDsLoaded(it) }.dispatchEach()
    }

    /**
     * The connection type for the connected SSID: none without an SSID, Wi-Fi when a validated or
     * captive Wi-Fi network is active, else Wi-Fi without internet.
     */
    override fun showMessage(message: String?) {
        val type = when {
            message == null -> InternetConnectionType.NONE
            networkProvider.getNetwork() != null -> InternetConnectionType.WIFI
            else -> InternetConnectionType.WIFI_NOT_CONNECTED
        }
        dispatcher.dispatch(WifiSettingsState.ConnectionTypeChanged(type, message, null))
    }

    /** The SSID master [id] was chosen on the top page: its managed entry is read again with the others. */
    override fun selectAccessPoint(id: Int) = hideLoading()

    /** Loads every SSID list the Wi-Fi engine reads: all SSID masters, the managed and the used SSIDs. */
    fun initialize() {
        onRetry()
        hideLoading()
        onDismiss()
    }

    /** A saved network was re-enabled for [ssid]: the managed SSIDs are read again. */
    fun handleConnection(ssid: String) = hideLoading()

    /** [ssid] was left as an evil twin: the managed and used SSIDs are read again. */
    fun markDisconnected(ssid: String) {
        hideLoading()
        onDismiss()
    }

    /**
     * The authorization of [ssid] finished: the used SSIDs and the connection type are read again, and its managed
     * entry goes to the stores as the connection's result (the top page reloads its history from it).
     */
    fun setRedirectUrl(ssid: String) {
        onDismiss()
        showMessage(ssid)
        accessPointRepository.getEndpointByName(ssid).flattenAsObservable { it }
                .flatMapSingle { accessPointRepository.requestManagedSsid(ssid, it.id) }.map(ResultToActionMapper::invoke)
                .subscribeOn(Schedulers.io()).subscribe(FluxDispatcherFunction(dispatcher)).addTo(disposables)
    }
}
