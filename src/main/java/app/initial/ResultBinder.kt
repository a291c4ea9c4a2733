/*
 * Splits a Result for the receipt-confirmation activity. Success runs
 * OpenRegistrationCompleteAction, and failure passes the exception to the shared ExceptionLogger.
 */
package app.initial

import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.initial.OpenRegistrationCompleteAction
import com.github.kittinunf.result.Result

class ResultBinder(val activity: EmailReceiptConfirmActivity) : (Result<Unit, Exception>) -> Unit{
    override fun invoke(result: Result<Unit, Exception>) {
        // success and failure each run only for their own case, so exactly one of these branches
        // fires per result.
        result.success(OpenRegistrationCompleteAction(activity))
        result.failure(ExceptionLogger.instance)
    }
}
