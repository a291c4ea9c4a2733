/*
 * Shows the dialog on every call; the network flag is ignored.
 */
package app.agreement

class PositiveSignal(private val presenter: AgreementViewModel) : (Boolean) -> Unit {
    override fun invoke(isNetworkEnabled: Boolean) {
        presenter.showDialog.accept(true)
    }
}
