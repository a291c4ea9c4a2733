package com.fenletia.jfw2.model.user

/**
 * The number of visits answers of the attribute registration spinner, listed in attribute order from code 1.
 */
object NumberOfVisitType {
    fun spinnerPositionToAttributePosition(position: Int): Int = position + 1
}
