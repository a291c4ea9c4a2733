/*
 * Turns an API content reply into a repository response; the remote source passes this object
 * straight to map.
 */
package app.content

import com.fenletia.jfw2.api.content.GetContentResponse

object ContentResponseMapper : (GetContentResponse) -> ContentRepositoryResponse {

    /**
     * The app, profile and content fields are grouped into one ContentVersion; the other six
     * fields pass through unchanged.
     */
    override fun invoke(response: GetContentResponse): ContentRepositoryResponse {
        return ContentRepositoryResponse(
            ContentVersion(
                response.app,
                response.profile,
                response.content),
            response.updateDate,
            response.ssidInfos,
            response.security,
            response.endpointLists,
            response.mobileConfig,
            response.internetTerms
        )
    }
}
