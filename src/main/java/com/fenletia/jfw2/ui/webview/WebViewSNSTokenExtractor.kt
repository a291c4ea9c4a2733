package com.fenletia.jfw2.ui.webview

class WebViewSNSTokenExtractor(html: String) {

    var text = html
    private val crlf: String = System.getProperty("line.separator")!!

    /**
     * Backslashes are stripped last, after the escapes that contain them have been converted.
     */
    init {
        text = text.replace("\\n", crlf)
        text = text.replace("\\u003C", "<")
        text = text.replace("\\t", " ")
        text = text.replace("\\", "")
    }

    companion object
}
