/*
 * Shows a dialog that explains why location permission is needed. It builds its text and an image
 * from string resources, choosing between two versions by Android release. Dependencies are
 * injected in onCreate, views are built in onCreateView, and onResume binds this dialog as the
 * layout's listener. The listener callbacks open the location terms page, close the dialog, or
 * start the shared permission request. The dialog closes itself as soon as location permission is
 * found granted on resume.
 */
package app.top.wifi

import io.reactivex.disposables.CompositeDisposable

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdsScreenState
import app.base.BaseDialogFragment
import app.binding.AbstractPermissionBinding
import dagger.android.support.AndroidSupportInjection
import app.support.underlineText
import app.text.append
import app.url.joinPath
import com.fenletia.jfw2.model.top.PermissionStatus
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R

/**
 * 位置情報を求めるダイアログー
 */
class LocationPermissionDialog : BaseDialogFragment(), WifiStatusCallbacks {

    lateinit var requestLocationPermission: AdsScreenState

    /**
     * Created in onCreateView and read again in onResume, so it relies on the view being built
     * before the dialog resumes.
     */
    private lateinit var binding: AbstractPermissionBinding

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dagger injection runs here, before onCreateView or any listener callback can use
        // injected members.
        AndroidSupportInjection.inject(this)
        setCancelable(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the layout draw its own background shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AbstractPermissionBinding.inflate(inflater, container, false)
        // On Android 12 (API 31) and later, the layout's text is replaced by the v31 header plus a
        // second red line; earlier versions keep the layout's own text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.descriptionText.text = getString(R.string.location_permission_header_v31).append(getString(R.string.location_permission_header_red2))
        }
        // Every version then gets the common red line added at the end.
        binding.descriptionText.text = binding.descriptionText.text.append(getString(R.string.location_permission_header_red))
        binding.linkText.underlineText()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The image address joins the CDN domain and the file name from resources, with one
            // image for each Android version branch.
            val path = getString(R.string.jw2cdn_wifi_cloud_domain).joinPath(getString(R.string.location_android12_2_png))
            binding.imageView.setImageURI(path)
            // dpサイズからpixel数を計算
            val density = context?.resources?.displayMetrics?.density ?: 0.0F
            binding.imageView.apply {
                layoutParams = layoutParams.apply {
                    // Converts 250 dp to pixels: at density 2.75 this is 687.5, truncated to 687.
                    height = (250 * density).toInt()
                }
            }
        } else {
            val path = getString(R.string.jw2cdn_wifi_cloud_domain).joinPath(getString(R.string.location_android11_2_png))
            binding.imageView.setImageURI(path)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDismiss() {
        // Does nothing if the dialog is no longer attached to a context.
        val context = context ?: return
        val url = getString(R.string.url_terms_of_use_location)
        startActivity(WebViewActivity.createIntent(context, url))
    }

    /** The title's close mark. */
    override fun onSsidSelected() = dismiss()

    override fun onRefresh() {
        showProgressDialog()
    }

    private fun showProgressDialog() {
        // The fixed tag lets a later call find the fragment that an earlier call added.
        val tag = "COMMON_REQUESTING_LOCATION_PERMISSIONS"
        // フラグメントの重複を防ぐ
        if (parentFragmentManager.findFragmentByTag(tag) == null) {
            val fragment = RequestingLocationPermissionsFragment.newInstance()
            parentFragmentManager.beginTransaction()
                    .add(fragment, tag)
                    .commit()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // The listener is bound again each time the dialog resumes, so callbacks reach this
        // dialog.
        binding.setListener(this)

        // 位置情報の許可が取れたら画面を消す
        context?.let { context: Context ->
            val invalidStatusList = PermissionStatus.getInvalidStatusList(context)
            // This check runs on every resume, so if the user grants location permission elsewhere
            // and comes back, the dialog closes by itself.
            if (PermissionStatus.isLocationGranted(invalidStatusList)) {
                dismiss()
            }
        }
    }

}
