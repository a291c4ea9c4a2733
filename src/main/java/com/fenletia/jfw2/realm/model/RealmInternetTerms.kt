package com.fenletia.jfw2.realm.model

import app.config2.TermsInfo
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Internet terms of one service category: display name and URL.
 */
open class RealmInternetTerms(
        @PrimaryKey override var categoryCd: Int = 0,
        override var internetTermsName: String = "",
        override var internetTermsUrl: String = ""
) : RealmObject(), TermsInfo {
    companion object {
        fun build(termsInfo: TermsInfo): RealmInternetTerms =
                RealmInternetTerms(termsInfo.categoryCd, termsInfo.internetTermsName, termsInfo.internetTermsUrl)
    }
}
