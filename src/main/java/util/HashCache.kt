/*
 * Holds a cache field and provides a static string hasher. The field is either an object built
 * from c_2.h with minute units or a string supplied by the caller. hashString first tries a
 * library call. If that call throws, it computes a lowercase hex MD5 locally, and if that also
 * fails it returns an empty string.
 */
package util

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import ko.k_2
import jo.c_2

class HashCache {
    /**
     * Typed Any because the two constructors store unrelated types, so callers must check the type
     * before using it.
     */
    val cache: Any

    constructor() {
        this.cache = k_2(c_2.h, TimeUnit.MINUTES)
    }

    constructor(value: String) {
        this.cache = value
    }

    companion object {
        @JvmStatic
        fun hashString(value: String): String? {
            var hashed: String? = ""
            try {
                // On success this result is returned as given, without the hex formatting the
                // fallback applies.
                hashed = com.ironsource.sdk.utils.c_2.a(value)
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall back to a hex-encoded MD5 digest computed locally
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    // Uses the platform default charset, so non-ASCII input can hash differently
                    // where defaults differ.
                    digest.update(value.toByteArray(Charset.defaultCharset()))
                    val result = digest.digest()
                    val sb = StringBuilder()
                    for (b in result) {
                        // Masking with 0xFF turns a signed byte such as -1 into 255, which gives
                        // "ff" instead of the sign-extended "ffffffff".
                        var tmp = Integer.toHexString(b.toInt() and 0xFF)
                        // Pads single hex digits, so byte 10 becomes "0a" and a 16-byte digest
                        // always yields 32 characters.
                        if (tmp.length < 2) tmp = "0$tmp"
                        sb.append(tmp)
                    }
                    hashed = sb.toString()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    hashed = ""
                }
            }

            return hashed
        }
    }
}
