/*
 * Publishes each Timestamped to the relay, which keeps the latest value for new subscribers, then
 * wraps it in AuthResult.Success.
 */
package app.connection

import com.jakewharton.rxrelay2.BehaviorRelay

import app.model2.Timestamped
import kotlin.jvm.functions.Function1

class StateEmitter(
    private val subject: BehaviorRelay<Timestamped>
) : Function1<Timestamped, AuthResult.Success> {

    override fun invoke(it: Timestamped): AuthResult.Success {
        subject.accept(it)
        return AuthResult.Success(it)
    }
}
