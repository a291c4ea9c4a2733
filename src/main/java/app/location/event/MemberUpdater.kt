/*
 * Same shape as MemberSaver but calls logRecordEvent; null settings or a null third value throws.
 */
package app.location.event

class MemberUpdater(
    private val owner: LocationEventRepository,
    private val settings: SupportMovieEvent?
) : (Triple<String, String, String?>) -> Unit {
    override operator fun invoke(h: Triple<String, String, String?>) =
        owner.analyticsDispatcher.logRecordEvent(h.first, settings!!, h.second, h.third!!)
}
