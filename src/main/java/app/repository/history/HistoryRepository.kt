package app.repository.history

import com.fenletia.jfw2.realm.model.RealmAuthHistory
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Loading and saving return Single, while both delete operations return Completable.
 */
interface HistoryRepository {
    /**
     * 接続履歴を読み込む
     */
    fun loadHistory(): Single<List<RealmAuthHistory>>

    /**
     * 最後のの認証データを取得
     */
    fun latestAuth(): Single<List<Int>>

    /**
     * SSIDマスターIDに一致する履歴データを削除
     * @param ssidMasterIDs
     */
    fun deleteBySsidMasterIds(ssidMasterIDs: ArrayList<Int>): Completable

    /**
     * 履歴データのクリア
     */
    fun clearHistory(): Completable

    /**
     * Wifi履歴をRealmに登録
     */
    fun saveHistory(ssidMasterId: Int, jsonCaptivePortalAuth: String?): Single<Unit>
}
