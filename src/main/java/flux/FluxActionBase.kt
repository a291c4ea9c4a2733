/*
 * Sealed root of these flux actions, and DefaultAction carries no data.
 */
package flux

import app.flux.FluxAction

sealed class FluxActionBase : FluxAction {
    class DefaultAction : FluxActionBase()
}
