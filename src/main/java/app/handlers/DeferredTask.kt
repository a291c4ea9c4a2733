/*
 * Runs one of two deferred actions chosen by kind, holding its three arguments untyped and casting
 * them only when run executes.
 */
package app.handlers

import android.content.Context
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.qe_2
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.p_2
import work.WorkManagerRef

class DeferredTask(
        val kind: Int,
        val first: Any?,
        val second: Any?,
        val third: Any?
        ): Runnable {

    override fun run(): Unit = when(kind) {
        0 -> {
            qe_2.a(first as AdConfig.WebAssetCacheConfig, second as qe_2, third as Context)
        }
        else -> {
            // Any kind other than 0 reads first, second and third as WorkManagerRef, request and
            // BbManager, then observes that request's work-info LiveData forever.
            val workManager = first as WorkManagerRef
            val request: androidx.work.u_2 = second as androidx.work.o_2
            val manager = third as BbManager
            workManager.getWorkInfoLiveData(request.a)
                    .observeForever(p_2(jp.valnerio.manager.o_2(manager), 0))
        }
    }
}
