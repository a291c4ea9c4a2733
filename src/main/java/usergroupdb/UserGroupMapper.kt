package usergroupdb

import android.content.ContentValues
import app.local.content.LocalUserGroup

/** The UserGroup row (columns of BeaconDatabaseHelper) for a user group. */
object UserGroupMapper {
    fun toContentValues(u: LocalUserGroup): ContentValues = ContentValues().apply {
        put("_id", u.localId)
        put("name", u.name)
        put("extra_info", u.extraInfo)
        put("group_id", u.groupId)
        put("content_id_list", u.contentIdList.joinToString(","))
        put("conditional_content_id_list", u.conditionalContentIdList.joinToString(","))
    }
}
