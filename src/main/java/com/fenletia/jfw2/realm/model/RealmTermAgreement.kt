/*
 * Persists one term's agreement state, keyed by the term's integer id. build unwraps the TermId to
 * its Int value and fills all three fields.
 */
package com.fenletia.jfw2.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import term.TermId

open class RealmTermAgreement(
        @PrimaryKey open var termId:Int = 0,
        open var termAgreed:Boolean = false,
        open var termReleaseDate: Date = Date(0)

    ): RealmObject() {
    companion object {
        fun build(termId: TermId, isTarmAgreed: Boolean, termReleaseDate: Date): RealmTermAgreement = RealmTermAgreement().apply {
            this.termId = termId.value
            this.termAgreed = isTarmAgreed
            this.termReleaseDate = termReleaseDate
        }
    }
}
