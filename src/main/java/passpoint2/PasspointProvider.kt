package passpoint2

import appcore.Destroyable
import gj.l_2
import passpoint3.PasspointCheckRequestBody
import passpoint3.PasspointRegistRequestBody

interface PasspointProvider : Destroyable {
    /**
     * Both calls return an l_2 that pairs the service request with a result mapper.
     */
    fun authenticate(body: PasspointCheckRequestBody): l_2<*, *>
    fun authenticateWithPassword(body: PasspointRegistRequestBody): l_2<*, *>
}
