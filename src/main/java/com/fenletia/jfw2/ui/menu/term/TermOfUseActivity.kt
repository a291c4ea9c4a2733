/*
 * Shows the terms menu as a list of link rows, each carrying a badge flag, and opens the chosen
 * link in WebViewActivity. onCreate injects dependencies, obtains the view model, sets up the
 * toolbar and list, and then subscribes to menuState. Each emission rebuilds all seven adapter
 * rows from the current flags. Row clicks come back through onItemClick, where a badged row first
 * reports its document to norleMexAction and then opens its URL. Both subscriptions go into
 * disposables, which onDestroy disposes.
 */
package com.fenletia.jfw2.ui.menu.term

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import app.wifi.ui.ResumeObservingActivity
import app.binding.ActivityTermOfUseBinding
import com.fenletia.jfw2.ui.menu.term.TermOfUseRecyclerViewAdapter.BadgedLinkViewItem
import com.fenletia.jfw2.ui.menu.term.TermOfUseRecyclerViewAdapter.DividerViewItem
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R
import app.wifi.decoration.SsidListDividerDecoration
import dagger.android.AndroidInjection
import help.BadgedMenuLinkItem
import help.EmailItem
import help.HelpListItem
import help.HelpListItemClickListener
import help.LinkItem
import javax.inject.Inject
import app.support.observeOnMainThread
import app.support.pauseWhen
import app.tracker.data.AttributeCategory as TermDocument
import app.viewmodel.ViewModelFactory

class TermOfUseActivity
    : ResumeObservingActivity(), HelpListItemClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsDispatcher: LocationEventSource

    // The first access inflates the layout and makes it the content view, so it must first be
    // touched in onCreate, before the toolbar or list is used.
    val binding: ActivityTermOfUseBinding by lazy {
        DataBindingUtil.setContentView<ActivityTermOfUseBinding>(this, R.layout.activity_term_of_use)
    }

    // Assigned in onCreate after injection; onItemClick reads it, and reading it before assignment
    // throws UninitializedPropertyAccessException.
    lateinit var viewModel: TermOfUseViewModel

    // Dispatches on the item's subtype; each branch ends by starting WebViewActivity with a URL.
    override fun onItemClick(item: HelpListItem) {
        when (item) {
            is LinkItem -> {
                val url = item.url
                val intent = WebViewActivity.createIntent(this, url)
                startActivity(intent)
            }

            is EmailItem -> {
                val url = getString(R.string.url_terms_of_use_location)
                val intent = WebViewActivity.createIntent(this, url)
                startActivity(intent)
            }

            is BadgedMenuLinkItem -> {
                // Only badged rows report a click. The title resource selects the TermDocument,
                // and a title outside these four cases reports nothing but still opens its URL.
                if (item.isBadged) {
                    when (item.titleResId) {
                        R.string.menu_term_of_use_japan_wifi -> {
                            viewModel.norleMexAction.registerListener(TermDocument.TERM_JWAUTO)
                        }

                        R.string.menu_term_of_use_privacy_policy -> {
                            viewModel.norleMexAction.registerListener(TermDocument.PRIVACY_POLICY)
                        }

                        R.string.menu_term_of_use_providers -> {
                            viewModel.norleMexAction.registerListener(TermDocument.TERMS_PROVIDER)
                        }

                        R.string.menu_term_of_big_data_use_and_privacy -> {
                            viewModel.norleMexAction.registerListener(TermDocument.PRIVACY_DOCUMENT)
                        }
                    }
                }

                // Runs whether or not the row was badged, so every badged-menu click opens the
                // page.
                val url = item.url
                val intent = WebViewActivity.createIntent(this, url)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the next line, because viewModelFactory is a lateinit field filled by
        // injection.
        AndroidInjection.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(TermOfUseViewModel::class.java)

        // This is the first access to binding, so setContentView happens here.
        binding.appBar.toolbar.let {
            it.setTitleColor(R.color.black)
            it.setNavigationIcon(2131231086)
            setSupportActionBar(it)
        }
        setTitle(R.string.menu_top_term_of_use)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The activity is passed as both context and presenter, so row clicks bound in the adapter
        // arrive back in onItemClick.
        val adapter = TermOfUseRecyclerViewAdapter(this, this)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(SsidListDividerDecoration(context))
        }

        // pauseWhen(resumeState) gates the menu updates on the activity's resume state, and the
        // subscription is kept in disposables so onDestroy can end it.
        disposables.add(viewModel.menuState.observeOnMainThread()
            .pauseWhen(resumeState)
            .subscribe {
                // Row order is divider, wifi terms, privacy policy, divider, providers, divider,
                // big-data privacy. For example, if isPrivacyPolicy is true, only the third row
                // shows a badge, and clicking it reports PRIVACY_POLICY.
                adapter.items = listOf(
                    DividerViewItem(),
                    BadgedLinkViewItem(BadgedMenuLinkItem(R.string.menu_term_of_use_japan_wifi, adapter.context.getString(R.string.url_japan_wifi), it.isTermJwauto)),
                    BadgedLinkViewItem(BadgedMenuLinkItem(R.string.menu_term_of_use_privacy_policy, adapter.context.getString(R.string.url_privacy_policy), it.isPrivacyPolicy)),
                    DividerViewItem(),
                    BadgedLinkViewItem(BadgedMenuLinkItem(R.string.menu_term_of_use_providers, adapter.context.getString(R.string.url_providers), it.isTermsProvider)),
                    DividerViewItem(),
                    BadgedLinkViewItem(BadgedMenuLinkItem(R.string.menu_term_of_big_data_use_and_privacy, adapter.context.getString(R.string.privacy_details_url), it.isPrivacyDocument))

                )
                // Assigning items does not notify the RecyclerView, so this call is what redraws
                // the list.
                adapter.notifyDataSetChanged()
            })
        // The analytics subscription shares disposables with the menu subscription, so both end in
        // onDestroy.
        disposables.add(analyticsDispatcher.observeLocationEvents(AnalyticsEvent.TERMS_OF_USE_TOP))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
