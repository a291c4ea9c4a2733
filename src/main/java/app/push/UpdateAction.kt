/*
 * These are the actions the push presenter dispatches: a member that may be null, or a Unit result
 * carrying an Exception.
 */
package app.push

import app.flux.FluxAction
import com.github.kittinunf.result.Result
import member.MemberInformationSpec

sealed class UpdateAction : FluxAction {
    class UserLoaded(val user: MemberInformationSpec?) : UpdateAction()
    class ResultLoaded(val result: Result<Unit, Exception>) : UpdateAction()
}
