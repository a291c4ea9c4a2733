/*
 * Declares list refresh and clear operations, on top of Destroyable.
 */
package app.action

import appcore.Destroyable

interface ListContract: Destroyable {

    fun refreshList()

    fun clearList()
}
