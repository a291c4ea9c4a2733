/*
 * Holds three string LiveData streams (message, dialog, result) that survive configuration
 * changes, plus a disposable bag and an optional data source. Each stream has one private
 * MutableLiveData behind both its read-only and writable views, so a post through either view
 * reaches the same observers.
 */
package app.torrazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.AppDataSource
import app.stream.EventStream

class AgreementViewModel : ViewModel() {
    init {
        EventStream<Any>()
    }

    val disposables = io.reactivex.disposables.CompositeDisposable()
    var action: AppDataSource? = null

    /**
     * Observers get read-only LiveData views; the login fragments post through the *Data holders.
     */
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val _dialog = MutableLiveData<String>()
    val dialog: LiveData<String> = _dialog

    private val _result = MutableLiveData<String>()
    val result: LiveData<String> = _result

    val messageData: MutableLiveData<String> get() = _message
    val dialogData: MutableLiveData<String> get() = _dialog
    val resultData: MutableLiveData<String> get() = _result

    /**
     * Disposes every subscription added to disposables once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
