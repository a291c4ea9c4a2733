/*
 * Defines an API exception that wraps a throwable, using its string form as the message.
 */
package app.api.error

import com.fenletia.jfw2.api.error.APIException

class ApiWrappedException(cause: Throwable) : APIException(cause.toString(), cause)
