/*
 * Payload for sendAddingNetworkSuggestionEvent, recording whether and how suggestion content was
 * split and the per-app limit observed.
 */
package app.location.event

data class FirebaseAddingNetworkSuggestionEvent(
    // コンテンツ数が分割されたか？
    val isDivided: Boolean,
    // コンテンツの分割された数
    val dividedNumber: Int,
    // アプリ当たりのNetworkSuggestionの実際の最大数
    val actualMaxNumberOfNetworkSuggestionPerApp: Int,
    // actualMaxNumberOfNetworkSuggestionPerApp で分割されたか？
    val isDividedByMaxOfNetworkSuggestionPerApp: Boolean
)
