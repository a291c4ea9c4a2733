package app.initial

import androidx.appcompat.widget.m_2
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.initial.OpenRegistrationCompleteAction
import com.github.kittinunf.result.Result as a_2

class ResultBinder(val activity: EmailReceiptConfirmActivity) : (a_2<*, *>) -> Unit{
    override fun invoke(result: a_2<*, *>) {
        // This is the same pairing as ResultObserver, but failures are only logged, not shown.
        m_2.c0(result, OpenRegistrationCompleteAction(activity))
        m_2.D(result, ExceptionLogger.instance)
    }
}
