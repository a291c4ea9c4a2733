package app.utils

import android.util.Log

/** Logs the string at error level under the SDK's tag. */
fun String.logE() {
    Log.e("BbSdk", this)
}
