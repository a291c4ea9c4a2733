/*
 * Shows the user's past connections as a list. onCreate injects dependencies first, because the
 * lateinit view model and analytics source are used right after that. It then sets up the toolbar
 * and RecyclerView and subscribes to viewModel.historyItems. Only after that does it ask the
 * repository to load history. Each emission replaces the whole adapter list with formatted
 * HistoryItem rows. onDestroy releases the repository, the view model's disposables and this
 * activity's own subscription set.
 */
package com.fenletia.jfw2.ui.menu.history

import io.reactivex.rxkotlin.addTo

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.SimpleListBinding
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import app.menu.history.HistoryAdapter
import app.menu.history.HistoryViewModel
import app.wifi.decoration.SsidListDividerDecoration
import app.wifi.ui.ResumeObservingActivity
import com.fenletia.jw2.R
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable

class ConnectionHistoryActivity : ResumeObservingActivity() {

    lateinit var analyticsDispatcher: LocationEventSource
    internal lateinit var viewModel: HistoryViewModel
    /**
     * Holds only the history subscription; the analytics subscription goes into the inherited
     * disposables set instead.
     */
    private val disposables4 = CompositeDisposable()
    /**
     * The first access inflates the layout and makes it the content view, so that happens at the
     * toolbar lookup in onCreate, after injection.
     */
    private val binding: SimpleListBinding by lazy {
        DataBindingUtil.setContentView<SimpleListBinding>(this, R.layout.activity_connection_history)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        val toolbar = binding.appBar.toolbar

        toolbar.setTitleColor(R.color.black)
        toolbar.setNavigationIcon(R.drawable.ic_nav_button_back_black)

        setSupportActionBar(toolbar)
        setTitle(R.string.menu_top_internet_connection_history)


        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = HistoryAdapter(this)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ConnectionHistoryActivity)
            (layoutManager as LinearLayoutManager).stackFromEnd = true
            this.adapter = adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(SsidListDividerDecoration(this@ConnectionHistoryActivity))
        }

        // The subscription is in place before loadHistory is called below, so the result of that
        // load has a subscriber to render it.
        val disposable = viewModel.historyItems.compose(bindToLifecycle())
                .subscribe { history ->
                    adapter.items = history.map { HistoryItem.fromConnectionHistory(it) }
                    // The list is swapped wholesale, so a full refresh is signalled rather than
                    // per-item changes.
                    adapter.notifyDataSetChanged()
                    // flag is true only for an empty list, for example zero past connections.
                    // executePendingBindings applies it now rather than on the next frame.
                    binding.flag = adapter.items.isEmpty()
                    binding.executePendingBindings()
                }

        disposable.addTo(disposables4)

        viewModel.repository.loadHistory()
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.CONNECTION_HISTORY).addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity, not the view model, tears down the repository and the view model's
        // subscriptions here.
        viewModel.repository.onDestroy()
        viewModel.disposables.dispose()
        disposables4.dispose()
    }
}
