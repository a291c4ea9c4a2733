package passpoint3

/** What the Passpoint register call sends: the API URL and code, the realm and the account. */
data class PasspointRegistRequestBody(
    val url: String,
    val code: String,
    val realmId: Int,
    val realmName: String,
    val username: String,
    val password: String
)
