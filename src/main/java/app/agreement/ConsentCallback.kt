package app.agreement

import com.fenletia.jfw2.ui.splash.SplashActivity

class ConsentCallback(private val activity: SplashActivity) : g9.b_2.a_2 {
    /**
     * When ads cannot be requested, this callback does nothing further.
     */
    override fun a() {
        val consentInformation = activity.consentInformation

        // 広告を要求できる場合
        if (consentInformation.canRequestAds()) {
            // メインを開始する
            activity.startMainFlow()
        }
    }
}
