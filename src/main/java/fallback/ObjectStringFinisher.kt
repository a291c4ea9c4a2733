package fallback

import com.fenletia.jfw2.api.error.APIException
import io.reactivex.functions.Function
import com.github.kittinunf.result.Result as ApiResult

/**
 * The error handler of app.support.toMappedResult: a failure becomes an error result carrying it
 * as an APIException (an API exception as is, anything else wrapped).
 */
class ObjectStringFinisher : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = ApiResult.error(APIException.of(error))
}
