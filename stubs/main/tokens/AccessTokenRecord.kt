// Stand-in for the LINE SDK's stored token and its verification reply (internal, not served on Maven Central).
package tokens

class AccessTokenRecord(val accessToken: String, val expiresIn: Long, val issuedClientTime: Long, val refreshToken: String)

class TokenVerification(val channelId: String, val expiresIn: Long, val scopes: List<String>)
