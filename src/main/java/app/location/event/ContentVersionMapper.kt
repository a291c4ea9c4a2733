/*
 * A missing member gives an empty app id and missing settings give "0.0.0", while the third string
 * passes through unchanged, the order SuggestionEventLambda reads.
 */
package app.location.event

import app.config2.AppSettings
import member.MemberInformationSpec

/**
 * 会員情報とコンテンツ設定から、アプリID・コンテンツバージョン・3つ目の文字列の組を作る
 */
object ContentVersionMapper : (Triple<MemberInformationSpec?, AppSettings?, String>) -> Triple<String, String, String> {

    override fun invoke(memberSettingsMap: Triple<MemberInformationSpec?, AppSettings?, String>): Triple<String, String, String> {
        return Triple(
            memberSettingsMap.first?.appId ?: "",
            memberSettingsMap.second?.content?.version ?: "0.0.0",
            memberSettingsMap.third
        )
    }
}
