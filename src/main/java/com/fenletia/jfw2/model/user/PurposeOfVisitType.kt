package com.fenletia.jfw2.model.user

/**
 * The purpose of visit answers of the attribute registration spinner, listed in attribute order from code 1.
 */
object PurposeOfVisitType {
    fun spinnerPositionToAttributePosition(position: Int): Int = position + 1
}
