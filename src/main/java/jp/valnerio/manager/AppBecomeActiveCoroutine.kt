/*
 * Runs when the app becomes active: it may store the user agent, then queues log sending and runs
 * periodic tasks through BbManager.
 */
package jp.valnerio.manager

import app.beacon.storage.BeaconDatabase
import app.beacon.storage.SdkConfigStore
import app.util.LibraryUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Appが起動もしくは、バッググラウンドからフォアグラウンドになった時の処理
 */
internal class AppBecomeActiveCoroutine(private val manager: BbManager) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // ユーザーエージェント保存
        val config = SdkConfigStore.instance.loadConfig()
        // Only a flag of exactly 1 records the user agent; any other value leaves the stored tag
        // unchanged.
        if (config.recordUseragentFlg == 1) {
            BeaconDatabase.getInstance().tag = LibraryUtil.getUserAgent(manager.context)
        }
        // ログ送信をエンキュー
        manager.enqueueSendLog()

        // 定期実行タスクの実行
        manager.runPeriodicTasks(true)
    }
}
