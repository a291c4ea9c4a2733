package com.fenletia.jfw2.model.user

/**
 * The length of stay answers of the attribute registration spinner, listed in attribute order from code 1.
 */
object LengthOfStayType {
    fun spinnerPositionToAttributePosition(position: Int): Int = position + 1
}
