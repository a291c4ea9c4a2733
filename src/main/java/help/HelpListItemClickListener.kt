package help

/** Receives the taps on the rows of a menu, help or terms list. */
interface HelpListItemClickListener {
    fun onItemClick(item: HelpListItem)
}
