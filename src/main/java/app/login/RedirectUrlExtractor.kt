/*
 * Pulls a redirect URL out of a 2xx HTML body and pairs it with urlRef.element, which is read when
 * invoke runs, so it must be set before then.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import kotlin.jvm.internal.Ref
import okhttp3.Response

class RedirectUrlExtractor(
    private val urlRef: Ref.ObjectRef<String>,
    private val repository: ApiConnectionAuthCloudApRepository
) : Function1<Response, Any> {
    override fun invoke(response: Response): Any {
        return when (response.code) {
            in 200..299 -> {
                response.body?.let {
                    val res = it.string()
                    val url = res.substringAfter("url=", "").substringBefore("\">")
                    if (url.isNotEmpty()) {
                        Pair(url, urlRef.element)
                    } else if (repository.parseRedirectUrl(res).isNotEmpty()) {
                        Pair(repository.parseRedirectUrl(res), urlRef.element)
                    } else {
                        Pair("", urlRef.element)
                    }
                } ?: Pair("", urlRef.element)
            }
            else -> throw APIErrorException(response.code.toString())
        }
    }
}
