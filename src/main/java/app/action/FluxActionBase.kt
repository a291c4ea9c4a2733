/*
 * Defines the sealed FluxAction subtypes that FeaturePresenter dispatches: a config carrier, a
 * Boolean carrier and an empty default.
 */
package app.action

import app.config.AppConfig
import app.flux.FluxAction

sealed class FluxActionBase: FluxAction {


    /**
     * The property is named AppConfig, the same as its type.
     */
    class ConfigAction(val AppConfig: AppConfig) :
        FluxActionBase()

    class BooleanAction(val enabled: Boolean) :
        FluxActionBase()

    class DefaultAction : FluxActionBase()
}
