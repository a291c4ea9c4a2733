/*
 * Takes the user through location, notification and Bluetooth permission explanations on one
 * screen, then opens user attribute registration. onCreate builds four image URLs from the CDN
 * domain string, choosing Android 12 or Android 11 variants for the location pair, and shows only
 * the first image. Each later step switches which single image is visible. The notification and
 * Bluetooth steps also replace both labels and hide the title link. onRequestPermissionsResult
 * advances the flow by request code and skips steps whose permission is already held, while
 * disposables keeps the analytics subscriptions until onDestroy.
 */
package com.fenletia.jfw2.ui.initial

import dagger.android.AndroidInjection
import io.reactivex.rxkotlin.addTo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.AbstractAppBarImagesBinding
import app.clicklistener.ClickHandler
import app.clicklistener.DispatchingClickListener
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import app.support.hasBluetoothPermission
import app.support.hasLocationPermission
import app.support.hasNotificationPermission
import app.support.setStatusBarColorPrimary
import app.support.underlineText
import app.text.register
import app.window.WindowSetup
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jw2.R
import io.reactivex.disposables.CompositeDisposable
import jp.valnerio.manager.BbManager
import javax.inject.Inject

class LocationPermissionActivity : AppCompatActivity(), RequestingLocationPermissionsFragment.PermissionFlowCallback {

    companion object {
        fun createIntent(context: Context): Intent {
            // Only on API 29 does the intent target LocationPermissionForQActivity; every other
            // version opens this class.
            return if (Build.VERSION.SDK_INT == 29) Intent(context, LocationPermissionForQActivity::class.java)
            else Intent(context, LocationPermissionActivity::class.java)
        }
    }

    @Inject lateinit var analyticsDispatcher: LocationEventSource

    val binding: AbstractAppBarImagesBinding by lazy {
        DataBindingUtil.setContentView<AbstractAppBarImagesBinding>(this, R.layout.activity_location_permission)
    }

    /**
     * Collects the analytics subscriptions from onCreate and showBluetoothPermissionUi, and is
     * disposed before super.onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set to true when location is already held in onCreate or when request code 1 returns;
     * nothing in this class sets it back to false.
     */
    var permissionGranted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setStatusBarColorPrimary(this)

        BbManager.getInstance(applicationContext)
        setTitle(R.string.location_permission_title)
        setSupportActionBar(binding.appBarBinding.toolbar)
        val imageOne: String
        val imageTwo: String
        // Android 12 and later get the android12 image pair, and all earlier versions get the
        // android11 pair. Each URL is the CDN domain string with the file name appended.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            imageOne = getString(R.string.jw2cdn_wifi_cloud_domain) +
                getString(R.string.location_android12_1_png)
            imageTwo = getString(R.string.jw2cdn_wifi_cloud_domain) +
                getString(R.string.location_android12_2_png)
        } else {
            imageOne = getString(R.string.jw2cdn_wifi_cloud_domain) +
                getString(R.string.location_android11_1_png)
            imageTwo = getString(R.string.jw2cdn_wifi_cloud_domain) +
                getString(R.string.location_android11_2_png)
        }

        // The notification and Bluetooth images are the same on every version and stay hidden
        // until their step is shown.
        val imageThree = getString(R.string.jw2cdn_wifi_cloud_domain) +
            getString(R.string.notification_android13_png)
        val imageFour = getString(R.string.jw2cdn_wifi_cloud_domain) +
            getString(R.string.bluetooth_android12_png)

        binding.imageOne.setImageURI(imageOne)
        binding.imageTwo.setImageURI(imageTwo)
        binding.imageThree.setImageURI(imageThree)
        binding.imageFour.setImageURI(imageFour)

        // On Android 12 and later, labelOne is replaced first, so the next statement wraps that
        // new text; below 12 it wraps the layout's own text. On every version, register is applied
        // with location_permission_header_red last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.labelOne.text = register(getString(R.string.location_permission_header_v31), getString(R.string.location_permission_header_red2))
        }
        binding.labelOne.text = register(binding.labelOne.text, getString(R.string.location_permission_header_red))
        binding.titleText.underlineText()
        binding.titleText.setOnClickListener(ClickHandler(this, 1))
        WindowSetup.setUp(this)

        // Read only once here; a location grant made later is handled in
        // onRequestPermissionsResult.
        val isCheckedPermission = hasLocationPermission(this)

        // The default state shows only the first location image. The branch below moves past it
        // when location is already granted: to the notification step on Android 13 and later, or
        // to the second location image otherwise.
        binding.imageOne.setVisibility(View.VISIBLE)
        binding.imageTwo.setVisibility(View.GONE)
        binding.imageThree.setVisibility(View.GONE)
        binding.imageFour.setVisibility(View.GONE)

        if (isCheckedPermission) {
            permissionGranted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                showNotificationPermissionUi()
            else {
                binding.imageOne.setVisibility(View.GONE)
                binding.imageTwo.setVisibility(View.VISIBLE)
                binding.imageThree.setVisibility(View.GONE)
                binding.imageFour.setVisibility(View.GONE)
            }
        }

        binding.button.setOnClickListener(DispatchingClickListener(this, 1))

        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.LICENSE_EXPLANATION_LOCATION).addTo(disposables)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // zip pairs each permission with its result by index and stops at the shorter array. An
        // empty result, such as an interrupted request delivers, returns before any step changes.
        val permissionGrant = permissions zip grantResults.toTypedArray()
        if (permissionGrant.isEmpty()) return
        when (requestCode) {
            1 -> {
                // locationPermission
                // The check does not gate the next step; the flow moves on either way.
                permissionGrant.any { p ->
                    p.first == Manifest.permission.ACCESS_COARSE_LOCATION && p.second == PackageManager.PERMISSION_GRANTED
                }
                // Request code 1 always advances to the second location image, whatever result
                // came back.
                permissionGranted = true

                binding.imageOne.setVisibility(View.GONE)
                binding.imageTwo.setVisibility(View.VISIBLE)
                binding.imageThree.setVisibility(View.GONE)
                binding.imageFour.setVisibility(View.GONE)
            }
            4 -> {
                //backGroundLocationPermission
                if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission(this)) {
                        showNotificationPermissionUi()
                    } else if (!hasBluetoothPermission(this)) {
                        showBluetoothPermissionUi()
                    } else {
                        navigateToUserAttributeRegistration()
                    }
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission(this)) {
                            showNotificationPermissionUi()
                        } else if (!hasBluetoothPermission(this)) {
                            showBluetoothPermissionUi()
                        } else {
                            navigateToUserAttributeRegistration()
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission(this)) {
                            showNotificationPermissionUi()
                        } else if (!hasBluetoothPermission(this)) {
                            showBluetoothPermissionUi()
                        } else {
                            navigateToUserAttributeRegistration()
                        }
                    }
                }
            }
            5 -> {
                // Code 5 leads only to the Bluetooth step or to registration, whether the first
                // result is granted or denied, so the notification step is never shown again from
                // here.
                if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                    if (!hasBluetoothPermission(this)) {
                        showBluetoothPermissionUi()
                    } else {
                        navigateToUserAttributeRegistration()
                    }
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        if (!hasBluetoothPermission(this)) {
                            showBluetoothPermissionUi()
                        } else {
                            navigateToUserAttributeRegistration()
                        }
                    } else {
                        if (!hasBluetoothPermission(this)) {
                            showBluetoothPermissionUi()
                        } else {
                            navigateToUserAttributeRegistration()
                        }
                    }
                }
            }

            6 -> {
                // Code 6 goes to registration without looking at the result.
                navigateToUserAttributeRegistration()
            }
        }
    }

    /**
     * This PermissionFlowCallback hook goes to registration, the same way the last permission step
     * does.
     */
    override fun onFinished() {
        navigateToUserAttributeRegistration()
    }

    /**
     * Starts registration without finishing this activity, so Back returns to the permission
     * screen.
     */
    fun navigateToUserAttributeRegistration() {
        startActivity(UserAttributeRegistrationActivity.createIntent(this))
    }

    /**
     * This is the final explanation step. Unlike the notification step, it logs an analytics
     * event, and each call adds another subscription to disposables.
     */
    private fun showBluetoothPermissionUi() {
        binding.imageOne.setVisibility(View.GONE)
        binding.imageTwo.setVisibility(View.GONE)
        binding.imageThree.setVisibility(View.GONE)
        binding.imageFour.setVisibility(View.VISIBLE)
        binding.labelOne.text = getString(R.string.bluetooth_permission_fragment_message)
        binding.labelTwo.text = getString(R.string.bluetooth_permission_body)
        binding.titleText.setVisibility(View.GONE)
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.LICENSE_EXPLANATION_BLUETOOTH).addTo(disposables)
    }

    /**
     * Every call site first checks for Android 13 or later. The title link hidden here is never
     * shown again in this class.
     */
    private fun showNotificationPermissionUi() {
        binding.imageOne.setVisibility(View.GONE)
        binding.imageTwo.setVisibility(View.GONE)
        binding.imageThree.setVisibility(View.VISIBLE)
        binding.imageFour.setVisibility(View.GONE)
        binding.labelOne.text = getString(R.string.notification_permission_fragment_message)
        binding.labelTwo.text = getString(R.string.notification_permission_body)
        binding.titleText.setVisibility(View.GONE)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
