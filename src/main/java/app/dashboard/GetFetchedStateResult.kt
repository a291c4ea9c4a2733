/*
 * Returns the AccessPointFetchResult held by a fetched access-point state, the type
 * StateStreamAcceptFetchResultRef accepts.
 */
package app.dashboard

import app.mapdata.AccessPointState
import com.fenletia.jfw2.model.map.AccessPointFetchResult
import kotlin.jvm.internal.Lambda

object GetFetchedStateResult : Lambda<AccessPointFetchResult>(1), Function1<AccessPointState.FetchedState, AccessPointFetchResult> {
    override fun invoke(p1: AccessPointState.FetchedState) = p1.result
}
