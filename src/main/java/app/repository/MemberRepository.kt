package app.repository

import com.fenletia.jfw2.model.user.RegionType
import io.reactivex.Single
import member.MemberInformation
import member.MemberInformationSpec
import option.Option

/**
 * The registered member kept on the device: its credentials, status and regions.
 */
interface MemberRepository {
    /** The stored member, or None before registration. */
    fun observeMembers(): Single<Option<MemberInformationSpec>>

    /** The regions the member uses; empty before registration. */
    fun observeRegions(): Single<List<RegionType>>

    /** Replaces the stored member. */
    fun saveMember(memberInformation: MemberInformation): Single<Unit>
}
