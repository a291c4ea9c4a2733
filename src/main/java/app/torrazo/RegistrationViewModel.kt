/*
 * Holds the event streams that carry results and error messages from the result binders to the UI,
 * and disposes all collected subscriptions together when the view model is cleared.
 */
package app.torrazo

import androidx.lifecycle.ViewModel
import app.dashboard.AppDataSource
import app.stream.EventStream
import io.reactivex.disposables.CompositeDisposable

class RegistrationViewModel : ViewModel() {
    val disposables: CompositeDisposable = CompositeDisposable()
    val usernameSubject = EventStream<String>()
    val textSubject = EventStream<String>()
    val errorSubject = EventStream<String>()

    // Relay created but not kept
    init {
        EventStream<String>()
    }

    val valueSubject = EventStream<String>()

    // Relay created but not kept
    init {
        EventStream<String>()
    }

    /**
     * lateinit: reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var dataSource: AppDataSource

    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
