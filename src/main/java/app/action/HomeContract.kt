/*
 * Declares the two data operations that FeaturePresenter implements, on top of Destroyable.
 */
package app.action

import appcore.Destroyable

interface HomeContract: Destroyable {

    fun loadData()

    fun clearData()
}
