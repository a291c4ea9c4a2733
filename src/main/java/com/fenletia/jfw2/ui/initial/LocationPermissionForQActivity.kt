/*
 * Explains the location permission on API 29, the version for which
 * LocationPermissionActivity.createIntent chooses this screen. It shows one CDN image, passes the
 * description through register, and underlines the title link. It opens user attribute
 * registration once the permission flow calls onFinished.
 */
package com.fenletia.jfw2.ui.initial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.PageBaseBinding
import app.clicklistener.PermissionClickListener
import app.clicklistener.TermsLinkClickListener
import app.support.setStatusBarColorPrimary
import app.support.underlineText
import app.text.register
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jw2.R

class LocationPermissionForQActivity : AppCompatActivity(), RequestingLocationPermissionsFragment.PermissionFlowCallback {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LocationPermissionForQActivity::class.java)
        }
    }

    private val binding: PageBaseBinding by lazy {
        DataBindingUtil.setContentView<PageBaseBinding>(this, R.layout.activity_location_permission_v29)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_location_permission_v29)
        setStatusBarColorPrimary(this)

        setSupportActionBar(binding.appBarBinding.toolbar)
        setTitle(R.string.registration_permission_title)

        // register receives the layout's existing description text together with the red header
        // string, and its result replaces the description.
        binding.descriptionText.text = register(binding.descriptionText.text,getString(R.string.location_permission_header_red))

        binding.titleText.underlineText()
        binding.titleText.setOnClickListener(TermsLinkClickListener(this, 1))
        // The image URL is the CDN domain string followed by the Android 10 file name; unlike
        // LocationPermissionActivity, there is no version choice here.
        val imageUri = getString(R.string.jw2cdn_wifi_cloud_domain) +
            getString(R.string.location_android10_png)

        binding.imageView.setImageURI(imageUri)

        binding.nextPageButton.setOnClickListener(PermissionClickListener(this, 1))
    }

    /**
     * Leaves this activity on the back stack beneath registration.
     */
    override fun onFinished() {
        startActivity(UserAttributeRegistrationActivity.createIntent(this))
    }
}
