/*
 * Destroyable contract for objects offering a single refresh() operation.
 */
package app.dispatch

import appcore.Destroyable

interface DateRefreshable : Destroyable {
  fun refresh()
}
