package app.utils

import analytics.AnalyticsListener
import android.database.Cursor
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.inmobi.media.e5_2
import com.inmobi.media.ib_2
import components.ComponentContainer
import components.ComponentFactory
import functions.ThrowableFunction
import kotlin.jvm.internal.j_2
import kotlin.jvm.internal.n_2
import kotlin.jvm.internal.y_2
import listeners.ListenerSet
import pairs.Pair2
import reflection.PropertyRef
import twitter4j.conf.Configuration
import java.util.concurrent.TimeUnit

/**
 * 文字列連結などの共通ヘルパーと各種コールバック実装
 */
class AppHelpers(
    eventTime: AnalyticsListener.EventTime,
    code: Int,
    firstValue: Long,
    secondValue: Long
) : ComponentFactory, ThrowableFunction, ListenerSet.ChangeListener {

    companion object {
        // ハッシュ値の合成
        @JvmStatic
        fun combineHash(value: Long, result: Int, multiplier: Int): Int =
            (value.hashCode() + result) * multiplier

        // 時間値をミリ秒に変換して生成
        @JvmStatic
        fun toTimedValue(unit: TimeUnit, value: Long, valueName: String): com.applovin.impl.sdk.c.b_2 =
            com.applovin.impl.sdk.c.b_2.a(valueName, unit.toMillis(value))

        // 引数の数を検証してから指定位置の要素を取得
        @JvmStatic
        fun checkArgsAndGet(function: zzbl, count: Int, args: List<Any?>, index: Int): Any? {
            // The args[index] lookup runs only after this check returns. An index outside args
            // still throws IndexOutOfBoundsException.
            zzh.zzh(function.name, count, args)
            return args[index]
        }

        // カーソルから列の文字列を取得（null は例外）
        @JvmStatic
        fun getString(cursor: Cursor, columnName: String, identifier: String): String {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so
            // a missing column fails before any value is read.
            val value = cursor.getString(cursor.getColumnIndexOrThrow(columnName))
            j_2.e(value, identifier)
            return value
        }

        // 文字列連結ヘルパー
        @JvmStatic
        fun concat(base: String, business: String, receiver: String): String = base + business + receiver

        /**
         * The Int is appended in decimal, e.g. "id=" and 42 give "id=42".
         */
        @JvmStatic
        fun concat(base: String, value: Int): String = base + value

        /**
         * Both numbers are appended in decimal, e.g. "r", 3, "/", 7 gives "r3/7".
         */
        @JvmStatic
        fun concat(base: String, read: Int, separator: String, writeOnly: Int): String =
            base + read + separator + writeOnly

        /**
         * A null value is appended as the text "null", e.g. "x=" and null give "x=null".
         */
        @JvmStatic
        fun concatMulti(base: String, value: Any?): String = base + value

        /**
         * This appends to the caller's builder, so the added text stays there. The result is the
         * whole builder content, e.g. "a", true, ';' gives "atrue;".
         */
        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean, suffix: Char): String {
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        // REST のベース URL にパスと ID を付けた URL を生成
        @JvmStatic
        fun buildUrl(config: Configuration, builder: StringBuilder, path: String, id: Long): String {
            // Nothing is inserted between base URL, path and id, so path must carry its own
            // separators. Any earlier builder content stays in front.
            builder.append(config.restBaseURL)
            builder.append(path)
            builder.append(id)
            return builder.toString()
        }

        /**
         * This returns the builder rather than a String so callers can keep appending.
         */
        @JvmStatic
        fun buildString(initial: String, number: Int, keyName: String): StringBuilder =
            StringBuilder(initial).append(number).append(keyName)

        // プロパティ参照を生成
        @JvmStatic
        fun clazz(owner: Class<*>, name: String, signature: String): PropertyRef =
            y_2.b(n_2(owner, name, signature))

        // InMobi コントローラのキーを取得して e5_2 に渡す
        @JvmStatic
        fun requestProfileWakeUp(identifier: String, logger: e5_2, message: String) {
            val key: String = com.inmobi.ads.controllers.a_2.k()
            j_2.e(key, identifier)
            logger.b(key, message)
        }

        // 値の null を検証してから e5_2 に渡す
        @JvmStatic
        fun sendPagePayload(
            value: String,
            identifier: String,
            source: ib_2,
            suffix: String,
            logger: e5_2,
            tag: String
        ) {
            // value goes only to the check and is not passed on. Only tag and the source/suffix
            // result reach logger.c.
            j_2.e(value, identifier)
            logger.c(tag, j_2.k(source, suffix))
        }

        // インデックス値から画面種別名を取得
        @JvmStatic
        fun getTypeName(index: Int): String {
            // Only 1 and 2 have names. Any other index throws NullPointerException rather than
            // giving a default.
            return when (index) {
                1 -> "ChatroomInfo"
                2 -> "UserProfile"
                else -> throw NullPointerException()
            }
        }

        // ステータス名取得
        @JvmStatic
        fun getStatusName(index: Int): String {
            // Index 0 and every unmapped index give the literal text "null", not a null reference.
            return when (index) {
                0 -> "null"
                1 -> "NONE"
                2 -> "ADDING"
                3 -> "REMOVING"
                else -> "null"
            }
        }
    }

    override fun create(container: ComponentContainer): Any? = FirebaseMessagingRegistrar.a(container)

    /**
     * This ignores value and returns a new Pair2 of false and an empty string.
     */
    override fun apply(value: Any): Any = Pair2(false, "")

    override fun invoke(listener: Any?) {
        // リスナーへの通知処理はなし
    }
}
