/*
 * Routes an activity result to the fragment's googleApiResult when the request code is 9001,
 * matching its RESULT_CODE, and returns false for any other code.
 */
package com.fenletia.jfw2.ui.initial.user.login

import android.content.Intent
import onactivityresult.internal.IOnActivityResult

open class `GoogleLoginTransparentFragment$$OnActivityResult`<T : GoogleLoginTransparentFragment> : IOnActivityResult<T> {
    override fun onResult(target: T, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return when (requestCode) {
            9001 -> {
                target.googleApiResult(data, resultCode)
                true
            }
            else -> false
        }
    }
}
