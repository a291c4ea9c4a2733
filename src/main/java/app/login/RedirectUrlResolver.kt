/*
 * Decides where to go after a 200 response during portal login. It tries three sources in order: a
 * meta-refresh URL in marked HTML, then the dispatcher URL with device and access point query
 * parameters, then the URL of the underlying network request. Each of these returns a Single,
 * except the meta case, which returns whatever repository.resolveRedirectUrl returns.
 */
package app.login

import android.net.Uri
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import okhttp3.Response
import io.reactivex.Single
import java.util.regex.Pattern

class RedirectUrlResolver (
    private val dispatcherUrl: DLinkEndPointUrlParam?,
    private val repository: ApiConnectionAuthCloudApRepository
) : Function1<Response, Any> {
    override fun invoke(response: Response): Any {
        // Any status other than 200, including other 2xx codes, goes straight to the throw with
        // that code.
        if (response.code == 200) {
            val res = response.body?.string()
            // HTMLが返ってきた場合のフォロー
            if (res != null) {
                // Both marker forms are checked; a marked page without "<meta" and "url=" falls
                // through to the later steps.
                if (res.contains("?cmd=redirect&arubalp") || Pattern.compile("html[\\?\\&]arubalp").matcher(res).find()) {
                    if (res.contains("<meta") && res.contains("url=")) {
                        val url = res.substringAfter("url=", "").substringBefore("'>")
                        if (url.isNotEmpty()) {
                            return repository.resolveRedirectUrl(url, null)
                        } else {
                            throw APIErrorException(APIResponseType.OTHER.errorCode.toString())
                        }
                    }
                }
            }
            dispatcherUrl?.let {
                val extUrl = it.externalUrl
                // Only external URLs containing this path get the query parameters; both mauth and
                // mac take it.mac.
                if (extUrl.contains("router-a.example/dl")) {
                    // dispatcher URL に端末・AP情報をクエリとして付与する
                    val sb = Uri.parse(extUrl)
                        .buildUpon()
                        .appendQueryParameter("continue_url", it.continueUrl)
                        .appendQueryParameter("login_url", it.loginUrl)
                        .appendQueryParameter("ssid", it.ssid)
                        .appendQueryParameter("ap_mac", it.apMac)
                        .appendQueryParameter("ap_name", it.apName)
                        .appendQueryParameter("ap_tags", it.apTags)
                        .appendQueryParameter("mauth", it.mac)
                        .appendQueryParameter("ip", it.ip)
                        .appendQueryParameter("mac", it.mac)
                        .appendQueryParameter("logout_url", it.logoutUrl)
                    return Single.just(sb.toString())
                }
            }
            // When networkResponse is null, a 200 still ends in APIErrorException("200").
            response.networkResponse?.let {
                val returnUrl = it.request.url.toString()
                return Single.just(
                    if (returnUrl.contains("router-b.example/redir")) {
                        returnUrl + "?mode=pre"
                    } else {
                        returnUrl
                    }
                )
            }
        }
        throw APIErrorException(response.code.toString())
    }
}
