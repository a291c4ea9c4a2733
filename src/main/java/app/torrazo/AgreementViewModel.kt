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

    val disposables = ti.a_2()
    var action: AppDataSource? = null

    /**
     * The mutable holders stay private, so observers only get read-only LiveData views.
     */
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val _dialog = MutableLiveData<String>()
    val dialog: LiveData<String> = _dialog

    private val _result = MutableLiveData<String>()
    val result: LiveData<String> = _result

    /**
     * Disposes the container so subscriptions added to it end with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
