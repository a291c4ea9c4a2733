/*
 * Holds one member-registration measurement; sendRegistMemberEvent turns it into a regist_member
 * bundle, omitting null optional fields.
 */
package com.fenletia.jfw2.analytics

/**
 * 会員登録完了計測用イベント
 */
data class FirebaseRegistMemberEvent(
    val uuid: String,
    val latitude: Double?,
    val longitude: Double?,
    val ssid: String,
    val errorCode: String? = null,
    val contVer: String?,
    val reregistration: String?,
    val mapVer: String?
) {
    companion object
}
