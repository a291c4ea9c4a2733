package app.connection

import app.connectivity.endpoint.EndpointResult
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Behind a captive portal: finds the access point's login endpoint and its auth identifier from the
 * D-Link parameters the check page held, fetching [url] (empty: the check page).
 */
class ConnectivityCheckStep(
    private val presenter: WifiAuthPresenter,
    private val accessPoint: AccessPointInfo,
    private val url: Ref.ObjectRef<String>
) : Function<DLinkEndPointUrlParam, SingleSource<Pair<DLinkEndPointUrlParam?, EndpointResult>>> {

    override fun apply(param: DLinkEndPointUrlParam): SingleSource<Pair<DLinkEndPointUrlParam?, EndpointResult>> =
        presenter.apiConnectivityRepository.connectToEndPoint(accessPoint, url.element ?: "", param)
            .map { Pair<DLinkEndPointUrlParam?, EndpointResult>(param, it) }
}
