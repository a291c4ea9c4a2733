package util

import androidx.fragment.app.Fragment

/**
 * The fragment removal the start screens' headless fragments use (the same step stands in the
 * R8 bucket app.util3.AppModule, which does not build).
 */
object AppModule {
    /** Removes the fragment from its manager; one that is not added is left alone. */
    fun removeFragment(fragment: Fragment) {
        if (!fragment.isAdded) return
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
    }
}
