package flux

import com.fenletia.jfw2.action.FluxAction

sealed class FluxActionBase : FluxAction {
    /**
     * Action with no data, dispatched only as a signal.
     */
    class DefaultAction : FluxActionBase()
}
