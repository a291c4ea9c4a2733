/*
 * A Runnable that picks one of four calls by index and feeds it param1 to param3, after casting
 * each param to the type that call needs.
 */
package task

import androidx.lifecycle.LiveData
import com.inmobi.media.g6_2
import com.inmobi.media.pd_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.s_2
import jp.valnerio.manager.t_2
import org.json.JSONObject

class TaskRunner(
    private val index: Int,
    private val param1: Any?,
    private val param2: Any?,
    private val param3: Any?
): Runnable {
    /**
     * A param of the wrong type throws ClassCastException only when run executes, not at
     * construction.
     */
    override fun run() {
        when(index) {
            0 -> {
                val params = param1 as ViewOperation.Params
                val operation = param2 as ViewOperation
                val callback = param3 as OperationCallback
                // Index 0 unpacks the Params pair into its first and second values and passes the
                // callback along.
                operation.perform(params.first, params.second, callback)
            }
            1 -> g6_2.a(
                param1 as g6_2,
                param2 as String,
                param3 as String
            )
            2->{
                pd_2.b(
                    param1 as InMobiUnifiedIdInterface,
                    param2 as JSONObject,
                    param3 as Error
                )
            }
            else -> {
                // Any index other than 0, 1 or 2, negative ones included, lands in this branch.
                val workManager = param1 as an.o_2
                val req = param2 as androidx.work.o_2
                val manager = param3 as BbManager
                val data: LiveData<*> = workManager.Y(req.a)
                data.f(t_2(s_2(manager, 0), 0))
            }
        }
    }
}
