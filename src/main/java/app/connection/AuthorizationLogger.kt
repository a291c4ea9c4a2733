/*
 * Logs each received Session at info level through its string form.
 */
package app.connection

import authorization.Session
import logging.Logger

object AuthorizationLogger : (Session) -> Unit {
    override fun invoke(p1: Session) {
        Logger.info("latestAuthorization saved: $p1")
    }
}
