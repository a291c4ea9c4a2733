/*
 * Unwraps the AppConfig held by a ConfigAction; CastToLoadedState yields this input type.
 */
package app.ads

import app.action.FluxActionBase
import app.config.AppConfig

object ExtractLoadedField : (FluxActionBase.ConfigAction) -> AppConfig {
  override fun invoke(p1: FluxActionBase.ConfigAction) = p1.AppConfig
}
