/*
 * Receives a successful App Set ID lookup, logs the ID and its scope, and passes both to the
 * wrapped callback in (scope, id) order, the same (Int, String) shape that UserIdUpdater accepts.
 */
package jp.valnerio.manager

import android.util.Log
import com.google.android.gms.appset.AppSetIdInfo

class AppSetIdSuccessCallback(
    private val callback: ((Int, String) -> Unit)
) : ((AppSetIdInfo) -> Unit) {
    override operator fun invoke(appSetIdInfo: AppSetIdInfo) {
        // 成功時の処理
        val scope: Int = appSetIdInfo.scope
        val appSetId: String = appSetIdInfo.id
        Log.v("Manager", "getAppSetID success AppSetID: " + appSetId + "  scope:" + scope)
        callback(scope, appSetId)
    }
}
