/*
 * Shows the contact menu as a list and acts on taps. Link items end the screen, open the Wi-Fi
 * service screen or open a web view, and email items open a prefilled mail URL or an account-erase
 * dialog. onCreate injects, gets the view model and subscribes two relays whose updaters fill the
 * uuid and content version the mail URL needs. It then binds PasspointService, whose connection
 * callbacks set passpointService and serviceBound for the dialog's positive button. onDestroy
 * unbinds and disposes the subscriptions.
 */
package com.fenletia.jfw2.ui.menu.help

import io.reactivex.rxkotlin.addTo

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ActivityConsumerWrapper
import app.action.NotificationConfigurationActionCreator
import app.binding.AbstractAppBarRecyclerBinding
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R
import app.wifi.decoration.SsidListDividerDecoration
import app.location.event.LocationEventSource
import app.location.event.AnalyticsEvent
import app.location.event.EventSender
import app.location.event.OtherEventType
import app.help.menu.HelpListViewModel
import app.help.menu.HelpTitleUpdater
import app.help.menu.HelpVersionUpdater
import app.help.menu.MenuAdapter
import dagger.android.AndroidInjection
import help.EmailItem
import help.HelpListItem
import help.HelpListItemClickListener
import help.LinkItem
import app.support.appVersionName
import app.support.openUrl
import app.wifi.ui.ResumeObservingActivity
import app.viewmodel.ViewModelFactory
import java.net.URLEncoder
import javax.inject.Inject

/**
 * お問い合わせ
 */
class HelpListActivity : ResumeObservingActivity(), HelpListItemClickListener, SimpleDialogFragment.ButtonClickListener {

	private val binding by lazy { DataBindingUtil.setContentView<AbstractAppBarRecyclerBinding>(this, R.layout.activity_help_list) }

	@Inject
	internal lateinit var viewModelFactory: ViewModelFactory

	@Inject
	internal lateinit var analyticsDispatcher: LocationEventSource

    @Inject
    internal lateinit var otherEventDispatcher: EventSender

	@Inject
	internal lateinit var notificationConfigurationActionCreator: NotificationConfigurationActionCreator

	private lateinit var viewModel: HelpListViewModel

	/**
	 * This stays unset until HelpTitleUpdater assigns it through appId, and building the mail URL
	 * before that throws UninitializedPropertyAccessException.
	 */
	internal lateinit var uuid: String

	/**
	 * Same rule as uuid: only HelpVersionUpdater fills it, through version.
	 */
	internal lateinit var contentVersion: String

	/** The member's app id, which HelpTitleUpdater hands on: the mail's uuid. */
	internal var appId: String
		get() = uuid
		set(value) { uuid = value }

	/** The content version, which HelpVersionUpdater hands on. */
	internal var version: String
		get() = contentVersion
		set(value) { contentVersion = value }

	private var passpointService: PasspointService? = null
	/**
	 * This is true only between onServiceConnected and onServiceDisconnected, and a successful
	 * bindService alone does not set it.
	 */
	private var serviceBound = false
	/**
	 * Holds bindService's result, which decides whether onDestroy unbinds.
	 */
	private var serviceBindRequested = false

	private val serviceConnection = object : ServiceConnection {
		override fun onServiceConnected(className: ComponentName, service: IBinder) {
			// The binder is cast to PasspointService.LocalBinder to reach the service instance
			// through getService.
			val binder = service as PasspointService.LocalBinder
			passpointService = binder.getService()
			serviceBound = true
		}

		override fun onServiceDisconnected(arg0: ComponentName) {
			passpointService = null
			serviceBound = false
		}
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Runs before the view model lookup, because viewModelFactory is only filled by injection.
		AndroidInjection.inject(this)

		viewModel = ViewModelProvider(this, viewModelFactory)[HelpListViewModel::class.java]

		with(binding.appBarBinding.toolbar) {
			setTitleColor(R.color.black)
			setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
			setSupportActionBar(this)
		}
		setTitle(R.string.menu_top_contact)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		(viewModel.memberInfoRelay
			.compose(bindToLifecycle())
			.subscribe(ActivityConsumerWrapper(HelpTitleUpdater(this), 9))).addTo(disposables)
		(viewModel.contentRelay
			.compose(bindToLifecycle())
			.subscribe(ActivityConsumerWrapper(HelpVersionUpdater(this), 9))).addTo(disposables)
		viewModel.memberInformationActionCreator.syncPushInfo()
		viewModel.contentActionCreator.hideLoading()

		val adapter = MenuAdapter(this, this)

		val recyclerView = binding.recyclerView
		recyclerView.setHasFixedSize(true)
		recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
		recyclerView.setAdapter(adapter)
		recyclerView.addItemDecoration(SsidListDividerDecoration(recyclerView.getContext()))


		// BIND_AUTO_CREATE starts the service if needed. The connection callback arrives later, so
		// serviceBound is still false right after this call.
		serviceBindRequested = bindService(Intent(this@HelpListActivity, PasspointService::class.java),
				serviceConnection, Context.BIND_AUTO_CREATE)

		analyticsDispatcher.observeLocationEvents(AnalyticsEvent.CONTACTUS_TOP).addTo(disposables)
	}

	override fun onItemClick(item: HelpListItem) {
		if (item is LinkItem) {
			when (item.titleResId) {
				// Ends this screen with RESULT_OK for the calling activity instead of opening
				// another screen here.
				R.string.menu_top_wifi_spot_map -> {
                    //スポットマップ
					setResult(Activity.RESULT_OK)
					finish()
                }
				R.string.menu_top_supported_wifi_service ->
                    //Wi-Fiサービス
					startActivity(Intent(this, VeldaNoActivity::class.java))
				else ->
                    //その他
					startActivity(WebViewActivity.Companion.createIntent(this, item.url, true))
			}
		} else if (item is EmailItem) {
			when (item.titleResId) {
				// The placeholders are filled in order with uuid, app version name, OS release,
				// content version and the model. Only the model is URL-encoded, so a model "Pixel
				// 4" is passed as "Pixel+4". Email items with any other title id do nothing.
				R.string.contact_inquiries_by_email -> {
                    //メール
                    val url = getString(R.string.contact_inquiries_by_email_url,
							uuid,
							appVersionName,
							Build.VERSION.RELEASE,
							contentVersion,
							URLEncoder.encode(Build.MODEL, "UTF-8"))
					openUrl(url)
				}
				// Because the dialog cannot be cancelled, the user must press a button, and the
				// choice comes back through onButtonClick under TAG_ACCOUNT_RESET_DIALOG.
				R.string.contact_clear_account ->
                    //アカウント消去
					SimpleDialogFragment.create(
							R.string.contact_clear_account_dialog_title,
							messageRes = R.string.contact_clear_account_dialog_message,
							positiveButtonTextRes = R.string.contact_clear_account_dialog_ok,
							negativeButtonTextRes = R.string.dialog_cancel,
							dialogCancelable = false)
							.show(supportFragmentManager, TAG_ACCOUNT_RESET_DIALOG)
			}
		}
	}

	override fun onButtonClick(tag: String, button: SimpleDialogFragment.ButtonType) {

		if (tag == TAG_ACCOUNT_RESET_DIALOG
			&& button == SimpleDialogFragment.ButtonType.POSITIVE) {
			// If the service has not connected yet, suggestions and the Wi-Fi setting are left as
			// they are, but the reset and the QUIT event below still run.
			if (serviceBound) {
				passpointService?.removeSuggestions()
				notificationConfigurationActionCreator.setWifiEnabled(false)
			}
			viewModel.topPageActionCreator.reset()
			// Null while no SSID is connected; sent with the QUIT event as is.
			val connected = viewModel.sharedStore.connectedSsid.value
				?.orNull()
			otherEventDispatcher.sendAction(connected, OtherEventType.QUIT).addTo(disposables)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Unbinding only when bindService succeeded avoids unbinding a connection that was never registered.
		if (serviceBindRequested) {
			unbindService(serviceConnection)
			serviceBindRequested = false
			// Cleared here because unbinding does not call onServiceDisconnected.
			serviceBound = false
		}
		// Disposes every subscription added in onCreate and the QUIT send, after the unbind above.
		disposables.dispose()
	}

	companion object {
		private const val TAG_ACCOUNT_RESET_DIALOG = "TAG_ACCOUNT_RESET_DIALOG"
		const val NO_FLAGS = 0
	}
}
