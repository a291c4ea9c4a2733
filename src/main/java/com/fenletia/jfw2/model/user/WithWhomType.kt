package com.fenletia.jfw2.model.user

/**
 * The companions answers of the attribute registration spinner, listed in attribute order from code 1.
 */
object WithWhomType {
    fun spinnerPositionToAttributePosition(position: Int): Int = position + 1
}
