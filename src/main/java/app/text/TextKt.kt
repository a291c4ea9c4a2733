package app.text

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Returns [text] with each occurrence of [highlight] shown in red (the permission screens' header
 * marks the words the user must act on).
 */
fun register(text: CharSequence, highlight: String): CharSequence {
    val spannable = SpannableString(text)
    if (highlight.isEmpty()) return spannable
    var start = text.indexOf(highlight)
    while (start >= 0) {
        spannable.setSpan(ForegroundColorSpan(Color.RED), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf(highlight, start + highlight.length)
    }
    return spannable
}

/** This text followed by [other], shown in red (the permission dialog's header appends its "_red" parts). */
fun CharSequence.append(other: CharSequence): CharSequence =
    TextUtils.concat(this, register(other, other.toString()))
