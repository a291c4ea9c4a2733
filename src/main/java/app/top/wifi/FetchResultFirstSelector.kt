package app.top.wifi

import com.fenletia.jfw2.model.map.AccessPointFetchResult

object FetchResultFirstSelector : Function1<AccessPointFetchResult, Any?> {
    override fun invoke(p1: AccessPointFetchResult): Any? {
        // Selects pinsWithDetail and widens the result to Any?.
        return p1.pinsWithDetail
    }
}
