/*
 * Declares checking and registering Passpoint credentials against a URL and code. Each call
 * returns a Single that is already bound to an observing scheduler.
 */
package app.passpoint

import io.reactivex.internal.operators.single.SingleObserveOn

interface PasspointClient {
    fun checkPasspoint(url: String, code: String, types: Int, realmName: String, username: String, password: String): SingleObserveOn<*>
    fun registerPasspoint(url: String, code: String, types: Int, realmName: String, username: String, password: String): SingleObserveOn<*>
}
