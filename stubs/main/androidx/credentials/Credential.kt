// Stand-in for Credential Manager (androidx.credentials, not served on Maven Central): the credential kinds a request
// can return. Only what the project calls.
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)

class CustomCredential(type: String, data: Bundle) : Credential(type, data)

class PasswordCredential(val id: String, val password: String) :
    Credential("android.credentials.TYPE_PASSWORD_CREDENTIAL", Bundle())

class PublicKeyCredential(val authenticationResponseJson: String) :
    Credential("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", Bundle())

abstract class CredentialOption(val type: String)

class GetCredentialRequest(val credentialOptions: List<CredentialOption>)

class GetCredentialResponse(val credential: Credential)
