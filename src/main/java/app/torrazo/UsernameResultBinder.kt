package app.torrazo

import androidx.appcompat.widget.m_2
import com.github.kittinunf.result.Result as ApiResult

class UsernameResultBinder(private val viewModel: RegistrationViewModel) : (ApiResult<String>) -> Unit {
    override fun invoke(result: ApiResult<String>) {
        // Shares errorSubject with ValueResultBinder, so subscribers cannot tell which request
        // failed.
        m_2.c0(result, UsernameSubjectAcceptor(viewModel.usernameSubject))
        m_2.D(result, ErrorMessageRelay(viewModel))
    }
}
