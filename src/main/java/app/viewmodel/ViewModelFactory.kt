package app.viewmodel

import javax.inject.Provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import i9.i0_2

class ViewModelFactory(private val providers: i0_2<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    /**
     * Among several assignable registrations, the fallback picks whichever comes first in the
     * map's iteration order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // 完全一致がなければ、要求されたクラスに代入可能な登録クラスを探す
        val creator =
            providers[modelClass] ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        return try {
            @Suppress("UNCHECKED_CAST")
            creator.get() as T
        } catch (e: Exception) {
            // Creation failures surface as RuntimeException wrapping the cause.
            throw RuntimeException(e)
        }
    }
}
