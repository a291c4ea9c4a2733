package app.connection

import app.model2.Timestamped
import kotlin.jvm.functions.Function1

/**
 * Passes each value to subject before wrapping it in Success.
 */
class StateEmitter(
    private val subject: pc.b_2<Timestamped>
) : Function1<Timestamped, AuthResult.Success> {

    override fun invoke(it: Timestamped): AuthResult.Success {
        subject.accept(it)
        return AuthResult.Success(it)
    }
}
