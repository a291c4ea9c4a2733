package app.torrazo

import androidx.appcompat.widget.m_2
import com.github.kittinunf.result.Result as ApiResult

class ValueResultBinder(private val viewModel: RegistrationViewModel) : (ApiResult<String>) -> Unit {
    override fun invoke(result: ApiResult<String>) {
        // ValueSubjectAcceptor feeds valueSubject; ErrorMessageForwarder feeds errorSubject from
        // the same result.
        m_2.c0(result, ValueSubjectAcceptor(viewModel.valueSubject))
        m_2.D(result, ErrorMessageForwarder(viewModel))
    }
}
