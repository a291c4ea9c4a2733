package ui.terms

import app.dispatch.DateRefreshable
import javax.inject.Provider

/** The updated-terms screen's view model: the agreement's date refresh (DateRepositoryFactory, id 1). */
class PolicyStore(val agreementActionProvider: Provider<*>) : Provider<UpdatedTermsViewModel> {
    override fun get(): UpdatedTermsViewModel = UpdatedTermsViewModel(agreementActionProvider.get() as DateRefreshable)
}
