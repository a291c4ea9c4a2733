/*
 * Extension helpers that set up an edge-to-edge window for an AppCompatActivity, and every one of
 * them does nothing below API level 35. prepareWindowForEdgeToEdge sets up the window before the
 * content view is set. prepareRootViewForEdgeToEdge then sizes the status-bar and navigation-bar
 * background views to the system-bar insets. setUpActionBar installs a toolbar as the support
 * action bar.
 */
package jp.valnerio.activity

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.fenletia.jw2.R

internal fun AppCompatActivity.prepareWindowForEdgeToEdge() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        //デフォルトの指定だとステータスバーおよびナビゲーションバーへの色付け
        window.apply {
            if (android.os.Build.VERSION.SDK_INT >= 35) {
                WindowCompat.setDecorFitsSystemWindows(this, false)
            } else if (android.os.Build.VERSION.SDK_INT >= 30) {
                WindowCompat.setDecorFitsSystemWindows(this, false)
            } else {
                @Suppress("DEPRECATION")
                decorView.apply {
                    systemUiVisibility = systemUiVisibility or
                            (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                }
            }
        }
        // This lets the system draw a contrast scrim behind the navigation bar while content
        // extends under it.
        window.isNavigationBarContrastEnforced = true
        // make sure the decor view exists before the controller is created
        window.decorView
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Light appearance makes the system draw dark icons in both bars, which suits light
        // backgrounds behind them.
        windowInsetsController.isAppearanceLightStatusBars = true
        windowInsetsController.isAppearanceLightNavigationBars = true

        // ALWAYS lets the window's content extend into display cutout areas on every edge.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

/**
 * setContentView後のrootのビューに対してセット
 */
internal fun AppCompatActivity.prepareRootViewForEdgeToEdge(root: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // The listener runs on every inset dispatch, such as after a rotation. For example, a 63
        // px status bar makes the status background view 63 px tall.
        root.setOnApplyWindowInsetsListener { _, insets ->
            val statusBar = insets.getInsets(WindowInsets.Type.systemBars()).top
            val navigation = insets.getInsets(WindowInsets.Type.systemBars()).bottom

            // Both background views must exist in the current content view, because the lookups
            // are not null-checked.
            findViewById<View>(R.id.status_bar_background).apply {
                val lp = layoutParams
                lp.height = statusBar
            }

            findViewById<View>(R.id.navigation_bar_background).apply {
                val lp = layoutParams
                lp.height = navigation
            }
            // The insets are returned unchanged rather than consumed.
            insets
        }
    }
}

internal fun AppCompatActivity.setUpActionBar(toolBarId: Int) {
    // Below API 35 no toolbar is installed, so the activity keeps its theme's own action bar
    // setup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val toolbar: Toolbar = findViewById(toolBarId)
        setSupportActionBar(toolbar)
    }
}
