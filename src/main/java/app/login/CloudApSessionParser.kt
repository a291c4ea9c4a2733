/*
 * Turns a raw OkHttp response into a CloudAPSessionJson: the body is read once as text, passed to
 * Logger.log, checked against the status code and then decoded with Moshi.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.authhistory.CloudAPSessionJson
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import okhttp3.Response
import com.squareup.moshi.Moshi
import logging.Logger

internal class CloudApSessionParser(private val cloudApRepository: ApiConnectionAuthCloudApRepository) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Response
        val statusCode = p1.code
        // use closes the body after reading, even when a throw leaves the block; a null body skips
        // straight to the final throw, which carries only the status code.
        p1.body?.use {
            val jsonString = it.string()
            Logger.log(jsonString)
            if (statusCode !in (200..299)) {
                throw ApiConnectionAuthCloudApRepository.createError(cloudApRepository, statusCode, jsonString)
            }
            return Moshi.Builder().build()
                    .adapter(CloudAPSessionJson::class.java).nonNull()
                    .fromJson(jsonString) ?: throw APIErrorException(APIResponseType.PARSE_ERROR.errorCode.toString(), "json parse error")
        }
        throw APIErrorException("$statusCode")
    }
}
