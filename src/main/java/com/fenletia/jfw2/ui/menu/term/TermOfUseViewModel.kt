/*
 * Turns the store's observeAds stream into menu badge state. On construction it subscribes on the
 * computation scheduler, maps each value through TermMenuBadgedDataMapper and pushes the result
 * into menuState, which the activity observes.
 */
package com.fenletia.jfw2.ui.menu.term

import androidx.lifecycle.ViewModel
import app.dashboard.AppDataSource
import io.reactivex.disposables.CompositeDisposable
import app.norlemex.NorleMexHandler
import app.stream.StateStream
import app.support.subscribeOnComputation

/**
 * Holds the badge flags for the terms menu. norleMexAction is also used by the activity to
 * report badged clicks.
 */
class TermOfUseViewModel(
    val store: AppDataSource,
    val norleMexAction: NorleMexHandler
) : ViewModel() {

    val menuState = StateStream<TermMenuBadgedData>()

    val disposables = CompositeDisposable()

    data class TermMenuBadgedData(
            val isTermJwauto: Boolean,
            val isPrivacyPolicy: Boolean,
            val isTermsProvider: Boolean,
            val isPrivacyDocument: Boolean
    )

    init {
        disposables.add(store.observeAds()
                .subscribeOnComputation()
                .map { TermMenuBadgedDataMapper(it) }
                .subscribe(menuState))
    }

    /**
     * Ends the store subscription and calls norleMexAction.onDestroy, tying the handler's lifetime
     * to this view model's.
     */
    override fun onCleared() {
        disposables.dispose()
        norleMexAction.onDestroy()
    }
}
