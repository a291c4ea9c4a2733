/*
 * Defines ten venue categories, each with an integer code, a string resource for its label and a
 * gray icon drawable. Two lookups resolve a code: codeOf for map pins and the Moshi adapter for
 * parsed JSON. Both reject codes outside 1 to 10.
 */
package com.fenletia.jfw2.model

import com.fenletia.jw2.R
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

enum class ServiceCategory(val code: Int, val nameRes: Int, val iconRes: Int) {
    AIRPORT(1, R.string.top_wifi_list_refine_industry_02, R.drawable.icon_airport_gray),
    RAILWAY(2, R.string.top_wifi_list_refine_industry_03, R.drawable.icon_train_gray),
    TOWN(3, R.string.top_wifi_list_refine_industry_05, R.drawable.icon_city_gray),
    SHOPPING(4, R.string.top_wifi_list_refine_industry_01, R.drawable.icon_shopping_gray),
    CAFE_RESTAURANT(5, R.string.top_wifi_list_refine_industry_06, R.drawable.icon_cafe_gray),
    HOTEL(6, R.string.top_wifi_list_refine_industry_07, R.drawable.icon_hotel_gray),
    OTHER(7, R.string.top_wifi_list_refine_industry_10, R.drawable.icon_category_other_gray),
    BUS(8, R.string.top_wifi_list_refine_industry_04, R.drawable.icon_bus_gray),
    SPORT(9, R.string.top_wifi_list_refine_industry_08, R.drawable.icon_sports_gray),
    LEISURE(10, R.string.top_wifi_list_refine_industry_09, R.drawable.icon_leisure_gray),
    ;

    companion object {
        /** The category of a map pin's business code; an unknown code throws, as the JSON adapter does. */
        fun codeOf(code: Int) = values().first { it.code == code }
    }

    class JsonAdapter {
        /**
         * Unlike codeOf, where first throws NoSuchElementException, this lookup throws
         * JsonDataException so that Moshi reports a data error; for example, a code of 11 fails
         * here.
         */
        @FromJson
        fun fromJson(code: Int) = values().firstOrNull { it.code == code } ?: throw JsonDataException("Unknown ServiceCategory: $code")

        @ToJson
        fun toJson(serviceCategory: ServiceCategory): Int {
            throw UnsupportedOperationException()
        }
    }
}
