/*
 * Maps an input to a result chosen by kind. Kind 0 gives true. Kind 1 turns a throwable into a
 * failed WifiAuthPresenter.AuthResult carrying an error code and details. Any other kind gives a
 * fixed throughput error value. The error code comes first from the API error's response type,
 * then from the wrapped original error, and last from its code text.
 */
package app.mapdata

import analytics.PlaybackEventListener
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import functions.ThrowableFunction
import events.ListenerList as ListenerRegistry
import logging.Logger
import retrofit2.HttpException
import throughput.ThroughputCheckResult
import app.connection.WifiAuthPresenter
import app.api.error.SsidMismatchException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * kind is fixed at construction and picks the branch taken in apply.
 */
class ErrorMapper(val kind: Int) : ThrowableFunction<Any?, Any?>, ListenerRegistry.ChangeListener<Any?> {

    constructor(eventContext: PlaybackEventListener.EventContext?, flag: Boolean, kind: Int) : this(kind)

    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                return true
            }
            1 -> {
                val throwable = input as Throwable
                Logger.log("checkConnectedToInternet failed: $throwable")
                val apiErrorException = APIErrorException.getApiErrorException(throwable)
                val otherType = APIResponseType.OTHER
                val codeText = apiErrorException.codeText
                val responseType = apiErrorException.responseType
                // For example: a non-OTHER type gives its own errorCode. OTHER with an
                // HttpException 404 gives "404". OTHER with no original and codeText "E1,E2" gives
                // "E1,E2". OTHER with no original and null or empty codeText gives OTHER's code.
                val errorCode: String = if (responseType != otherType) {
                    responseType.errorCode.toString()
                } else {
                    val originalError = apiErrorException.originalError
                    // Once the type is OTHER, an original error takes precedence over codeText,
                    // and unrecognized error classes fall back to OTHER's code.
                    if (originalError != null) {
                        when (originalError) {
                            is HttpException -> originalError.code().toString()
                            is SocketTimeoutException -> APIResponseType.TIMEOUT.errorCode.toString()
                            is UnknownHostException -> APIResponseType.DNS_LOOKUP_FAILED.errorCode.toString()
                            else -> otherType.errorCode.toString()
                        }
                    } else if (codeText == null || codeText.isEmpty()) {
                        otherType.errorCode.toString()
                    } else {
                        codeText
                    }
                }
                // The first two flags are always false, and the third is true only for
                // SsidMismatchException. codeText "A,B" splits into [A, B], while null gives an
                // empty list. A null errorDetail becomes an empty string.
                return WifiAuthPresenter.AuthResult(
                    false,
                    false,
                    throwable is SsidMismatchException,
                    errorCode,
                    if (codeText != null) codeText.split(",") else emptyList(),
                    errorDetail = apiErrorException.errorDetail ?: "",
                    errorInfo = apiErrorException.errorInfo
                )
            }
            else -> {
                return ThroughputCheckResult.CheckedWifiConnectionTenTimesError
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> listener as PlaybackEventListener
            else -> listener as PlaybackEventListener
        }
    }
}
