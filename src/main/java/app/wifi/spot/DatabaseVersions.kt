package app.wifi.spot

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * クライアントアプリから確認されたWiFiスポットデータベースバージョンを管理する
 *
 * @property ID クライアントアプリから確認されたWiFiスポットデータベースバージョンID
 * @property versionCode WiFiスポットデータベースバージョン
 * @property lastUpdate 最終更新日時
 */
@Entity(
        tableName = "database_versions"
)
/**
 * Room entity. versionCode and lastUpdate are both stored as text, not as numbers or dates.
 */
data class DatabaseVersions(

        @PrimaryKey
        @ColumnInfo(name = "database_version_id")
        val ID: Int,

        @ColumnInfo(name = "version_code")
        val versionCode: String,

        @ColumnInfo(name = "last_update")
        val lastUpdate: String

)
