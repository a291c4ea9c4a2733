/*
 * Starts Google sign-in as soon as the fragment is created and turns the returned account into
 * login view model events. onCreate builds a client that asks for an ID token and email, then
 * launches the sign-in intent. The result returns through onActivityResult, whose dispatcher calls
 * googleApiResult for RESULT_CODE. On success the email and ID token are pushed to the view model,
 * the client is signed out and the fragment removes itself. On failure an error message is pushed
 * instead.
 */
package com.fenletia.jfw2.ui.initial.user.login

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.fenletia.jw2.R
import fragment.BaseFragment
import onactivityresult.ActivityResult
import onactivityresult.OnActivityResult
import util.ObservableHelper

class GoogleLoginTransparentFragment : BaseFragment() {

    lateinit var googleSignInClient: GoogleSignInClient

    var signedInAccount: GoogleSignInAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // フラグメントが再生成されるのを防ぐ
        retainInstance = true

        // Without a context, neither the client nor the sign-in launch is set up, and
        // googleSignInClient stays uninitialized. googleApiResult relies on it being set.
        if (context == null) {
            return
        }

        // WebClientを指定してトークンを取得出来るように
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build()

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this.context!!, gso)

        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResult.onResult(requestCode, resultCode, data).into(this)
    }

    @OnActivityResult(requestCode = RESULT_CODE)
    fun googleApiResult(intent: Intent?, resultCode: Int) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        if (task.isSuccessful) {
            signedInAccount = task.result

            // ログイン後にサインアウトする
            googleSignInClient.signOut()

            loginViewModel().email.accept(signedInAccount?.email)
            loginViewModel().token.accept(signedInAccount?.idToken)

            fragmentManager?.beginTransaction()?.remove(this)?.commit()
        } else {
            ObservableHelper.removeFragment(this)
            // The literal "error" is used when the task has no exception or its message is null.
            val errorMessage = task.exception?.localizedMessage ?: "error"
            loginViewModel().error.accept(errorMessage)
        }
    }

    companion object {
        private const val RESULT_CODE = 9001
    }
}
