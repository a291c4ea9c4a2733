package com.fenletia.jfw2.model.user

/** Length of stay attribute; OTHER is the value sent when none is asked (the registration default 3). */
enum class StayLengthType(val code: Int) {
    OTHER(3)
}
