/*
 * Groups the terms and rich-push styles parsed from one UI file.
 */
package jp.valnerio.logic.ui

data class UiModel(
    val terms: Terms?,
    val richPush: RichPush?
)
