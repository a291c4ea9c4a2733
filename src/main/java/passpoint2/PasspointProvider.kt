package passpoint2

import io.reactivex.Single

import appcore.Destroyable
import passpoint3.PasspointCheckRequestBody
import passpoint3.PasspointRegistRequestBody

interface PasspointProvider : Destroyable {
    /**
     * Both calls return an Single that pairs the service request with a result mapper.
     */
    fun authenticate(body: PasspointCheckRequestBody): Single<*>
    fun authenticateWithPassword(body: PasspointRegistRequestBody): Single<*>
}
