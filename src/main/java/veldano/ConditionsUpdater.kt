/*
 * Stores new filter conditions as the view model's listState, then asks the action creator to
 * apply that filter and refetch every access point.
 */
package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel
import app.config.FilterCondition

class ConditionsUpdater(val viewModel: VeldaNoViewModel) : (FilterCondition) -> Unit {
    override fun invoke(conditions: FilterCondition) {
        with(this.viewModel) {
            listState = conditions
            topPageActionCreator.apply {
                updateFilter(conditions)
                fetchAllAccessPoints()
            }
        }
    }
}
