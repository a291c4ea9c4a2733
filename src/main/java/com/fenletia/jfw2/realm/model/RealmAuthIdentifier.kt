package com.fenletia.jfw2.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Identifier text of one endpoint auth type (EndpointAuthIdentifierID id).
 */
open class RealmAuthIdentifier(
        @PrimaryKey open var id: Int = 0,
        open var identifier: String = ""
) : RealmObject() {
    companion object {
        fun build(id: Int, identifier: String): RealmAuthIdentifier = RealmAuthIdentifier(id, identifier)
    }
}
