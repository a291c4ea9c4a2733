package com.fenletia.jfw2.model.user

/**
 * A member's length of stay; [code] is what registration sends (OTHER is the default, 3).
 */
enum class StayLengthType(val code: Int) {
    OTHER(3),
}
