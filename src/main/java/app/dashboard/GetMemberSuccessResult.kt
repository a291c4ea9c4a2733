/*
 * Returns the result carried by a successful member action, typed as Any.
 */
package app.dashboard

import app.member.MemberResult
import kotlin.jvm.internal.Lambda

object GetMemberSuccessResult : Lambda<Any>(1), Function1<MemberResult.Success, Any> {
    override fun invoke(p1: MemberResult.Success) = p1.result
}
