package app.local.content

/**
 * Every field has a default; contents lists are read-only, while the id lists can be reassigned.
 */
data class LocalUserGroup(
    var id: Long = 0,
    var name: String = "",

    var extraInfo: String = "",

    var groupId: Long = 0,

    val contents: List<LocalContents> = emptyList(),
    val conditionalContents: List<LocalContents> = emptyList(),
    var contentIdList: List<String> = emptyList(),
    var conditionalContentIdList: List<String> = emptyList()
) {
    /** The row id under the name the SDK's stores use. */
    var localId: Long
        get() = id
        set(value) { id = value }
}
