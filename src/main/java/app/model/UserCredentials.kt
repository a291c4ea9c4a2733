/*
 * Realm user record seen through MemberInformationSpec: appId reads the primary-key name, and the
 * registration type comes from the stored integer memberStatusCd.
 */
package app.model

import io.realm.annotations.PrimaryKey
import com.fenletia.jfw2.model.user.MemberStatusType
import io.realm.RealmList
import io.realm.RealmObject
import member.MemberInformationSpec

/** RealmObject: ユーザー認証レコード用バインディングクラス */
open class UserCredentials : RealmObject(), MemberInformationSpec {

        /**アプリケーション識別*/
        @PrimaryKey
        var name: String = ""

        /**ユーザーステータス区分*/
        var memberStatusCd: Int = -1

        /**ログインID*/
        override var loginId: String? = null

        /**ログインパスワード*/
        override var password: String? = null

        /**通信接続先識別ID*/
        var endpointIds: RealmList<Int> = RealmList()

    override val appId: String
        get() = name

    /**
     * Converted on every read through MemberStatusType.of, and the default code -1 goes through
     * the same lookup.
     */
    override val memberRegistrationType: MemberStatusType
        get() = MemberStatusType.of(memberStatusCd)

    /**
     * True only when the converted type is REGULAR.
     */
    override val isRegular: Boolean
        get() = memberRegistrationType == MemberStatusType.REGULAR
}
