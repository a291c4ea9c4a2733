/*
 * Wraps a PasspointStatus in PasspointResult.Success for the map step in authenticate.
 */
package passpoint2

import passpoint3.PasspointStatus

val SuccessFactory = { result: PasspointStatus ->
    PasspointResult.Success(result)
}
