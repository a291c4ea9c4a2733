/*
 * Runs a location-permission flow and then removes itself. On creation it picks one step: request
 * the foreground permissions, request background location, open the app's system settings page, or
 * check whether device location is on. Answers come back through onRequestPermissionsResult, or
 * through onActivityResult and the generated router for codes 2 and 3. Each branch ends in
 * notifyCallerAndFinish. The flags isRequestingPermissions and isShowingLocationServiceDialog are
 * saved across recreation, and a recreated fragment with either flag set removes itself instead of
 * starting the flow again.
 */
package com.fenletia.jfw2.ui.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import app.util.ArrayUtils
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import app.base.BaseFragment
import onactivityresult.ActivityResult
import onactivityresult.OnActivityResult
import app.support.appDetailsIntent as appDetailsSettingsIntent
import app.support.hasLocationPermission
import app.support.hasBackgroundLocation
import app.support.hasLocationPermissions
import app.support.isLocationServiceEnabled
import app.wifi.ui.LocationResolutionErrorHandler
import app.wifi.ui.LocationSettingsSuccessHandler
import util.AppModule

class RequestingLocationPermissionsFragment : BaseFragment() {

  /**
   * Implemented by whoever started the flow; onFinished receives no success value.
   */
  interface PermissionFlowCallback {
    fun onFinished()
  }

  companion object {

    private const val ARG_IS_INITIAL_SETTING = "is_initial_setting"

    private const val STATE_LOCATION_PERMISSIONS_REQUESTING_OPTIONS =
        "doing_requesting_location_permissions"

    private const val STATE_LOCATION_SERVICE_SETTING_OPTIONS =
        "presenting_enabling_location_service_dialog"

    private const val REQUESTING_LOCATION_CODE = 1
    /**
     * Public because the generated result router matches on codes 2 and 3.
     */
    const val CHECK_LOCATION_SETTING_REQUEST_CODE = 2

    const val APPLICATION_DETAILS_SETTINGS_REQUEST_CODE = 3
    private const val REQUESTING_BACKGROUND_LOCATION_CODE = 4

    fun newInstance(): RequestingLocationPermissionsFragment {
      return RequestingLocationPermissionsFragment()
    }

    /**
     * Only the initial-setting flag goes into the arguments, so onCreate reads the two state keys
     * from them as false.
     */
    fun createIntent(isInitialSetting: Boolean): RequestingLocationPermissionsFragment {
      return newInstance().apply {
        arguments = Bundle().apply {
          putBoolean(ARG_IS_INITIAL_SETTING, isInitialSetting)
        }
      }
    }
  }

  private val disposables = CompositeDisposable()

  var isInitialSetting: Boolean = false // 初回起動かどうか
  /**
   * True while a permission request or the system settings page is pending.
   */
  var isRequestingPermissions: Boolean = false
  var isShowingLocationServiceDialog: Boolean = false

  private var permissionsToRequest: Array<String> = arrayOf()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
    if (savedInstanceState != null) {
      // Saved state takes precedence over the arguments whenever the fragment is recreated.
      isInitialSetting = savedInstanceState.getBoolean(ARG_IS_INITIAL_SETTING)
      isRequestingPermissions = savedInstanceState.getBoolean(
          STATE_LOCATION_PERMISSIONS_REQUESTING_OPTIONS
      )
      isShowingLocationServiceDialog = savedInstanceState.getBoolean(
          STATE_LOCATION_SERVICE_SETTING_OPTIONS
      )
    } else {
      arguments?.let {
        isInitialSetting = it.getBoolean(ARG_IS_INITIAL_SETTING)
        isRequestingPermissions = it.getBoolean(
            STATE_LOCATION_PERMISSIONS_REQUESTING_OPTIONS
        )
        isShowingLocationServiceDialog = it.getBoolean(
            STATE_LOCATION_SERVICE_SETTING_OPTIONS
        )
      }
    }

    // Only exactly API 29 (Q) uses the alternative permission list, and every other version uses
    // the default list.
    permissionsToRequest = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
      ArrayUtils.locationPermissionsQ
    } else {
      ArrayUtils.locationPermissions
    }

    // A recreated fragment with a request still pending leaves instead of issuing a second
    // request.
    if (isRequestingPermissions || isShowingLocationServiceDialog) {
      AppModule.removeFragment(this)
      return
    }

    val context = context ?: run {
      AppModule.removeFragment(this)
      return
    }

    if (!hasLocationPermission(context)) {
      if (!isInitialSetting) {
        // This value is true when the rationale would not be shown for any one permission. For
        // example, if only fine location returns false, the user is sent to app settings. Because
        // the platform also returns false before the first request, initial setup skips this
        // check.
        val shouldShowRequestPermissionRationale = permissionsToRequest
            .any { shouldShowRequestPermissionRationale(it).not() }
        if (shouldShowRequestPermissionRationale) {
          // permission has been denied beyond.
          startActivityForResult(
              appDetailsSettingsIntent(context),
              APPLICATION_DETAILS_SETTINGS_REQUEST_CODE,
          )
        } else {
          requestPermissions(
              permissionsToRequest,
              REQUESTING_LOCATION_CODE
          )
        }
      } else {
        requestPermissions(permissionsToRequest, REQUESTING_LOCATION_CODE)
      }

      // The flag is set only after the request is issued, so a recreation during the dialog will
      // not repeat it.
      isRequestingPermissions = true
    } else {
      if (!context.hasBackgroundLocation) {
        val backgroundLocation = Manifest.permission.ACCESS_BACKGROUND_LOCATION
        // On initial setup, or when the rationale applies, it asks in-app; otherwise only the
        // settings page can grant it.
        if (isInitialSetting || shouldShowRequestPermissionRationale(backgroundLocation)) {
          requestPermissions(
              arrayOf(backgroundLocation),
              REQUESTING_BACKGROUND_LOCATION_CODE,
          )
        } else {
          // permission has been denied beyond.
          startActivityForResult(
              appDetailsSettingsIntent(context),
              APPLICATION_DETAILS_SETTINGS_REQUEST_CODE,
          )
        }

        isRequestingPermissions = true
      } else {
        // Both permissions are already held, so only the device location setting remains to check.
        checkLocationSettings()
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.apply {
      putBoolean(ARG_IS_INITIAL_SETTING, isInitialSetting)
      putBoolean(STATE_LOCATION_PERMISSIONS_REQUESTING_OPTIONS, isRequestingPermissions)
      putBoolean(STATE_LOCATION_SERVICE_SETTING_OPTIONS, isShowingLocationServiceDialog)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The generated router calls the annotated method that matches codes 2 or 3.
    ActivityResult
        .onResult(requestCode, resultCode, data)
        .into(this@RequestingLocationPermissionsFragment)
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray,
  ) {
    // The platform delivers empty arrays when the request was interrupted; returning here keeps
    // isRequestingPermissions set.
    val permissionGrantResults = permissions.zip(grantResults.toTypedArray())
    if (permissionGrantResults.isEmpty()) {
      return
    }

    when (requestCode) {
      REQUESTING_LOCATION_CODE -> {
        // A single denied entry makes the whole request count as refused.
        val isGranted = permissionGrantResults
            .all { it.second == PackageManager.PERMISSION_GRANTED }

        handlePermissionsResult(isGranted)
      }

      REQUESTING_BACKGROUND_LOCATION_CODE -> {
        val isGranted = permissionGrantResults
            .all { it.second == PackageManager.PERMISSION_GRANTED }

        // The flag is cleared before the next step, which may set it again.
        isRequestingPermissions = false

        if (isGranted) {
          checkLocationSettings()
        } else {
          notifyCallerAndFinish(false)
        }
      }
    }
  }

  // 位置情報の設定　切り替え
  @OnActivityResult(requestCode = CHECK_LOCATION_SETTING_REQUEST_CODE)
  fun onActivityResultOfLocationServiceResolution(resultCode: Int) {
    // The dialog has closed, so the flag is cleared whatever the outcome.
    isShowingLocationServiceDialog = false

    // Only RESULT_OK counts as enabled; cancelling or any other code ends the flow with failure.
    if (resultCode == Activity.RESULT_OK) {
      notifyCallerAndFinish(true)
    } else {
      notifyCallerAndFinish(false)
    }
  }

  // 端末のアプリ位置情報をONに
  @OnActivityResult(requestCode = APPLICATION_DETAILS_SETTINGS_REQUEST_CODE)
  fun onActivityResultOfApplicationDetailOfSettings() {
    // Returning from settings succeeds only if both foreground and background are held; a missing
    // context counts as not granted.
    val hasFineLocationPermission = context?.hasLocationPermissions ?: false
    val hasBackgroundLocationPermission = context?.hasBackgroundLocation ?: false
    val isGranted = hasFineLocationPermission && hasBackgroundLocationPermission
    handlePermissionsResult(isGranted)
  }

  fun notifyCallerAndFinish(isSuccess: Boolean) {
    // The first candidate implementing the callback is notified. If none implements it, the
    // fragment is still removed.
    val callbackCandidates = ArrayUtils.callbackCandidates(targetFragment, parentFragment, activity)
    val callback = callbackCandidates.filterIsInstance<PermissionFlowCallback>().firstOrNull()

    callback?.onFinished()
    AppModule.removeFragment(this@RequestingLocationPermissionsFragment)
  }

  private fun handlePermissionsResult(isGranted: Boolean) {
    isRequestingPermissions = false
    if (isGranted) {
      // From API 30 (R) background location is requested separately after the foreground grant;
      // older versions go straight to the settings check.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            REQUESTING_BACKGROUND_LOCATION_CODE,
        )
        isRequestingPermissions = true
      } else {
        checkLocationSettings()
      }
    } else {
      notifyCallerAndFinish(false)
    }
  }

  private fun checkLocationSettings() {
    val context = context
    // Play services are asked only when location is off; otherwise the flow ends as a success.
    if (context != null && !context.isLocationServiceEnabled) {
      // サービスが有効でない場合
      val client = LocationServices.getSettingsClient(context)

      val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
      }

      val locationSettingRequest = LocationSettingsRequest.Builder()
          .addLocationRequest(locationRequest)
          .setAlwaysShow(true)
          .build()

      // The Play services task is wrapped so that success and failure reach the emitter, and both
      // handlers run on the main thread.
      val locationSettingsSingle = Single.create<LocationSettingsResponse> { emitter ->
          client.checkLocationSettings(locationSettingRequest)
              .addOnSuccessListener(emitter::onSuccess).addOnFailureListener(emitter::onError)
      }.observeOn(AndroidSchedulers.mainThread())

      locationSettingsSingle.subscribeBy(
              onError = LocationResolutionErrorHandler(this@RequestingLocationPermissionsFragment),
              onSuccess = LocationSettingsSuccessHandler(this@RequestingLocationPermissionsFragment),
      ).addTo(disposables)
    } else {
      notifyCallerAndFinish(true)
    }
  }
}
