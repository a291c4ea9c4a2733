/*
 * Forwards a string triple and settings to the owner's logStatusEvent; null settings or a null
 * third value makes !! throw.
 */
package app.location.event

class MemberSaver(
    private val owner: LocationEventRepository,
    private val settings: WifiServiceDescriptionScreenEvent?
) : (Triple<String, String, String?>) -> Unit {
    override operator fun invoke(h: Triple<String, String, String?>) =
        owner.analyticsDispatcher.logStatusEvent(h.first, settings!!, h.second, h.third!!)
}
