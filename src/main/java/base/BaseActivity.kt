package base

import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Base of the app's activities: RxLifecycle's activity (bindToLifecycle ends a stream with the matching lifecycle
 * event) and the schedulers the screens compose onto their store streams.
 */
abstract class BaseActivity : RxAppCompatActivity() {
    /**
     * Every lifecycle event of this activity, CREATE to DESTROY.
     */
    protected val lifecycleSubject: Observable<ActivityEvent>
        get() = lifecycle()

    /**
     * Subscribes upstream on the I/O scheduler and delivers on the main thread.
     */
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
