package app.base

import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Base of the app's activities: publishes the activity's lifecycle events, so streams can be bound
 * to it with bindToLifecycle / bindUntilEvent.
 */
abstract class BaseActivity : RxAppCompatActivity() {
    /** The lifecycle events of this activity, the latest one first for each new subscriber. */
    protected val lifecycleSubject: Observable<ActivityEvent>
        get() = lifecycle()

    /** Subscribes upstream on the I/O scheduler and delivers on the main thread. */
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
