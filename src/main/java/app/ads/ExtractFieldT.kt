/*
 * Reads supportMovieStartDate from an AppConfig and returns it typed as Any.
 */
package app.ads

import app.config.AppConfig

object ExtractFieldT : (AppConfig) -> Any {
  override fun invoke(p1: AppConfig) = p1.supportMovieStartDate
}
