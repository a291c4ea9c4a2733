package app.repository.history

import bj.c_2
import gj.b_2

/**
 * Loading and saving return b_2, while both delete operations return c_2.
 */
interface HistoryRepository {
    /**
     * 接続履歴を読み込む
     */
    fun loadHistory(): b_2<*>

    /**
     * 最後のの認証データを取得
     */
    fun latestAuth(): b_2<AuthHistoryData>

    /**
     * SSIDマスターIDに一致する履歴データを削除
     * @param ssidMasterIDs
     */
    fun deleteBySsidMasterIds(ssidMasterIDs: ArrayList<Int>): c_2

    /**
     * 履歴データのクリア
     */
    fun clearHistory(): c_2

    /**
     * Wifi履歴をRealmに登録
     */
    fun saveHistory(ssidMasterId: Int, ssid: String): b_2<*>
}
