package app.norlemex

import app.flux.FluxAction
import com.fenletia.jfw2.model.norlemex.NorleMexAttributeInterface

/**
 * Actions this package sends on the bus. Attributes wraps the current push-tracker attributes.
 */
abstract class NorleMexAction : FluxAction {
    class Attributes(val norleMexAttributes: NorleMexAttributeInterface) : NorleMexAction()
}
