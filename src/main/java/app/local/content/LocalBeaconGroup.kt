package app.local.content

/**
 * Nothing in this class keeps the id lists in step with the object lists.
 */
data class LocalBeaconGroup(
    var id: Long = 0L,
    var name: String = "",
    var type: String = "",
    var extraInfo: String = "",

    val contents: List<Contents> = listOf(),
    val conditionalContents: List<Contents> = listOf(),
    val userGroups: List<LocalUserGroup> = listOf(),

    var contentIdList: List<String> = listOf(),
    var conditionalContentIdList: List<String> = listOf(),
    var userGroupIdList: List<String> = listOf()
)
