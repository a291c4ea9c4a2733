package com.fenletia.jfw2.model.user

/**
 * A member's status as the server codes it: [code] is stored as UserCredentials.memberStatusCd. An
 * unknown code (the -1 of a member never set) is UNREGISTERED.
 */
enum class MemberStatusType(val code: Int) {
    UNREGISTERED(0),
    TEMPORARY(1),
    REGULAR(2),
    ;

    companion object {
        @JvmStatic
        fun of(code: Int): MemberStatusType = values().firstOrNull { it.code == code } ?: UNREGISTERED
    }
}
