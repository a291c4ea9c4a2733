/*
 * A predicate that passes an Option only when its valueOrNull is not null.
 */
package app.top.wifi

import option.Option

internal object NonNullFilter : (Option<*>) -> Boolean {
    override fun invoke(p1: Option<*>): Boolean = p1.valueOrNull != null
}
