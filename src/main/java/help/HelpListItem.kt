package help

/**
 * A row of the menu, help and terms lists: its title, and what a tap opens.
 */
abstract class HelpListItem(val titleResId: Int)

/** A row that opens a screen or action chosen by its title. */
class EmailItem(titleResId: Int) : HelpListItem(titleResId)

/** A row that opens its URL. */
class LinkItem(titleResId: Int, val url: String) : HelpListItem(titleResId)

/** A row with a badge, shown while there is something new behind it. */
abstract class BadgedLinkItem(titleResId: Int, val isBadged: Boolean) : HelpListItem(titleResId)

/** A badged row that opens its URL. */
class BadgedMenuLinkItem(titleResId: Int, val url: String, isBadged: Boolean) : BadgedLinkItem(titleResId, isBadged)

/** A badged row that opens a screen chosen by its title. */
class ToggleMenuItem(titleResId: Int, isBadged: Boolean) : BadgedLinkItem(titleResId, isBadged)

/** A list's section title with its icon. */
data class IconTextModel(val textRes: Int, val iconRes: Int)
