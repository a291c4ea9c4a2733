package jp.valnerio.worker.api

import app.util.LibraryUtil
import org.json.JSONObject

/**
 * ユーザーグループ構成管理.
 * @property usergroupId ユーザーグループID
 * @property name 名称
 * @property extraInfo 拡張情報
 * @property groupId グループID
 * @property contentIds コンテンツIDリスト
 * @property conditionalContentIds 条件付きコンテンツIDリスト
 */
data class Usergroup(
    val usergroupId: Long,
    val name: String,
    val extraInfo: String,
    val groupId: Long,
    val contentIds: String,
    val conditionalContentIds: String
) {
    companion object {
        /**
         * JSONオブジェクトから [Usergroup] インスタンスを生成します。
         *
         * @param json パース対象のJSONオブジェクト。
         * @return 生成された [Usergroup] オブジェクト、jsonがnullまたはパースに失敗した場合はnull。
         */
        fun fromJson(json: JSONObject?) : Usergroup? {
            // A null object yields null, so callers get null both for missing input and for a
            // failed read.
            return if (null == json) {
                null
            } else try {
                // The ID lists stay as the raw strings from the JSON; nothing here splits them.
                Usergroup(
                    LibraryUtil.optLong           (json, "usergroup_id"),
                    LibraryUtil.optString         (json, "name"),
                    LibraryUtil.optString         (json, "extra_info"),
                    LibraryUtil.optLong           (json, "group_id"),
                    LibraryUtil.optString         (json, "content_ids"),
                    LibraryUtil.optString         (json, "conditional_content_ids")
                )
            } catch (e: Exception) {
                // Any exception while reading fields is swallowed and looks the same as a null
                // input.
                null
            }
        }
    }
}
