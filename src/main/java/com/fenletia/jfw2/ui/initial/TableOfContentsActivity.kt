/*
 * Onboarding contents screen whose listed steps change with the Android version. Up to Android 10
 * the third step is hidden and the first two steps get other icons and texts, while from Android
 * 13 only the second step's text changes. The start button gets a click listener, and an
 * onboarding analytics subscription lives until onDestroy disposes it.
 */
package com.fenletia.jfw2.ui.initial

import io.reactivex.rxkotlin.addTo

import io.reactivex.disposables.CompositeDisposable

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.AbstractStepsBinding
import com.fenletia.jw2.R
import dagger.android.AndroidInjection
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import javax.inject.Inject
import app.ui.listener.ActionClickListener
import app.support.setStatusBarColorPrimary

class TableOfContentsActivity : AppCompatActivity() {

    private val binding: AbstractStepsBinding by lazy {
        DataBindingUtil.setContentView<AbstractStepsBinding>(
            this,
            R.layout.activity_table_of_contents
        )
    }

    @Inject
    lateinit var analyticsDispatcher: LocationEventSource

    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorPrimary(this)
        // API levels 30 to 32 match neither branch and keep the layout's own steps.
        when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> {
                binding.step3Layout.visibility = View.GONE
                binding.step1Icon.setImageResource(2131231240)
                binding.step1Text.text =
                    getText(R.string.registration_onboarding_toc_subtitle_location)
                binding.step2Icon.setImageResource(2131231242)
                binding.step2Text.text =
                    getText(R.string.registration_onboarding_toc_subtitle_2)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                binding.step2Text.text = getText(R.string.registration_onboarding_toc_subtitle_1)
            }
        }

        binding.startRegistrationButton.setOnClickListener(ActionClickListener(this, 2))

        // Injection comes after the layout work, which touches no injected field. It must stay
        // before the analytics line below.
        AndroidInjection.inject(this)
        //Analytics Collection
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.ON_BOARDING).addTo(disposables)
    }

    companion object {
        const val DEFAULT_RES_ID = 0
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy ends the analytics subscription started in onCreate.
        disposables.dispose()
        super.onDestroy()
    }
}
