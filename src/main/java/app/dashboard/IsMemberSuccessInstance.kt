/*
 * Tests whether a flux action is a member success result, the type CastToMemberSuccess casts to.
 */
package app.dashboard

import app.flux.FluxAction
import app.member.MemberResult
import kotlin.jvm.internal.Lambda

object IsMemberSuccessInstance : Lambda<Boolean>(1), Function1<FluxAction, Boolean> {
    override fun invoke(p1: FluxAction) = p1 is MemberResult.Success
}
