package app.location.event

/**
 * イベントデータクラス
 *
 * @param latitude 緯度
 * @param longitude 経度
 * @param contentVersion コンテンツバージョン
 * @param mapVersion マップバージョン
 */
data class LocationEvent(
    val uuid: String,
    val latitude: Double?,
    val longitude: Double?,
    val contentVersion: String?,
    val mapVersion: String?
) {
    /**
     * The version fields print as contVer and mapVer. Absent coordinates print as "null".
     */
    override fun toString(): String {
        return "FirebaseLocationEvent(" +
                "uuid=$uuid, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "contVer=$contentVersion, " +
                "mapVer=$mapVersion" +
                ")"
    }
}
