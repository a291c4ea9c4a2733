package com.fenletia.jfw2.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One authentication endpoint of the content master: its id and URL.
 */
open class RealmAuthEndpoint(
        @PrimaryKey open var id: Int = 0,
        open var endpoint: String = ""
) : RealmObject() {
    companion object {
        fun build(id: Int, endpoint: String): RealmAuthEndpoint = RealmAuthEndpoint(id, endpoint)
    }
}
