/*
 * Carries the colours and text sizes for the terms screen as parsed by UiUtil; colours stay as raw
 * strings and every field is nullable.
 */
package jp.valnerio.logic.ui

data class Terms(
    val statusBarBgColor: String?,
    val titleBgColor: String?,
    val titleTextColor: String?,
    val titleTextSize: Int?,
    val agreeBgColor: String?,
    val agreeTextColor: String?,
    val notAgreeBgColor: String?,
    val notAgreeTextColor: String?,
    val buttonTextSize: Int?,
    val contentBgColor: String?,
    val contentTextColor: String?,
    val contentTextSize: Int?,
    val scrollTextColor: String?,
    val scrollTextBgColor: String?,
    val scrollTextSize: Int?,
    val navigationBarBgColor: String?,
)
