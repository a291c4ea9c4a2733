/*
 * Registers the device using the token and the three strings from an authenticate reply, and gives
 * the registration result as a String Single.
 */
package app.connection

import io.reactivex.Single

import kotlin.jvm.functions.Function1

class DnsRequestMapper(
    private val flow: WifiAuthPresenter
) : Function1<Pair<String, Triple<String, String, String>>, Single<String>> {

    override fun invoke(it: Pair<String, Triple<String, String, String>>): Single<String> {
        val (token, credentials) = it

        return flow.sessionRepository.registerDevice(
            token,
            credentials.first,
            credentials.second,
            credentials.third
        ).map { it as String }
    }
}
