package com.fenletia.jfw2.api.error

import app.api.error.ApiWrappedException

/**
 * If an exception occurred when trying to call API, then [APIException] would be thrown.
 * This class is an intermediate class to denote an exception is caused by API call.
 */
abstract class APIException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        /**
         * An APIException is returned as the same instance. Anything else is wrapped in
         * ApiWrappedException.
         */
        fun of(throwable: Throwable): APIException = throwable as? APIException ?: ApiWrappedException(throwable)
    }
}
