/*
 * Serves two roles. As a zip combiner it unwraps two Options into nullable values and keeps the
 * string. As a graph neighbor source it lists the children of a descriptor's owner.
 */
package app.location.event

import descriptor.Descriptor
import graph.Traversal
import io.reactivex.functions.Function3
import member.MemberInformation
import option.Option
import app.config2.AppSettings

class MemberIterableMapper :
    Function3<Option<MemberInformation>, Option<AppSettings>, String, Triple<MemberInformation?, AppSettings?, String>>,
    Traversal.Neighbors {

    override fun getNeighbors(node: Any?): Iterable<*> {
        // node must be a Descriptor, or the cast throws ClassCastException.
        return (node as Descriptor).getOwner().getChildren() as Iterable<*>
    }

    override fun apply(
        option: Option<MemberInformation>,
        option1: Option<AppSettings>,
        str: String
    ): Triple<MemberInformation?, AppSettings?, String> {
        val obj = option.orNull()
        val obj2 = option1.orNull()
        return Triple(obj, obj2, str)
    }

    companion object {
        @JvmField
        val INSTANCE = MemberIterableMapper()
    }
}
