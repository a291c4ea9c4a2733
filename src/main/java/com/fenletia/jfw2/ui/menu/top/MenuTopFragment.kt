/*
 * Builds the top menu screen as a vertical list of section headers and rows, and sends each tapped
 * row to another screen or a web page. The row badges come from the activity-scoped
 * TopMenuViewModel. onCreate injects dependencies and gets the view model, onCreateView inflates
 * the binding, and onViewCreated wires the adapter and subscribes to badgedDataSubject, rebuilding
 * the whole row list on every emission. Taps arrive through onItemClick, and three of the screens
 * it opens are started for a result. onActivityResult forwards those results to the annotated
 * handlers, which notify the hosting activity through Callbacks. All subscriptions share one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.fenletia.jfw2.ui.menu.top

import io.reactivex.rxkotlin.addTo

import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.BaseFragment
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.menu.guide.UsersGuideActivity
import com.fenletia.jfw2.ui.menu.help.HelpListActivity
import com.fenletia.jfw2.ui.menu.history.ConnectionHistoryActivity
import com.fenletia.jfw2.ui.menu.notification.NotificationSettingActivity
import com.fenletia.jfw2.ui.menu.term.TermOfUseActivity
import com.fenletia.jfw2.ui.menu.top.MenuTopRecyclerViewAdapter.ViewItem
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R
import app.binding.ImageRecyclerBinding
import dagger.android.support.AndroidSupportInjection
import app.initial.RegistrationClickListener
import help.BadgedMenuLinkItem
import help.EmailItem
import help.HelpListItem
import help.HelpListItemClickListener
import help.IconTextModel
import help.LinkItem
import help.ToggleMenuItem
import onactivityresult.ActivityResult
import onactivityresult.OnActivityResult
import app.tracker.data.AttributeCategory as PushCategory
import app.support.observeOnMainThread
import io.reactivex.disposables.CompositeDisposable
import app.viewmodel.ViewModelFactory

/**
 * トップメニュー画面Fragment
 */
class MenuTopFragment : BaseFragment(), HelpListItemClickListener {
    /**
     * Activityインターフェース
     */
    interface Callbacks {

        fun onNotificationChanged()

        /**
         * Called when the users guide screen (request 1108) returns RESULT_OK.
         */
        fun onGuideClosed()

        /**
         * Called when the notification setting screen (1107) or the help list (1109) returns
         * RESULT_OK.
         */
        fun refresh()
    }

    /**
     * Assigned by AndroidSupportInjection.inject in onCreate, which runs before the view model
     * lookup reads it; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set in onCreateView and read from onViewCreated onward.
     */
    private lateinit var binding: ImageRecyclerBinding

    /**
     * Obtained with the activity as the ViewModelProvider owner, so the fragment shares the
     * instance with the activity and with any other fragment that asks through that activity.
     */
    private lateinit var viewModel: TopMenuViewModel

    /**
     * analyticsDispatcher
     */
    internal lateinit var analyticsDispatcher: LocationEventSource

    /**
     * Rx用変数
     */
    private val disposables = CompositeDisposable()

    /**
     * Handles request 1107, the notification setting screen. Only RESULT_OK triggers refresh, and
     * nothing happens if the activity does not implement Callbacks.
     */
    @OnActivityResult(requestCode = 1107)
    fun activityResult(resultCode: Int) {
        val callbacks = (activity as? Callbacks)
        when (resultCode) {
            Activity.RESULT_OK -> callbacks?.refresh()
        }
    }

    /**
     * Handles request 1108, the users guide screen. On RESULT_OK it tells the activity that the
     * guide was closed.
     */
    @OnActivityResult(requestCode = 1108)
    fun usersGuideActivityResult(resultCode: Int) {
        val callbacks = (activity as? Callbacks)
        when (resultCode) {
            Activity.RESULT_OK -> callbacks?.onGuideClosed()
        }
    }

    /**
     * Handles request 1109, the help list opened from the contact row. On RESULT_OK it asks the
     * activity to refresh.
     */
    @OnActivityResult(requestCode = 1109)
    fun helpListActivityResult(resultCode: Int) {
        val callbacks = (activity as? Callbacks)
        when (resultCode) {
            Activity.RESULT_OK -> callbacks?.refresh()
        }
    }

    /**
     * Picks the destination by item type first and by title resource second. EmailItem and
     * ToggleMenuItem rows go through the title switch, so the version information and terms rows
     * open their own screens even though they are displayed as badged rows. LinkItem rows open
     * their URL in the web view, and BadgedMenuLinkItem rows open theirs after the badge step. A
     * title missing from the switch does nothing.
     */
    override fun onItemClick(item: HelpListItem) {
        if (item is EmailItem || item is ToggleMenuItem) {
            when (item.titleResId) {
                R.string.menu_top_notification_setting -> {
                    startActivityForResult(
                        Intent(
                            context,
                            NotificationSettingActivity::class.java
                        ),
                        1107
                    )
                }
                R.string.menu_top_internet_connection_history -> {
                    startActivity(Intent(context, ConnectionHistoryActivity::class.java))
                }
                R.string.menu_top_contact -> {
                    // Reads the connected SSID once, at tap time. If no value is present, null is
                    // passed on.
                    val observer = viewModel.sharedStore.connectedSsid.value?.valueOrNull
                    viewModel.openActivityEventDispatcher.observeHelpdesk(observer)
                    startActivityForResult(
                        Intent(context, HelpListActivity::class.java),
                        1109
                    )
                }
                R.string.menu_top_app_version_information -> {
                    startActivity(Intent(context, VersionInformationActivity::class.java))
                }
                R.string.menu_top_term_of_use -> {
                    startActivity(Intent(context, TermOfUseActivity::class.java))
                }
                R.string.menu_top_users_guide -> {
                    startActivityForResult(
                        Intent(
                            context,
                            UsersGuideActivity::class.java
                        ),
                        1108
                    )
                }
                R.string.menu_top_copyright -> {
                    // The returned disposable joins disposables, so onDestroy releases it with the
                    // rest.
                    analyticsDispatcher.observeLocationEvents(AnalyticsEvent.COPYRIGHT).addTo(disposables)
                    val url = getString(R.string.menu_copyright_link)
                    // context!! throws if the fragment is detached when the tap arrives.
                    startActivity(
                        WebViewActivity.createIntent(
                            context!!,
                            url,
                            toolbarTitleId = R.string.menu_top_copyright
                        )
                    )
                }
                R.string.menu_top_supported_wifi_service -> {
                    startActivity(Intent(context, VeldaNoActivity::class.java))
                }
            }
        } else if (item is LinkItem) {
            startActivity(
                WebViewActivity.createIntent(
                    context = context!!,
                    url = item.url
                )
            )
        } else if (item is BadgedMenuLinkItem) {
            // Only a badged row calls registerListener, with the category that matches its title;
            // an unbadged row goes straight to the web view. For example, if the last emission had
            // isNewsBadged true, tapping the notice row calls registerListener(PushCategory.NEWS)
            // and then opens the notice URL.
            if (item.isBadged) {
                when (item.titleResId) {
                    R.string.menu_top_notice -> {
                        viewModel.norleMexAction.registerListener(PushCategory.NEWS)
                    }
                    R.string.menu_top_wifi_column -> {
                        viewModel.norleMexAction.registerListener(PushCategory.WIFI_COLUMN)
                    }
                }
            }
            startActivity(
                WebViewActivity.createIntent(
                    context = context!!,
                    url = item.url
                )
            )
        }
    }

    /**
     * {@inheritDoc}.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the result to the onactivityresult library, which calls the @OnActivityResult
        // method whose requestCode matches.
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResult.onResult(requestCode, resultCode, data).into(this)
    }

    /**
     * {@inheritDoc}.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, which reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        // activity!! throws if the fragment is not attached.
        viewModel = ViewModelProvider(activity!!, viewModelFactory)
            .get(TopMenuViewModel::class.java)
    }

    /**
     * {@inheritDoc}.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_menu_top, container, false).apply {
        // The cast works only if fragment_menu_top generates ImageRecyclerBinding; any other
        // binding class throws ClassCastException.
        binding = this as ImageRecyclerBinding
    }.root

    /**
     * {@inheritDoc}.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * {@inheritDoc}.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callbacks: Callbacks? = (activity as? Callbacks)
        // callbacks is null when the activity does not implement Callbacks, and it is passed on as
        // is.
        binding.menuCancel.setOnClickListener(RegistrationClickListener(callbacks, 2))
        // Each new view gets a new adapter, which shows an empty list until the first emission
        // below.
        val adapter = MenuTopRecyclerViewAdapter(context!!, this)
        binding.recyclerView.apply {
            // Tells the RecyclerView that its own size does not depend on its content, so item
            // changes do not relayout it.
            setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        }

        // Every emission replaces the whole list with 17 items: four subtitle headers, twelve rows
        // and a footer, with badge flags taken from data. If the fragment has lost its context,
        // the list becomes empty instead.
        val disposable = viewModel.badgedDataSubject
            .observeOnMainThread()
            .compose(bindToLifecycle())
            .subscribe { data ->
                adapter.items = context?.let {
                    // The order here only affects display, because onItemClick matches taps by
                    // title resource, not by position.
                    listOf(
                        ViewItem.SubtitleViewItem(
                            IconTextModel(
                                R.string.menu_top_subtitle_setting,
                                R.drawable.ic_subtitle_setting_glay
                            )
                        ),// Settingg
                        ViewItem.LinkViewItem(
                            EmailItem(
                                R.string.menu_top_notification_setting
                            )
                        ),// 通知設定
                        ViewItem.LinkViewItem(
                            EmailItem(
                                R.string.menu_top_internet_connection_history
                            )
                        ),// インターネット接続履歴

                        ViewItem.SubtitleViewItem(
                            IconTextModel(
                                R.string.menu_top_subtitle_support,
                            R.drawable.ic_subtitle_support_green
                        )
                        ),//サポート
                        ViewItem.LinkViewItem(
                            LinkItem(titleResId =
                                R.string.menu_top_faq, url = it.getString(R.string.url_faq)
                            )
                        ),// よくある質問
                        ViewItem.LinkViewItem(
                            EmailItem(
                                R.string.menu_top_users_guide
                            )
                        ),// 利用ガイド
                        ViewItem.LinkViewItem(
                            EmailItem(
                                R.string.menu_top_contact
                            )
                        ),//お問い合わせ

                        ViewItem.SubtitleViewItem(
                            IconTextModel(
                                R.string.menu_top_subtitle_notice,
                                R.drawable.ic_subtitle_notice_orange
                            )
                        ),//お知らせ
                        ViewItem.BadgedLinkViewItem(
                            BadgedMenuLinkItem(
                                R.string.menu_top_notice,
                                it.getString(R.string.url_notice),
                                data.isNewsBadged
                            )
                        ),// お知らせ
                        ViewItem.BadgedLinkViewItem(
                            BadgedMenuLinkItem(
                                R.string.menu_top_wifi_column,
                                it.getString(R.string.url_wifi_column),
                                data.isWiFiColumnsBadged
                            )
                        ),// WiFiコラム

                        ViewItem.SubtitleViewItem(
                            IconTextModel(
                                R.string.menu_top_subtitle_about_app,
                                R.drawable.ic_subtitle_app_violet
                            )
                        ),// アプリについて

                        ViewItem.BadgedLinkViewItem(
                            ToggleMenuItem(
                                R.string.menu_top_app_version_information,
                                data.isUpdateAppResult
                            )
                        ),//アプリバージョン情報
                        ViewItem.LinkViewItem(
                            EmailItem(R.string.menu_top_supported_wifi_service)
                        ),// 手動でアクセス可能なWi-Fi設定
                        ViewItem.BadgedLinkViewItem(
                            ToggleMenuItem(
                                R.string.menu_top_term_of_use,
                                data.isTeamsBadged
                            )
                        ),// 利用規約
                        ViewItem.LinkViewItem(EmailItem(R.string.menu_top_copyright)),// 著作権情報
                        ViewItem.LinkViewItem(
                            LinkItem(
                                R.string.menu_top_official_site, url = it.getString(R.string.url_official_site
                                )
                            )
                        ),// 公式サイト
                        ViewItem.FooterViewItem
                    )
                } ?: emptyList()
            }
        // Added after subscribing, so onDestroy releases it.
        disposable.addTo(disposables)
        // Called once the subscription exists, so any emission that follows reaches the adapter.
        viewModel.actionCreator.showLoading()
    }

    companion object
}
