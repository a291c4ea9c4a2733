package app.top.wifi

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.j0_2
import com.fenletia.jw2.R

class TopTabsAdapter(manager: FragmentManager, context: Context) :
        j0_2(manager) {

    /**
     * Order here sets tab order. getCount and getPageTitle both read this list, so a position past
     * its end throws.
     */
    val pages: List<String> = listOf(
            context.getString(R.string.top_tab_travel_guide),
            context.getString(R.string.top_tab_connection_history),
            context.getString(R.string.top_tab_wifi_list)
    )

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pages[position]
    }
}
