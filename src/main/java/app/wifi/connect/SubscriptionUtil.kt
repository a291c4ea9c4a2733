/*
 * Disposes the scan subscription, if one is set, and clears the reference, leaving other
 * subscriptions untouched.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService

/**
 * サブスクライブを破棄
 */
fun MainService.clearSubscription() {
    scanDisposable?.dispose()
    scanDisposable = null
}
