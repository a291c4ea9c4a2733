/*
 * Builds a guide screen. Its layout is inflated through a lazily created data binding, and the
 * first read of that binding in onCreate sets the content view. After that the toolbar is styled,
 * the description text is marked up and the next button is wired. Two images are then loaded from
 * remote addresses and a video is cued into the embedded player.
 */
package com.fenletia.jfw2.ui.common

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.GuideBindingBase
import com.fenletia.jw2.R
import app.text.register
import graphics.ControllerBuilder
import graphics.ControllerDefaults
import image.ImageRequestFactory
import app.ui.listener.ActionClickListener
import app.wifi.ui.ResumeObservingActivity

class GuideWiFiNetworkPermissionActivity : ResumeObservingActivity() {

  /**
   * Reading the value is what calls setContentView, so the first access must come after
   * super.onCreate and before any view is used.
   */
  private val binding: Lazy<GuideBindingBase> =
      lazy { DataBindingUtil.setContentView<GuideBindingBase>(this, R.layout.activity_top_guide_wifi_network_permission) }

  private val getBinding
    get() = binding.value

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    getBinding.toolbarLayout.toolbar.apply {
      setTitleColor(R.color.black)
      setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
      titleTextView.visibility = View.GONE
      // The toolbar becomes the action bar only after its own title text is hidden and the back
      // arrow is set.
      setSupportActionBar(this)
    }

    getBinding.descriptionText.apply {
      text = register(text, getString(R.string.top_guide_wifi_network_permission_text_red))
    }

    getBinding.nextButton.setOnClickListener(ActionClickListener(this, 1))

    // The image address is the domain string followed directly by the file name, with nothing
    // inserted between them.
    val request1 = ImageRequestFactory
        .fromUri(
            Uri.parse(
                getString(R.string.jw2cdn_wifi_cloud_domain) +
                    getString(R.string.suggestion_android10_png)
            )
        )
        .build()

    getBinding.image1.apply {
      val supplier = ControllerDefaults.supplier
      controller = ControllerBuilder(supplier.context, supplier.controllerFactory, supplier.imagePipeline, null, null)
          .apply {
            // No previous controller is reused, and autoPlayAnimations starts animated images as
            // soon as they load.
            oldController = null
            imageRequest = request1
            autoPlayAnimations = true
          }
          .build()
    }

    val request2 = ImageRequestFactory
        .fromUri(
            Uri.parse(
                getString(R.string.jw2cdn_wifi_cloud_domain) +
                    getString(R.string.suggestion_android10_1_png)
            )
        )
        .build()

    // The same controller setup as the first image, differing only in the request it loads.
    getBinding.image2.apply {
      val supplier = ControllerDefaults.supplier
      controller = ControllerBuilder(supplier.context, supplier.controllerFactory, supplier.imagePipeline, null, null)
          .apply {
            oldController = null
            imageRequest = request2
            autoPlayAnimations = true
          }
          .build()
    }

    getBinding.youtubePlayerView.apply {
      // The callback runs only once the embedded player has finished initialising, so the cue
      // cannot happen before the player exists.
      getYouTubePlayerWhenReady(CueVideoListener(getString(R.string.youtube_video_id_only_10)))
    }
  }
}
