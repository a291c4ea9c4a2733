package com.fenletia.jfw2.notification

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import pusher.PusherUtils

/**
 * Opened by a tap on a push notification: records the open of the push (its push_id) with the
 * push SDK, then shows what the push names (intentUrl) or, without one, starts the app with the
 * push's data. It shows nothing itself.
 */
class AdjustActivity : Activity() {

    var intentUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdjustActivityAutoBundle.bind(this, intent)
        val extras = intent.extras ?: Bundle()
        if (extras.containsKey("push_id")) {
            PusherUtils.scheduleOpenTracking(extras)
        }
        val target = intentUrl?.takeIf { it.isNotEmpty() }?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: packageManager.getLaunchIntentForPackage(packageName)?.putExtras(extras)
        target?.let { startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        finish()
    }
}
