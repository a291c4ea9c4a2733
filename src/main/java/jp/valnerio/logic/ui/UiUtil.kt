/*
 * Reads the bundled bbui.json asset on each call and turns it into a UiModel. The whole text is
 * parsed as one JSON object. The "terms" and "rich_push" objects are then read key by key through
 * JsonUtil, and the values are packed into Terms and RichPush. Any exception along the way makes
 * the call return null instead of a partial model, whether it comes from a missing asset,
 * malformed JSON or a missing section object.
 */
package jp.valnerio.logic.ui

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONObject
import util.JsonUtil

internal class UiUtil {
    companion object {
        const val TAG = "UiUtil"

        /**
         * UIファイル
         */
        const val UI_FILE_NAME = "bbui.json"

        /**
         * json形式のUIをパースします。
         *
         * @param context コンテキスト
         */
        internal fun parseJsonIfNeeds(context: Context): UiModel? {

            // UIのJsonファイルをasset形式から読み出す
            val assets = context.resources.assets
            // Catching Exception covers IOException from open and JSONException from
            // getJSONObject, so one absent section discards both sections, not only the missing
            // one.
            try {
                // use closes the reader both on the non-local return below and when parsing
                // throws.
                assets.open(UI_FILE_NAME).bufferedReader().use {
                    val jsonStr = it.readText()
                    // The whole file must be a JSON object at top level; an array or an empty file
                    // throws here and the function yields null.
                    val jsonObject = JSONObject("$jsonStr")

                    // 「利用規約」の解析
                    val terms = jsonObject.getJSONObject("terms")
                    // Colour values are kept as the strings given in the file; nothing here checks
                    // their format.
                    val statusBarBgColor = JsonUtil.optStringOrNull(terms, "status_bar_bg_color")
                    val titleBgColor = JsonUtil.optStringOrNull(terms, "title_bg_color")
                    val titleTextColor = JsonUtil.optStringOrNull(terms, "title_text_color")
                    // Text sizes go through the int reader; every other key in this section is
                    // read as a string.
                    val titleTextSize = JsonUtil.optIntOrNull(terms, "title_text_size")
                    val agreeBgColor = JsonUtil.optStringOrNull(terms, "agree_bg_color")
                    val agreeTextColor = JsonUtil.optStringOrNull(terms, "agree_text_color")
                    val notAgreeBgColor = JsonUtil.optStringOrNull(terms, "not_agree_bg_color")
                    val notAgreeTextColor = JsonUtil.optStringOrNull(terms, "not_agree_text_color")
                    val buttonTextSize = JsonUtil.optIntOrNull(terms, "button_text_size")
                    val contentBgColor = JsonUtil.optStringOrNull(terms, "content_bg_color")
                    val contentTextColor = JsonUtil.optStringOrNull(terms, "content_text_color")
                    val contentTextSize = JsonUtil.optIntOrNull(terms, "content_text_size")
                    val scrollTextColor = JsonUtil.optStringOrNull(terms, "scroll_text_color")
                    val scrollTextBgColor = JsonUtil.optStringOrNull(terms, "scroll_text_bg_color")
                    val scrollTextSize = JsonUtil.optIntOrNull(terms, "scroll_text_size")
                    val navigationBarBgColor = JsonUtil.optStringOrNull(terms, "navigation_bar_bg_color")
                    val termsStructure = Terms(
                        statusBarBgColor = statusBarBgColor,
                        titleBgColor = titleBgColor,
                        titleTextColor = titleTextColor,
                        titleTextSize = titleTextSize,
                        agreeBgColor = agreeBgColor,
                        agreeTextColor = agreeTextColor,
                        notAgreeBgColor = notAgreeBgColor,
                        notAgreeTextColor = notAgreeTextColor,
                        buttonTextSize = buttonTextSize,
                        contentBgColor = contentBgColor,
                        contentTextColor = contentTextColor,
                        contentTextSize = contentTextSize,
                        scrollTextColor = scrollTextColor,
                        scrollTextBgColor = scrollTextBgColor,
                        scrollTextSize = scrollTextSize,
                        navigationBarBgColor = navigationBarBgColor,
                    )

                    // リッチプッシュの解析
                    val richPush = jsonObject.getJSONObject("rich_push")
                    val richPushStatusBarBgColor = JsonUtil.optStringOrNull(richPush, "status_bar_bg_color")
                    val richPushCloseBgColor = JsonUtil.optStringOrNull(richPush, "close_bg_color")
                    val richPushCloseTextColor = JsonUtil.optStringOrNull(richPush, "close_text_color")
                    val richPushButtonTextSize = JsonUtil.optIntOrNull(richPush, "button_text_size")
                    val richPushNavigationBarBgColor =
                        JsonUtil.optStringOrNull(richPush, "navigation_bar_bg_color")
                    // RichPush is built positionally, so this argument order must match its
                    // constructor; swapping two of the colour strings would still compile.
                    val richPushStructure = RichPush(
                        richPushStatusBarBgColor,
                        richPushCloseBgColor,
                        richPushCloseTextColor,
                        richPushButtonTextSize,
                        richPushNavigationBarBgColor,
                    )

                    // On success both sections are non-null; null from this function only means
                    // that reading or parsing failed.
                    return UiModel(termsStructure, richPushStructure)
                }
            } catch (e: Exception) {
                // ファイルが読み込めない場合はnullを返す
                return null
            }
        }
    }
}
