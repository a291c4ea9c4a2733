/*
 * Fetches content from the remote API: a Retrofit-built ContentApi is called with the parameters
 * wrapped in a RequestEnvelope, and the reply is turned into a ContentRepositoryResponse by
 * ContentResponseMapper inside the Single chain.
 */
package app.content

import request.RequestEnvelope
import com.fenletia.jfw2.api.content.GetContentRequestParams
import content.ContentApi
import io.reactivex.Single
import retrofit2.Retrofit

class ContentRemoteSource constructor(retrofit: Retrofit) : ContentSource {

    private val service: ContentApi = retrofit.create(ContentApi::class.java)

    override fun fetchContent(contentId: String,
                              profileId: String,
                              page: Int): Single<ContentRepositoryResponse> {

        // The same fixed API version text is sent with every request.
        val apiVersion = "4.0.8"

        return service.fetchContents(RequestEnvelope(
                GetContentRequestParams(
                    contentId,
                    profileId,
                    apiVersion,
                    lang = page)))
            .map(ContentResponseMapper)
    }
}
