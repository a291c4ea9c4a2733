/*
 * Groups optional colour strings and a button text size, each nullable.
 */
package jp.valnerio.logic.ui

data class RichPush(
    val statusBarBgColor: String?,
    val closeBgColor: String?,
    val closeTextColor: String?,
    val buttonTextSize: Int?,
    val navigationBarBgColor: String?,
)
