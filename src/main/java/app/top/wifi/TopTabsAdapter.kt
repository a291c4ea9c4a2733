/*
 * Gives a fragment pager its three tabs. Titles are read once from string resources at
 * construction, and fragments are created by position in the same order.
 */
package app.top.wifi

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.travelguide.ui.TravelGuideFragment
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jfw2.ui.top.recently.RecentlySSIDFragment
import com.fenletia.jw2.R

class TopTabsAdapter(manager: FragmentManager, context: Context) :
        FragmentPagerAdapter(manager) {

    /**
     * The size of this list sets the page count, and its order must match the positions in
     * getItem.
     */
    val pages: List<String> = listOf(
            context.getString(R.string.top_tab_travel_guide),
            context.getString(R.string.top_tab_connection_history),
            context.getString(R.string.top_tab_wifi_list)
    )

    /** The page of each tab, in the order of [pages]. */
    override fun getItem(position: Int): Fragment = when (position) {
        // Every position above 1 falls through to MelriLixFragment.
        0 -> TravelGuideFragment()
        1 -> RecentlySSIDFragment()
        else -> MelriLixFragment()
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A position outside 0 to 2 throws IndexOutOfBoundsException.
        return pages[position]
    }
}
