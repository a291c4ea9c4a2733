/*
 * Describes an API failure by classifying its error code into an APIResponseType, optionally
 * holding the request URL and device details. The companion turns arbitrary throwables into this
 * type. make returns an existing instance unchanged and wraps anything else under the OTHER code.
 * getApiErrorException first searches a CompositeException's inner exceptions for one already of
 * this type before falling back to wrapping the first of them.
 */
package com.fenletia.jfw2.api.error

import app.config.DeviceInfo
import io.reactivex.exceptions.CompositeException

class APIErrorException(

    errorCode: String,
    override val message: String? = null,
    override val cause: Throwable? = null,
    val url: String? = null,
    val deviceInfo: DeviceInfo? = null
) : APIException() {

    /**
     * Unknown codes resolve to OTHER, so an unmatched string never fails construction.
     */
    val responseType = APIResponseType.typeOf(errorCode)

    companion object {

        fun getApiErrorException(throwable: Throwable): APIErrorException {

            return if (throwable is CompositeException) {
                val exceptions = throwable.exceptions
                val apiErrorException =
                    exceptions.firstOrNull { it is APIErrorException } as APIErrorException?

                apiErrorException
                    ?: make(exceptions.first(), "", null) as APIErrorException
            } else
                (
                    throwable as? APIErrorException
                        ?: make(throwable, "", null)
                    ) as APIErrorException
        }

        fun make(throwable: Throwable, useUrl: String, deviceInfo: DeviceInfo?): Throwable {
            return if (throwable is APIErrorException) throwable
            else APIErrorException(
                APIResponseType.OTHER.errorCode,
                throwable.message, throwable,
                useUrl, deviceInfo?.copy()

            )
        }

        fun endpointNotFoundError(deviceInfo: DeviceInfo? = null): Throwable {
            return APIErrorException(
                APIResponseType.ENDPOINT_NOT_FOUND.errorCode,
                message = "Endpoint not found",
                deviceInfo = deviceInfo
            )
        }
    }
}
