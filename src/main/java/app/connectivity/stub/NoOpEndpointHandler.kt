/*
 * An endpoint handler whose handle call does nothing.
 */
package app.connectivity.stub

import handler.EndpointHandler

class NoOpEndpointHandler : EndpointHandler() {
    override fun handle() = Unit // no-op
}
