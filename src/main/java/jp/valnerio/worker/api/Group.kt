package jp.valnerio.worker.api

import app.util.LibraryUtil
import org.json.JSONObject

/**
 * グループ構成管理.
 * @property groupId グループID
 * @property name 名称
 * @property groupType グループタイプ
 * @property extraInfo 拡張情報
 * @property contentIds コンテンツIDリスト
 * @property conditionalContentIds 条件付きコンテンツIDリスト
 * @property usergroupIds ユーザーグループIDリスト
 */
data class Group(
    val groupId: Long,
    val name: String,
    val groupType: Int,
    val extraInfo: String,
    val contentIds: String,
    val conditionalContentIds: String,
    val usergroupIds: String
) {
    companion object {
        /**
         * JSONオブジェクトから [Group] インスタンスを生成します。
         *
         * @param json パース対象のJSONオブジェクト。
         * @return 生成された [Group] オブジェクト、jsonがnullまたはパースに失敗した場合はnull。
         */
        fun fromJson(json: JSONObject?) : Group? {
            // A null object yields null rather than a Group, so callers get null both for missing
            // input and for a failed read.
            return if (null == json) {
                null
            } else try {
                // The three ID lists stay as the raw strings from the JSON; nothing here splits or
                // checks them.
                Group(
                    LibraryUtil.optLong           (json, "group_id"),
                    LibraryUtil.optString         (json, "name"),
                    LibraryUtil.optInt            (json, "group_type"),
                    LibraryUtil.optString         (json, "extra_info"),
                    LibraryUtil.optString         (json, "content_ids"),
                    LibraryUtil.optString         (json, "conditional_content_ids"),
                    LibraryUtil.optString         (json, "usergroup_ids")
                )
            } catch (e: Exception) {
                // Any exception while reading fields is swallowed and looks the same as a null
                // input.
                null
            }
        }
    }
}
