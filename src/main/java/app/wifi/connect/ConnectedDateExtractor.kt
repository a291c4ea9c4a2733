/*
 * Yields the session's expiry only when the scanned code equals the session's status code: code 3
 * with status 3 returns expiresAt; any mismatch, null code or missing session gives an empty
 * option.
 */
package app.wifi.connect

import java.util.Date
import option.Option
import option.toOptional
import authorization.Session

object ConnectedDateExtractor : (Pair<Int?, Option<Session?>>) -> Option<Date?> {
    override fun invoke(pair: Pair<Int?, Option<Session?>>): Option<Date?> {
        val scannedResultCode = pair.first
        val optionalSession = pair.second
        val session = optionalSession.value

        return session?.let {
            if (if (scannedResultCode != null) it.statusCode == scannedResultCode else false)
                it.expiresAt else null
        }.toOptional()
    }
}
