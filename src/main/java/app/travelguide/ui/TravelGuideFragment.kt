/*
 * Shows a web view with JavaScript and DOM storage enabled and, when consent allows ads, adds a
 * labelled banner ad to its container. onViewCreated builds the ad views and registers a
 * NetworkChangeCallback, which writes networkAvailable and loads or pauses the ad from outside.
 * onResume and onPause maintain the resumed flag that the callback reads, and onDestroyView
 * unregisters the callback. adView stays uninitialized when ads are not allowed, so ad access is
 * guarded by isAdViewInitialized.
 */
package app.travelguide.ui

import app.support.applyAdaptiveSize
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fenletia.jw2.R
import app.binding.OfflineWebBinding
import extensions.applyConstraintSet
import extensions.inject
import javax.inject.Inject
import app.location.event.LocationEventSource
import io.reactivex.disposables.CompositeDisposable
import app.wifi.ui.VisibilityAwareFragment

class TravelGuideFragment : VisibilityAwareFragment() {
    lateinit var adView: AdView
    /**
     * Lets NetworkChangeCallback check the lateinit adView without risking
     * UninitializedPropertyAccessException.
     */
    val isAdViewInitialized get() = ::adView.isInitialized
    /**
     * Written by NetworkChangeCallback and false until its first capabilities check runs, so
     * onResume skips the ad resume before then.
     */
    var networkAvailable = false

    /**
     * Kept apart from the lifecycle state; the callback reloads the ad only while this is true.
     */
    var resumed = false

    private val eventBus = CompositeDisposable()
    private var adLoaded = false

    @Inject
    lateinit var viewModel: LocationEventSource

    /**
     * Main-thread handler that the callback uses to delay its capabilities check.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject(this)
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! accesses rely on that
     * window.
     */
    private var binding: OfflineWebBinding? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OfflineWebBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops the callback from writing to this fragment after its view is gone;
        // the null check covers a view that never reached onViewCreated.
        networkCallback?.let {
            (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // resumed is cleared only when this fragment is the last one its manager holds; otherwise
        // it stays true while paused.
        if (fragmentManager?.fragments?.lastOrNull() == this) {
            resumed = false
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Onresume 時に最初に動かす


        if (networkAvailable && !adLoaded && ::adView.isInitialized) {
            requireActivity().runOnUiThread { adView.resume() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Link clicks go through UrlOpeningWebViewClient, which hands http and https URLs to
        // another app.
        binding!!.webView.webViewClient = UrlOpeningWebViewClient()

        // javascript有効化
        binding!!.webView.settings.javaScriptEnabled = true
        // DOMストレージ有効化
        binding!!.webView.settings.domStorageEnabled = true

        // 初期表示を設定する
        binding!!.webView.settings.loadWithOverviewMode = true
        binding!!.webView.settings.useWideViewPort = true

        // バナー広告を表示
        context?.let { context ->
            if (UserMessagingPlatform.getConsentInformation(context).canRequestAds()) {
                // Create a new LinearLayout and add the TextView and AdView to it.
                val linearLayout = LinearLayout(context).apply {
                    id = R.id.view_pr_layout
                    orientation = LinearLayout.VERTICAL

                    val textView = TextView(context).apply {
                        setText(R.string.advertisement_title_ad)
                        // Values are raw pixels: left 5, top 3, right 0, bottom 3.
                        setPadding(
                            5,
                            3,
                            0,
                            3
                        )
                        setTextColor(context.getColor(R.color.gray1))
                    }

                    adView = AdView(binding!!.root.context).apply {
                        id = R.id.view_mobile_ad
                        adUnitId = getString(R.string.mobile_ads_banner_id)
                        applyAdaptiveSize(binding!!.container)
                        // 広告をロードし表示する
                        loadAd(AdRequest.Builder().build())
                    }

                    addView(textView)
                    addView(adView)
                }

                // Add the LinearLayout to the root layout.
                binding!!.container.addView(linearLayout)

                applyConstraintSet(binding!!.container) {
                    connect(linearLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    clear(linearLayout.id)

                    // Places the web view's top edge against the bottom of the ad layout.
                    connect(binding!!.webView.id, ConstraintSet.TOP, linearLayout.id, ConstraintSet.BOTTOM)
                }
            }
        }

        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = NetworkChangeCallback(this)
        networkCallback = callback
        // Registered against the default network and unregistered in onDestroyView, pairing each
        // view creation with one callback.
        cm.registerDefaultNetworkCallback(callback)
    }
}
