/*
 * Turns any APIException into the network error dialog without reading the exception; the dialog's
 * tag leads a retry to rebind startup and reload terms.
 */
package com.fenletia.jfw2.ui.splash

import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jw2.R

/**
 * APIエラーダイアログ生成
 */
class NetworkErrorHandler(private val activity: SplashActivity) : (APIException) -> Unit {
    override fun invoke(p1: APIException) {
        SplashActivity.showErrorDialog(
            activity,
            R.string.dialog_error_network,
            SplashActivity.RETRYING_UPDATING_CONTENT
        )
    }
}
