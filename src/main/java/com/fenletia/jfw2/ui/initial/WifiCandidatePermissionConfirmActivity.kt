/*
 * Screen about the Wi-Fi candidate permission that leads on to the location permission screen. On
 * Android 10 exactly it shows a version-specific header and an animated image loaded through
 * Fresco. On other versions it shows the general header and a static image. The image choice is
 * also handed to the layout binding, and the next button gets a click listener. When the
 * permission flow reports that it has finished, the location permission screen is opened.
 */
package com.fenletia.jfw2.ui.initial

import io.reactivex.rxkotlin.addTo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.PermissionRequestBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment
import com.fenletia.jw2.R
import dagger.android.AndroidInjection
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import app.handlers.ActivityClickListener
import javax.inject.Inject
import app.support.setStatusBarColorPrimary
import app.wifi.ui.ResumeObservingActivity

class WifiCandidatePermissionConfirmActivity : ResumeObservingActivity(),
    RequestingLocationPermissionsFragment.PermissionFlowCallback {

    /**
     * Lazily calls setContentView on first access, which happens at setSupportActionBar in
     * onCreate.
     */
    val binding: PermissionRequestBinding by lazy {
        DataBindingUtil.setContentView<PermissionRequestBinding>(
            this,
            R.layout.activity_wifi_candidate_permission_confirm
        )
    }

    @Inject
    lateinit var analyticsDispatcher: LocationEventSource

    /**
     * Set to true only on the Android 10 path, then passed to the binding as its hasPermission
     * variable.
     */
    var useAnimatedImage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidInjection.inject(this)
        setStatusBarColorPrimary(this)

        setTitle(R.string.top_request_wifi_candidate_permission_title)

        setSupportActionBar(binding.appBar.toolbar)

        // These lookups find the views only because binding was already accessed above, which set
        // the content view.
        val headerText = findViewById<TextView>(R.id.headerText)
        val guideText = findViewById<TextView>(R.id.guideText)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            headerText.setText(R.string.top_request_wifi_candidate_permission_header_v29)
            guideText.setText(R.string.top_request_wifi_candidate_permission_guide)
            // The URL is the CDN domain string followed by the image path string, and the
            // controller autoplays the animation once it has loaded.
            ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(
                    getString(R.string.jw2cdn_wifi_cloud_domain) +
                            getString(R.string.suggestion_android10_gif)
                )
            )
                .build()
                .run {
                    binding.photoView.controller =
                        Fresco.newDraweeControllerBuilder().setImageRequest(this).setAutoPlayAnimations(true).build()
                }
            useAnimatedImage = true
        } else {
            headerText.setText(R.string.top_request_wifi_candidate_permission_header)
            guideText.setText(R.string.top_request_wifi_candidate_permission_guide)

            val url = getString(R.string.jw2cdn_wifi_cloud_domain) +
                getString(R.string.suggestion_android11_png)
            binding.photoView.setImageURI(url)
        }

        binding.setHasPermission(useAnimatedImage)
        binding.nextButton.setOnClickListener(ActivityClickListener(this, 1))

        //Analytics Collection
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.LICENSE_EXPLANATION_NETWORK).addTo(disposables)
    }

    /**
     * Called through PermissionFlowCallback when the permission flow ends. This screen stays on
     * the back stack under the next one.
     */
    override fun onFinished() {
        startActivity(LocationPermissionActivity.createIntent(this))
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WifiCandidatePermissionConfirmActivity::class.java)
        }
    }
}
