/*
 * Dialog that asks for the Wi-Fi network suggestion permission, with actions to open the system
 * settings or a guide web page. The layout binding gets the fragment itself as its model, so the
 * WifiPermissionActions methods are what the layout can call. Every time the fragment resumes, it
 * reads the permission status again and dismisses itself once suggestions are enabled. For
 * example, a user who grants the permission in Settings and comes back sees the dialog close
 * without tapping anything.
 */
package app.top.wifi

import io.reactivex.disposables.CompositeDisposable

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdsScreenState
import app.base.BaseDialogFragment
import app.binding.AbstractPermissionBinding2
import app.support.underlineText
import dagger.android.support.AndroidSupportInjection
import com.fenletia.jfw2.model.top.PermissionStatus
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R
import javax.inject.Inject

/**
 * Wi-Fi ネットワーク提案の許可を求めるダイアログ。許可済みになると閉じる。
 */
class WifiPermissionDialogFragment : BaseDialogFragment(), WifiPermissionActions {

    /**
     * Set in onCreateView. onResume writes to it, so it must not be touched before the view is
     * created.
     */
    private lateinit var binding: AbstractPermissionBinding2

    @Inject
    lateinit var viewModelFactory: AdsScreenState

    private val disposables = CompositeDisposable()

    override fun openWifiSettings() {
        // Opens the general system settings screen, not a Wi-Fi page, in a new task.
        Intent(Settings.ACTION_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    /** The dialog's close button. */
    override fun dismissDialog() = dismiss()

    override fun openWifiGuide() {
        // Returns without launching the guide when the fragment has no context, such as after it
        // is detached.
        val context = context ?: return
        startActivity(WebViewActivity.createIntent(
            context,
            getString(R.string.url_wifi_network_permission_guide)
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The Back key can still close the dialog, while onCreateDialog blocks closing by a touch
        // outside it.
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog{
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = AbstractPermissionBinding2.inflate(inflater, container, false)
        val textView = binding.linkText
        textView.underlineText()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // The model is assigned before the context check, so the bindings are in place even when
        // the method returns early.
        binding.model = this

        val context = context ?: return

        val statusList = PermissionStatus.getInvalidStatusList(context)
        val isWifiPermissionEnabled =
            PermissionStatus.isWifiSuggestionEnabled(statusList)

        // If suggestions are not yet enabled, the dialog stays open until a later resume finds
        // them enabled.
        if (isWifiPermissionEnabled) {
            dismiss()
        }
    }
}
