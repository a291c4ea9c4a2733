/*
 * Runs a Google ID sign-in through CredentialManager as soon as this fragment is created, and
 * reports the outcome through the activity-shared AgreementViewModel. onCreate launches a
 * lifecycle coroutine into googleLoginSetUp, which builds a request with a single Google ID option
 * and suspends on getCredential. A successful response goes to handleSignIn, which reads the
 * account fields from the credential's Bundle. Each reported outcome removes this fragment before
 * posting: a GetCredentialException posts "error" to resultData, and a valid token posts the id to
 * messageData and the token to dialogData.
 */
package login

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.coroutineScope
import com.fenletia.jw2.R
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import util.AppModule.removeFragment
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import credential.errors.GetCredentialCancellationException
import credential.errors.GetCredentialCustomException
import credential.errors.GetCredentialException
import credential.errors.GetCredentialInterruptedException
import credential.errors.GetCredentialNoCredentialException
import credential.errors.GetCredentialProviderConfigurationException
import credential.errors.GetCredentialUnknownException
import credential.errors.GetCredentialUnsupportedException
import kotlinx.coroutines.launch
import onactivityresult.ActivityResult

class GoogleLoginTransparentFragment : ActivityScopedFragment() {

    /**
     * Results are passed on to the ActivityResult helper after the base class has handled them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResult.onResult(requestCode, resultCode, data).into(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance is not recreated on a configuration change, so onCreate, and with it
        // the sign-in request, does not run a second time.
        retainInstance = true

        // This scope is cancelled when the fragment's lifecycle is destroyed, which also cancels a
        // getCredential call that is still waiting.
        lifecycle.coroutineScope.launch {
            googleLoginSetUp()
        }
    }

    private suspend fun googleLoginSetUp() {
        // requireContext throws if the fragment is already detached when the coroutine starts.
        val context = requireContext()
        var credentialManager: CredentialManager = CredentialManager.create(context)
        val serverClientId = getString(R.string.server_client_id)
        // This check sits outside the try, so an empty resource string throws
        // IllegalArgumentException without posting "error" or removing the fragment.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
        val googleIdOption = GetGoogleIdOption(false, serverClientId, true)

        // The request holds only this one option, so only Google ID credentials are asked for.
        val request = GetCredentialRequest(
            arrayListOf(googleIdOption).toList()
        )

        try {
            // Suspends until the user picks an account or the call fails; handleSignIn is reached
            // only with a response.
            val result = credentialManager.getCredential(context,request)
            handleSignIn(result)
        } catch (e : GetCredentialException){
            // Every GetCredentialException subtype gets the same removal and the same "error"
            // post; the when below only chooses the log message.
            removeFragment(this)
            viewModel.resultData.postValue("error")

            when (e){
                is GetCredentialCancellationException -> {
                    Log.e("","Google Login handleFailure GetCredentialCancellationException $e")
                }
                is GetCredentialCustomException -> {
                    Log.e("","Google Login handleFailure GetCredentialCustomException $e")
                }
                is GetCredentialInterruptedException -> {
                    Log.e("","Google Login handleFailure GetCredentialInterruptedException $e")
                }
                is GetCredentialProviderConfigurationException -> {
                    Log.e("","Google Login handleFailure GetCredentialProviderConfigurationException $e")
                }
                is GetCredentialUnknownException -> {
                    Log.e("","Google Login handleFailure GetCredentialUnknownException $e")
                }
                is GetCredentialUnsupportedException -> {
                    Log.e("","Google Login handleFailure GetCredentialUnsupportedException $e")
                }
                is GetCredentialNoCredentialException -> {
                    Log.e("","Google Login handleFailure NoCredentialException $e")
                }
                else -> Log.e("","Google Login handleFailure other exception type: ${e::class.java.name}")
            }
        }
    }

    /**
     * Only a custom credential of the Google ID token type posts a result; password and public-key ones are ignored without
     * removing the fragment.
     */
    fun handleSignIn(result : GetCredentialResponse){
        // A credential that is none of the three types below matches no branch and is dropped the
        // same way as password and public-key ones.
        val credential = result.credential
        when(credential){
            is PasswordCredential -> {}
            is PublicKeyCredential -> {}
            is CustomCredential -> {
                // The type must match this exact string; any other custom type is only logged
                // below, with nothing posted and the fragment left in place.
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"){
                    val googleIdTokenCredential = credential.data
                    val id: String
                    val idToken: String

                    try {
                        // Bundle.getString returns null for a missing key; the optional fields
                        // such as names and phone number may stay null and are copied as they are.
                        val rawId = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                        val rawIdToken = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                        val displayName = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                        val familyName = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                        val givenName = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                        // API 33 added the typed getParcelable overload; older versions use the
                        // untyped one, which returns null if the key is absent.
                        val profilePictureUri = if (Build.VERSION.SDK_INT >= 33) {
                            googleIdTokenCredential.getParcelable(
                                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java
                            )
                        } else {
                            googleIdTokenCredential.getParcelable<Uri>(
                                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"
                            )
                        }
                        val phoneNumber = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                        // A missing id or token throws here and is wrapped in GoogleIdTokenParsingException with the other
                        // failures.
                        id = rawId!!
                        idToken = rawIdToken!!

                        val bundle = Bundle().apply {
                            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", id)
                            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", idToken)
                            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName)
                            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName)
                            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName)
                            putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber)
                            putParcelable(
                                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", profilePictureUri
                            )
                        }

                        require("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".isNotEmpty()) {
                            "type should not be empty"
                        }
                        // Empty strings are rejected here as well, so an id or token of "" fails
                        // just like a missing one.
                        require(id.isNotEmpty()) { "id should not be empty" }
                        require(idToken.isNotEmpty()) { "idToken should not be empty" }
                    } catch (e: Exception){
                        throw GoogleIdTokenParsingException(e)
                    }

                    Log.d("","Google login handleSignIn SUCCESS")
                    removeFragment(this)
                    // The id and the token go to two separate LiveData fields, so an observer that
                    // needs both has to read both.
                    viewModel.messageData.postValue(id)
                    viewModel.dialogData.postValue(idToken)
                } else {
                    Log.e("","Unexpected type of credential")
                }
            }
        }
    }
}
