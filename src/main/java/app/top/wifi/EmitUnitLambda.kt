/*
 * Pushes Unit into the view model's refresh trigger on every call, whatever the Boolean value is.
 */
package app.top.wifi

class EmitUnitLambda(
    private val viewModel: TopPageViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.refreshTrigger.accept(Unit)
    }
}
