/*
 * Routes an activity result to lineLoginResult when the request code is 9005, matching its
 * RESULT_CODE. Other codes return false, so they count as not handled.
 */
package com.fenletia.jfw2.ui.initial.user.login

import android.content.Intent
import onactivityresult.internal.IOnActivityResult

open class `LineLoginTransparentFragment$$OnActivityResult`<T : LineLoginTransparentFragment> : IOnActivityResult<T> {
    override fun onResult(target: T, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return when (requestCode) {
            9005 -> {
                target.lineLoginResult(data)
                true
            }
            else -> false
        }
    }
}
