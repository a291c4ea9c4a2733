package app.initial

import androidx.appcompat.widget.m_2
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.github.kittinunf.result.Result as a_2

class ResultObserver(
    val activity: EmailReceiptConfirmActivity
) : (a_2<*, *>) -> Unit{

    override fun invoke(result: a_2<*, *>) {
        // Both handlers are attached to the same result, and each is bound to this activity.
        m_2.c0(result, MemberStatusHandler(activity))
        m_2.D(result, NetworkErrorHandler(activity))
    }
}
