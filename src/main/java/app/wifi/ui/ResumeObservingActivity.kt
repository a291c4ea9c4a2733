/*
 * Base activity that exposes resume and pause as a Boolean stream, emitting true on RESUME and
 * false on PAUSE. It maps the toolbar home button to back navigation and disposes every
 * subscription added to disposables when it is destroyed.
 */
package app.wifi.ui

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import android.view.MenuItem
import app.base.BaseActivity

abstract class ResumeObservingActivity : BaseActivity() {
    protected val disposables = CompositeDisposable()

    protected val resumeState: Observable<Boolean>
        get() = lifecycleSubject.hide().filter(ResumeOrPauseFilter)
                .map(ResumedFilter)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
