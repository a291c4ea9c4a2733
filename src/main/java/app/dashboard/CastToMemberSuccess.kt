/*
 * Casts a flux action to a member success result, throwing ClassCastException otherwise;
 * IsMemberSuccessInstance tests that type.
 */
package app.dashboard

import app.flux.FluxAction
import app.member.MemberResult
import kotlin.jvm.internal.Lambda

object CastToMemberSuccess : Lambda<MemberResult.Success>(1), Function1<FluxAction, MemberResult.Success> {
    override fun invoke(p1: FluxAction) = p1 as MemberResult.Success
}
