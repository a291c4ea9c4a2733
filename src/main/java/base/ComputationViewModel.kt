/*
 * Base for view models that gives subclasses one CompositeDisposable and RxJava's computation
 * scheduler.
 */
package base

import app.lifecycle.ActionBus
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class ComputationViewModel(actionBus: ActionBus) {
    val disposables = CompositeDisposable()
    val computationScheduler: Scheduler = Schedulers.computation()
}
