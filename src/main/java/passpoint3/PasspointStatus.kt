package passpoint3

/** A Passpoint API reply: the status code of APIResponseType. */
interface PasspointStatus {
    val status: String
}
