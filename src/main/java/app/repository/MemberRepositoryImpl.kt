package app.repository

import app.model.UserCredentials
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import io.reactivex.Single
import member.MemberInformation
import member.MemberInformationSpec
import option.Option
import option.toOptional

/**
 * The member store on Realm: one UserCredentials row, keyed by the member's app id, holding the
 * status code, login credentials and region codes.
 */
class MemberRepositoryImpl(val realmProvider: RealmProvider) : MemberRepository {

    override fun observeMembers(): Single<Option<MemberInformationSpec>> = Single.create { callback ->
        realmProvider.getRealm().use { realm ->
            val credentials = realm.where(UserCredentials::class.java).findFirst()
            callback.onSuccess((if (credentials != null) toModel(credentials) else null).toOptional())
        }
    }

    override fun observeRegions(): Single<List<RegionType>> = observeMembers().map { member ->
        (member.valueOrNull as MemberInformation?)?.regionsToUse ?: emptyList()
    }

    override fun saveMember(memberInformation: MemberInformation): Single<Unit> = Single.fromCallable {
        realmProvider.getRealm().use { realm ->
            realm.executeTransaction {
                it.delete(UserCredentials::class.java)
                val credentials = it.createObject(UserCredentials::class.java, memberInformation.appId)
                credentials.memberStatusCd = memberInformation.memberRegistrationType.code
                credentials.loginId = memberInformation.loginId
                credentials.password = memberInformation.password
                credentials.endpointIds.clear()
                memberInformation.regionsToUse.forEach { region -> credentials.endpointIds.add(region.code) }
            }
        }
    }

    companion object {
        /** A detached copy of the stored row; unknown region codes are skipped. */
        fun toModel(credentials: UserCredentials): MemberInformationSpec = MemberInformation(
            credentials.appId,
            credentials.memberRegistrationType,
            credentials.loginId,
            credentials.password,
            credentials.endpointIds.mapNotNull { code -> RegionType.entries.firstOrNull { it.code == code } }
        )
    }
}
