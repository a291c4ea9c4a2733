/*
 * Contract for fetching content; ContentRemoteSource implements it over Retrofit.
 */
package app.content

import io.reactivex.Single

interface ContentSource {
    fun fetchContent(contentId: String,
                     profileId: String,
                     page: Int): Single<ContentRepositoryResponse>
}
