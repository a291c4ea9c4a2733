/*
 * Shows the permission confirmation page with a toolbar and a next-page button. It opens user
 * attribute registration when the permission flow calls onFinished.
 */
package com.fenletia.jfw2.ui.initial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.AbstractNextPageBinding
import app.handlers.ViewClickListener
import app.support.setStatusBarColorPrimary
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jw2.R

class LocationPermissionConfirmActivity : AppCompatActivity(), RequestingLocationPermissionsFragment.PermissionFlowCallback {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LocationPermissionConfirmActivity::class.java)
        }
    }

    /**
     * First read in onCreate at setSupportActionBar, and that is when the layout becomes the
     * content view.
     */
    private val binding: AbstractNextPageBinding by lazy {
        DataBindingUtil.setContentView<AbstractNextPageBinding>(this, R.layout.activity_location_permission_confirm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.appBarBinding.toolbar)
        setTitle(R.string.registration_permission_title)
        setStatusBarColorPrimary(this)

        // ViewClickListener receives this activity and the code 2; within this class, registration
        // starts only through onFinished.
        binding.nextPageButton.setOnClickListener(ViewClickListener(this, 2))
    }

    /**
     * Does not finish this screen, so Back from registration returns here.
     */
    override fun onFinished() {
        startActivity(UserAttributeRegistrationActivity.createIntent(this))
    }
}
