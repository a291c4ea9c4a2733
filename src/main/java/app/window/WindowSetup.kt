package app.window

import android.app.Activity
import app.support.setStatusBarColorPrimary

/** The window set-up the start screens share: the status bar in the primary colour with dark icons. */
object WindowSetup {
    fun setUp(activity: Activity) = setStatusBarColorPrimary(activity)
}
