// Stand-in for the LINE SDK (not served on Maven Central): the access token, credential and API error values its
// login returns. Only what the project calls.
package com.linecorp.linesdk

class LineAccessToken(val tokenString: String, val expiresInMillis: Long, val issuedClientTimeMillis: Long)

class LineCredential(val accessToken: LineAccessToken, val scopes: List<String>)

class LineApiError(val message: String?)
