/*
 * Gives subclasses one AgreementViewModel kept in the host activity's store, so all fragments of
 * that activity share it.
 */
package login

import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.torrazo.AgreementViewModel

open class ActivityScopedFragment : BaseFragment() {

    val viewModel: AgreementViewModel by lazy {
        ViewModelProvider(activity!!.viewModelStore, ViewModelProvider.NewInstanceFactory()).get(AgreementViewModel::class.java)
    }
}
