/*
 * Room entity for the DATABASE_VERSIONS table, with one row per ID recording a version code and
 * its last-update time. Both are kept as plain strings, and this class does no parsing or
 * comparison.
 */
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
        tableName = "DATABASE_VERSIONS"
)
data class DatabaseVersions(

        @PrimaryKey
        @ColumnInfo(name = "ID")
        val ID: Int,

        @ColumnInfo(name = "VERSION_CODE")
        val versionCode: String,

        @ColumnInfo(name = "LAST_UPDATED_AT")
        val lastUpdate: String

)
