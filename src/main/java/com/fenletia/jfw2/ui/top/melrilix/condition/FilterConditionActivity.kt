/*
 * Shows a filter screen whose check boxes set boolean fields on FilterConditionViewModel. onCreate
 * inflates the layout through the lazy binding, injects dependencies, sets up the toolbar, and
 * binds the view model and click handler. It then subscribes to map state and to location
 * analytics events, and onDestroy disposes those subscriptions. The click handler copies each
 * box's checked state into the matching view model field and keeps the two auto-connect fields
 * from both being true.
 */
package com.fenletia.jfw2.ui.top.melrilix.condition

import android.os.Bundle
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import ch.ActivityStateConsumer
import ch.CheckBoxClickListener
import ch.FilterConditionViewModel
import com.fenletia.jw2.R
import app.ui.listener.ActionClickListener
import app.binding.FilterConditionActivityBinding
import app.dashboard.AppDataSource
import app.action.ActivityConsumerWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.wifi.ui.ResumeObservingActivity
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource

class FilterConditionActivity : ResumeObservingActivity() {

    /**
     * The first access calls setContentView with this layout, so the first read of binding decides
     * when the view is inflated. Here that read is the toolbar setup in onCreate.
     */
    val binding: FilterConditionActivityBinding by lazy {
        DataBindingUtil.setContentView<FilterConditionActivityBinding>(this@FilterConditionActivity,
                R.layout.activity_filter_condition)
    }

    @Inject
    lateinit var analyticsDispatcher: LocationEventSource

    @Inject
    lateinit var activityStore: AppDataSource

    lateinit var viewModel: FilterConditionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the injected fields are read below. Reading them any earlier would throw an
        // uninitialized lateinit error.
        AndroidInjection.inject(this)

        binding.appBar.toolbar.run {
            setTitleColor(R.color.black)
            setNavigationIcon(2131231086)
            setSupportActionBar(this)
        }

        setTitle(R.string.top_wifi_list_refine_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // ViewModel
        binding.setViewModel(ViewModelProvider(this@FilterConditionActivity, ViewModelProvider.NewInstanceFactory())
                .get(FilterConditionViewModel::class.java))

        binding.setHandler(checkBoxListener)

        // If the binding holds no view model, onCreate returns here, and the map state
        // subscription, the refine button listener and the analytics observation are never set up.
        // The check box listener reads this field on every click.
        viewModel = binding.viewModel ?: return

        // Bound to the activity lifecycle and delivered on the main thread. The subscription is
        // also added to disposables so that onDestroy ends it.
        activityStore.observeMapState()
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivityConsumerWrapper(ActivityStateConsumer(this), 20))
                .addTo(disposables)

        binding.refineButton.setOnClickListener(ActionClickListener(this, 4))

        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.SUPPORTED_WIFI_SERVICES_FILTER)
                .addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the map state and analytics subscriptions that onCreate added to disposables.
        disposables.dispose()
    }

    /**
     * Built when the activity is constructed, so it already exists when onCreate hands it to the
     * binding. The cast throws if the clicked view is not a CheckBox.
     */
    private val checkBoxListener = CheckBoxClickListener { view ->

            val checked = (view as CheckBox).isChecked
            val state = view.id

            val autoConnectOn = viewModel.autoConnectOn
            val autoConnectOff = viewModel.autoConnectOff

            // A click on a view whose id is not listed leaves the view model unchanged.
            when (state) {
                // Checking ON first clears OFF. If OFF is true and ON is tapped to checked, OFF
                // becomes false and ON becomes true. Unchecking ON leaves both fields false.
                R.id.autoConnectONCheckBox -> {
                    if (autoConnectOff.get()) {
                        autoConnectOff.set(false)
                    }
                    autoConnectOn.set(checked)
                }
                // Mirrors the ON branch, so after any click at most one auto-connect field is
                // true.
                R.id.autoConnectOFFCheckBox -> {
                    if (autoConnectOn.get()) {
                        autoConnectOn.set(false)
                    }
                    autoConnectOff.set(checked)
                }
                // Each region and industry box writes its checked state into the view model field
                // with the same number.
                R.id.region01CheckBox -> viewModel.region01.set(checked)
                R.id.region02CheckBox -> viewModel.region02.set(binding.region02CheckBox.isChecked)
                R.id.region03CheckBox -> viewModel.region03.set(binding.region03CheckBox.isChecked)
                R.id.region04CheckBox -> viewModel.region04.set(binding.region04CheckBox.isChecked)
                R.id.region05CheckBox -> viewModel.region05.set(binding.region05CheckBox.isChecked)
                R.id.region06CheckBox -> viewModel.region06.set(binding.region06CheckBox.isChecked)

                R.id.industry01CheckBox -> viewModel.industry01.set(binding.industry01CheckBox.isChecked)
                R.id.industry02CheckBox -> viewModel.industry02.set(binding.industry02CheckBox.isChecked)
                R.id.industry03CheckBox -> viewModel.industry03.set(binding.industry03CheckBox.isChecked)
                R.id.industry04CheckBox -> viewModel.industry04.set(binding.industry04CheckBox.isChecked)
                R.id.industry05CheckBox -> viewModel.industry05.set(binding.industry05CheckBox.isChecked)
                R.id.industry06CheckBox -> viewModel.industry06.set(binding.industry06CheckBox.isChecked)
                R.id.industry07CheckBox -> viewModel.industry07.set(binding.industry07CheckBox.isChecked)
                R.id.industry08CheckBox -> viewModel.industry08.set(binding.industry08CheckBox.isChecked)
                R.id.industry09CheckBox -> viewModel.industry09.set(binding.industry09CheckBox.isChecked)
                R.id.industry10CheckBox -> viewModel.industry10.set(binding.industry10CheckBox.isChecked)
            }
    }

    companion object {

        const val INDEX = 0
    }
}
