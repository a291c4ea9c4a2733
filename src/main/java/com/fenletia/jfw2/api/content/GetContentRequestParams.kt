package com.fenletia.jfw2.api.content

import com.squareup.moshi.JsonClass

/**
 * GetContentAPIリクエストパラメータ
 * @param contentVersion コンテンツバージョン
 * @param profileVersion プロファイルバージョン
 * @param appVersion     アプリバージョン
 * @param deviceType     端末種別
 * @param lang           言語選択
 */
@JsonClass(generateAdapter = true)
data class GetContentRequestParams(
    val contentVersion : String,
    val profileVersion : String,
    val appVersion : String,
    val deviceType : Int = 0,
    val lang : Int
)
