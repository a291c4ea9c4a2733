package app.connection

import app.connectivity.endpoint.EndpointResult
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Behind a captive portal: finds the access point's login endpoint and its auth identifier from the
 * D-Link parameters the check page held. An answer that asks to be fetched again is fetched once
 * more from its retry URL, which [url] keeps for the flow.
 */
class ConnectivityCheckStep(
    private val presenter: WifiAuthPresenter,
    private val accessPoint: AccessPointInfo,
    private val url: Ref.ObjectRef<String>
) : Function<DLinkEndPointUrlParam, SingleSource<Pair<DLinkEndPointUrlParam?, EndpointResult>>> {

    override fun apply(param: DLinkEndPointUrlParam): SingleSource<Pair<DLinkEndPointUrlParam?, EndpointResult>> =
        presenter.apiConnectivityRepository.connectToEndPoint(accessPoint, url.element ?: "", param)
            .flatMap { result ->
                val retry = result.retryURL
                if (retry == null) Single.just(result) else {
                    url.element = retry
                    presenter.apiConnectivityRepository.connectToEndPoint(accessPoint, retry, param)
                }
            }
            .map { Pair<DLinkEndPointUrlParam?, EndpointResult>(param, it) }
}
