/*
 * Names the six regions by the integer code used in JSON and pairs each with a string resource for
 * its display name; a Moshi adapter turns codes into values.
 */
package com.fenletia.jfw2.model

import com.fenletia.jw2.R
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

enum class RegionCategory(val code: Int, val nameRes: Int) {
    HOKKAIDO_TOUHOKU(1, R.string.region_01),
    KANTO(2, R.string.region_02),
    CHUBU(3, R.string.region_03),
    KANSAI(4, R.string.region_04),
    CHUGOKU_SHIKOKU(5, R.string.region_05),
    KYUSHU_OKINAWA(6, R.string.region_06),
    ;

    class JsonAdapter {
        /**
         * Codes run from 1 to 6, so a code of 0 throws JsonDataException.
         */
        @FromJson
        fun fromJson(code: Int) = values().firstOrNull { it.code == code } ?: throw JsonDataException("Unknown RegionCategory: $code")

        @ToJson
        fun toJson(regionCategory: RegionCategory): Int {
            throw UnsupportedOperationException()
        }
    }
}
