/*
 * A destroyable view that can show and hide a loading indicator.
 */
package app.update

import appcore.Destroyable

interface ConnectionView : Destroyable {
    fun showLoading()

    fun hideLoading()
}
