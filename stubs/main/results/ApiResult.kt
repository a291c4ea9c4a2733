// Stand-in for the LINE SDK's API result (internal, not served on Maven Central): a success with its data or an
// error with its code and LINE error. Only what the project calls.
package results

import com.linecorp.linesdk.LineApiError

enum class ApiResultCode { SUCCESS, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR }

class ApiResult private constructor(val responseCode: ApiResultCode, val data: Any?, val errorData: LineApiError?) {
    fun isSuccess(): Boolean = responseCode == ApiResultCode.SUCCESS

    fun responseData(): Any? = data

    companion object {
        @JvmStatic
        fun success(data: Any?) = ApiResult(ApiResultCode.SUCCESS, data, null)

        @JvmStatic
        fun error(code: ApiResultCode, error: LineApiError?) = ApiResult(code, null, error)
    }
}
