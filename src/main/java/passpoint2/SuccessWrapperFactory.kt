/*
 * Does the same wrapping as SuccessFactory, for authenticateWithPassword results.
 */
package passpoint2

import passpoint3.PasspointStatus

val SuccessWrapperFactory = { result: PasspointStatus ->
    PasspointResult.Success(result)
}
