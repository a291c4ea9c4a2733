/*
 * Holds stateless static helpers: hash combining, reading a cursor column that must not be null,
 * string and builder concatenation, and fixed index-to-name mappings.
 */
package app.utils

import android.database.Cursor

/**
 * 文字列連結などの共通ヘルパー
 */
class AppHelpers {

    /**
     * combineHash adds Long.hashCode (value xor value>>>32) to result and multiplies, so value 5,
     * result 1, multiplier 31 gives (5+1)*31 = 186. Int overflow wraps silently.
     */
    companion object {
        // ハッシュ値の合成
        @JvmStatic
        fun combineHash(value: Long, result: Int, multiplier: Int): Int =
            (value.hashCode() + result) * multiplier

        // カーソルから列の文字列を取得（null は例外）
        @JvmStatic
        fun getString(cursor: Cursor, columnName: String, identifier: String): String {
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException. The
            // identifier is used only in the null message.
            val value = cursor.getString(cursor.getColumnIndexOrThrow(columnName))
            // A SQL NULL in the column becomes a NullPointerException reading "<identifier> must
            // not be null".
            return value ?: throw NullPointerException("$identifier must not be null")
        }

        // 文字列連結ヘルパー
        @JvmStatic
        fun concatStrings(base: String, business: String, receiver: String): String = base + business + receiver

        @JvmStatic
        fun concat(base: String, value: Int): String = base + value

        @JvmStatic
        fun concat(base: String, read: Int, separator: String, writeOnly: Int): String =
            base + read + separator + writeOnly

        /**
         * A null value is appended as the text "null".
         */
        @JvmStatic
        fun concatObject(base: String, value: Any?): String = base + value

        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean, suffix: Char): String {
            // The flag is written as "true" or "false" into the caller's builder, so "x" with true
            // and ';' returns "xtrue;" and the builder keeps it.
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun buildString(initial: String, number: Int, keyName: String): StringBuilder =
            StringBuilder(initial).append(number).append(keyName)

        // インデックス値から画面種別名を取得
        @JvmStatic
        fun getTypeName(index: Int): String {
            // Only 1 and 2 have names. Any other index throws a NullPointerException with no
            // message.
            return when (index) {
                1 -> "ChatroomInfo"
                2 -> "UserProfile"
                else -> throw NullPointerException()
            }
        }

        // ステータス名取得
        @JvmStatic
        fun getStatusName(index: Int): String {
            return when (index) {
                // Index 0 and any unknown index both return the four-letter string "null", not a
                // null reference.
                0 -> "null"
                1 -> "NONE"
                2 -> "ADDING"
                3 -> "REMOVING"
                else -> "null"
            }
        }
    }
}
