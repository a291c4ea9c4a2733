package app.top.wifi

import com.fenletia.jfw2.model.map.AccessPointFetchResult

object FetchResultSecondSelector : Function1<AccessPointFetchResult, Any?> {
    override fun invoke(p1: AccessPointFetchResult): Any? {
        // Selects usedQueryType and widens it to Any?, like the first selector.
        return p1.usedQueryType
    }
}
