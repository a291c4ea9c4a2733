package app.connection

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.repository.authhistory.CloudAPSessionJson
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/*
 * The steps of the cloud-AP login behind a D-Link portal (LoginStep, Wi-Fi Cloud 3.0) after the
 * session was started (EndpointUrlMapper, CloudEndpointMapper), in order: the session's limit; its
 * redirect to the access point; the access point's login; the captive "pass" and its process status;
 * an error status; the internet check; the result.
 */

/** A session the cloud AP refused for the member's count of the day ends the login. */
class DLinkSessionStep(private val presenter: WifiAuthPresenter) : Function<CloudAPSessionJson, SingleSource<CloudAPSessionJson>> {
    override fun apply(session: CloudAPSessionJson): SingleSource<CloudAPSessionJson> {
        val connection = session.connection
        return if (connection != null && connection.session_count > connection.session_count_limit) {
            Single.error(APIErrorException(APIResponseType.CONNECTION_COUNT_OVER.errorCode))
        } else {
            Single.just(session)
        }
    }
}

/** Follows the session's redirect to the access point: the login URL and the process id. */
class DLinkEndpointStep(
    private val presenter: WifiAuthPresenter,
    private val param: DLinkEndPointUrlParam
) : Function<CloudAPSessionJson, SingleSource<Pair<String, String>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(session: CloudAPSessionJson): SingleSource<Pair<String, String>> =
        presenter.memberRepository.startRedirect(session.redirect, param).map { it as Pair<String, String> }
}

/** Logs in at the access point with the process id; its reply is the process id to follow. */
class DLinkFollowUpStep(private val presenter: WifiAuthPresenter) : Function<Pair<String, String>, SingleSource<String>> {
    override fun apply(pair: Pair<String, String>): SingleSource<String> =
        presenter.memberRepository.loginRadius(pair.first, pair.second).map { it as String }
}

/** Sends the captive portal's "pass" for the process, then polls its status until it is no longer in process. */
class DLinkVerifyStep(private val presenter: WifiAuthPresenter) : Function<String, SingleSource<Pair<APIResponseType, String>>> {
    override fun apply(tid: String): SingleSource<Pair<APIResponseType, String>> =
        presenter.memberRepository.fetchApiResponse(tid, "")
            .flatMap { presenter.memberRepository.fetchStatusAndValue(tid) }
            .map { (type, page) -> Pair(type, page ?: "") }
}

/** An error status of the access point ends the login. */
class AdStatus(private val presenter: WifiAuthPresenter) :
    Function<Pair<APIResponseType, String>, SingleSource<Pair<APIResponseType, String>>> {
    override fun apply(pair: Pair<APIResponseType, String>): SingleSource<Pair<APIResponseType, String>> =
        if (pair.first.isError) Single.error(APIErrorException(pair.first.errorCode)) else Single.just(pair)
}

/** Whether the network is open now (the internet check). */
class ManagedModeMapper(private val presenter: WifiAuthPresenter) :
    Function<Pair<APIResponseType, String>, SingleSource<Pair<APIResponseType, String>>> {
    override fun apply(pair: Pair<APIResponseType, String>): SingleSource<Pair<APIResponseType, String>> =
        presenter.apiConnectivityRepository.observeConnectivity().map { check ->
            if (check == com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository.AdError.SUCCESS) pair
            else throw APIErrorException(APIResponseType.OTHER.errorCode)
        }
}

/** The login's result with the page the access point named. */
class DLinkResultStep(private val presenter: WifiAuthPresenter) :
    Function<Pair<APIResponseType, String>, SingleSource<Pair<APIResponseType, String>>> {
    override fun apply(pair: Pair<APIResponseType, String>): SingleSource<Pair<APIResponseType, String>> = Single.just(pair)
}
