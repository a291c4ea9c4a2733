/*
 * Writes one of two lists inside a Realm transaction, chosen by kind. Terms are mapped from
 * TermsInfo, while auth identifiers are built from pairs of EndpointAuthIdentifierID and String.
 */
package app.repository.accesspoint

import android.util.Log
import app.config2.TermsInfo
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.realm.model.RealmAuthIdentifier
import com.fenletia.jfw2.realm.model.RealmInternetTerms
import io.realm.Realm

// Kind 0 inserts the terms; any other kind replaces the stored auth identifiers.
class SaveTermsTransaction(items: List<*>, kind: Int) : Realm.Transaction {
    private val items: List<*>
    private val kind: Int
    override fun execute(realm: Realm) {
        when (kind) {
            0 -> {
                val results = items.map { termsInfo -> RealmInternetTerms.Companion.build(termsInfo as TermsInfo) }
                realm.insert(results)
            }

            else -> {
                // Clearing first makes the list the complete new set, so an empty list leaves no
                // identifiers. The delete and the inserts commit together or not at all.
                realm.delete(RealmAuthIdentifier::class.java)
                try {
                    val authIdentifiers = items.map { item ->
                        val authIdentifierInfo = item as Pair<*, *>
                        RealmAuthIdentifier.Companion.build(
                                (authIdentifierInfo.first as EndpointAuthIdentifierID).id,
                                authIdentifierInfo.second as String
                        )
                    }
                    realm.insertOrUpdate(authIdentifiers)
                } catch (e: Exception) {
                    // Rethrowing after logging lets executeTransaction cancel, which also rolls
                    // back the delete above.
                    Log.e("", " realm error  " + Log.getStackTraceString(e))
                    throw e
                }
            }
        }
    }

    init {
        this.items = items
        this.kind = kind
    }
}
