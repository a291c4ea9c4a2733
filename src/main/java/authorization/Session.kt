/*
 * Describes a session by an integer status code and expiry date.
 */
package authorization

import java.util.Date

/**
 * セッション情報
 */
interface Session {
    val statusCode: Int
    val expiresAt: Date
}
