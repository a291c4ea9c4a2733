/*
 * Callbacks for a tab being selected, unselected or scrolled, given by tab index.
 */
package app.top.wifi

interface TabEventListener {
    fun onTabSelected(index: Int)
    fun onTabUnselected(index: Int)
    fun onTabScrolled(index: Int)
}
