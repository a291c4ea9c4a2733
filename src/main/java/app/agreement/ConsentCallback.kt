/*
 * When the consent information update succeeds, starts the splash activity's main flow only if ads
 * may be requested; otherwise it does nothing.
 */
package app.agreement

import com.fenletia.jfw2.ui.splash.SplashActivity
import com.google.android.ump.ConsentInformation

class ConsentCallback(private val activity: SplashActivity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val consentInformation = activity.consentInformation

        // 広告を要求できる場合
        if (consentInformation.canRequestAds()) {
            // メインを開始する
            activity.startMainFlow()
        }
    }
}
