/*
 * Performs the captive portal pass step after authentication. An empty tid yields an already
 * successful Single with no network traffic. Otherwise a form with ccp_act=pass and the tid is
 * POSTed to the portal URL held in string resources, and the HTTP result is turned into a Single.
 */
package app.login

import app.http.toSingle
import io.reactivex.Single
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import app.dispatch.MultiCallback
import app.action.FunctionPredicateWrapper
import okhttp3.FormBody
import okhttp3.Request
import com.fenletia.jw2.R

/**
 * tid が空でなければ captive portal へ pass を POST する
 *
 * @param [authResp] 認証
 * @param [tid] tid
 */
internal class CaptivePassHandler(private val repository: ApiConnectionAuthCloudApRepository, private val tid: String)
    : Function1<APIResponseType, Any> {
    override fun invoke(authResp: APIResponseType): Any {
        // Only the exact empty string skips the request; a blank tid such as " " is still posted.
        return if (tid == "") {
            Single.just(APIResponseType.SUCCESS)
        } else {
            val body = FormBody.Builder()
                .add("ccp_act", "pass")
                .add("tid", tid)
                .build()

            val request = Request.Builder()
                .url(repository.context.getString(R.string.cloud_ap_captive_portal_url))
                .post(body)
                .build()
            // A non-2xx status throws inside SuccessResponseChecker, and that error, like a failed
            // call, goes to MultiCallback through onErrorReturn.
            repository.httpClient.newCall(request).toSingle()
                .map(FunctionPredicateWrapper(SuccessResponseChecker as (Any?) -> Any?, 12))
                .onErrorReturn { MultiCallback(repository, 23).apply(it) }
        }
    }
}
