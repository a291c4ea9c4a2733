/*
 * Shows the notification settings screen and keeps its switches in step with the view model.
 * onCreate injects dependencies, which must happen before the view model is taken from the
 * injected factory. It then sets up the toolbar and wires the news and eco switches to
 * SwitchClickListener with indexes 0 and 1. A system switch, index 2, is made visible and wired
 * when the device runs exactly API level Q. onResume refreshes the switches from the combined
 * advertise and update streams, and onSwitchChanged saves isChecked through the view model's
 * repository.
 */
package com.fenletia.jfw2.ui.menu.notificatoin

import activity.BaseActivity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fenletia.jw2.R
import databinding.NotificationSettingBinding
import factory.ViewModelFactory
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import setting.NotificationSettingViewModel
import setting.NotificationSwitchListener
import setting.SwitchClickListener
import util.ActivityHelper
import util.ObservableHelper

class NotificationSettingActivity : BaseActivity(), NotificationSwitchListener {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    @Inject lateinit var notificationManagerCompat: NotificationManagerCompat

    /**
     * Lazy, so the content view is set on the first access of binding, which happens in onCreate
     * after the view model exists.
     */
    val binding: NotificationSettingBinding by lazy {
        DataBindingUtil.setContentView<NotificationSettingBinding>(this, R.layout.activity_notification_setting)
    }

    lateinit var viewModel: NotificationSettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationSettingViewModel::class.java)

        // Toolbar
        val toolbar = binding.toolbarLayout.toolbar
        toolbar.setTitleColor(R.color.black)
        toolbar.setNavigationIcon(R.drawable.icon_back)
        setSupportActionBar(toolbar)
        setTitle(R.string.menu_top_notification_setting)
        supportActionBar?.n(true)

        // view
        with (binding) {
            listener = this@NotificationSettingActivity
            header.apply {
                title.text = getString(R.string.menu_setting_notification_setting_title)
                title.visibility = View.VISIBLE
            }
            switchForNews.setOnClickListener(SwitchClickListener(this@NotificationSettingActivity, 0))
            switchForEco.setOnClickListener(SwitchClickListener(this@NotificationSettingActivity, 1))
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                switchForSystem.run {
                    visibility = View.VISIBLE
                    setOnClickListener(SwitchClickListener(this@NotificationSettingActivity, 2))
                }
            }
        }
        // A null value counts as false, so before anything is set the advertise state is shown as
        // not allowed.
        val isAllowedAdvertise = viewModel.advertiseAllowed.value ?: false
        val isAllowedUpdate = viewModel.updateAllowed.value ?: false
        updateSwitches(isAllowedAdvertise)
    }

    override fun onResume() {
        super.onResume()
        // combineLatest waits until both streams have emitted, then emits on every change of
        // either. bindToLifecycle and compositeDisposable tie the subscription to the activity's
        // lifecycle.
        val subscription = ObservableHelper.applySchedulers(Observables.combineLatest(viewModel.advertiseAllowed, viewModel.updateAllowed))
                .compose(bindToLifecycle())
                .subscribeBy(onNext = { pair ->
                    val (isAdvertiseAllowed, isUpdateAllowed) = pair
                    updateSwitches(isAdvertiseAllowed)
                })
        subscription.addTo(compositeDisposable)
    }

    override fun onSwitchChanged(switch: CompoundButton, isChecked: Boolean) {
        viewModel.repository.saveNotificationSetting(isChecked)
    }

    /**
     * スイッチのステータスを更新する
     */
    fun updateSwitches(isAdvertiseAllowed: Boolean) {
        val b = binding.apply {
            advertiseAllowed = isAdvertiseAllowed
            // Read from the system on each call, so a change made in system settings shows on the
            // next update.
            notificationEnabled = notificationManagerCompat.areNotificationsEnabled()
        }
        b.k()
    }
}
