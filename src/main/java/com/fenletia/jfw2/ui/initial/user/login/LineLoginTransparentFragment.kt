/*
 * Launches LINE login from onCreate and turns the returned result into login view model events.
 * The channel id comes from resources, and the login intent is started with RESULT_CODE.
 * onActivityResult passes the result to the dispatcher, which calls lineLoginResult for that code.
 * lineLoginResult branches on the response code's ordinal, then the fragment removes itself.
 */
package com.fenletia.jfw2.ui.initial.user.login

import android.content.Intent
import android.os.Bundle
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.fenletia.jw2.R
import fragment.BaseFragment
import onactivityresult.ActivityResult
import onactivityresult.OnActivityResult
import util.ObservableHelper

class LineLoginTransparentFragment : BaseFragment() {
    lateinit var channelId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: return

        // フラグメントが再生成されるのを防ぐ
        retainInstance = true

        channelId = getString(R.string.line_channel_id)

        try {
            val params = LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.c))
                    .build()

            val intent = LineLoginApi.getLoginIntent(context, channelId, params)
            startActivityForResult(intent, RESULT_CODE)
        } catch (e: Exception) {
            // If building the params or the intent fails, the exception's string is reported and
            // no login activity is started.
            loginViewModel().error.accept(e.toString())
        }
    }

    @OnActivityResult(requestCode = RESULT_CODE)
    fun lineLoginResult(data: Intent?) {
        // A null intent and a missing "authentication_result" extra both become an INTERNAL_ERROR
        // result with code -1, so the branch below always gets a non-null result.
        val loginResult = if (data == null) {
            LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, LineApiError(-1, "Callback intent is null"))
        } else {
            data.getParcelableExtra<LineLoginResult>("authentication_result")
                    ?: LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, LineApiError(-1, "Authentication result is not found."))
        }

        // 0: 成功, 1: 何もしない, それ以外: エラー
        when (loginResult.a.ordinal) {
            0 -> {
                val user = loginResult.b
                loginViewModel().token.accept(user?.a)
            }
            1 -> Unit
            else -> loginViewModel().error.accept("error")
        }

        ObservableHelper.removeFragment(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResult.onResult(requestCode, resultCode, data).into(this)
    }

    companion object {
        private const val RESULT_CODE = 9005
    }
}
