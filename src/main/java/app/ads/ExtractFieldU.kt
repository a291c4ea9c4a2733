/*
 * Reads supportMovieEndDate from an AppConfig and returns it typed as Any.
 */
package app.ads

import app.config.AppConfig

object ExtractFieldU : (AppConfig) -> Any {
  override fun invoke(p1: AppConfig) = p1.supportMovieEndDate
}
