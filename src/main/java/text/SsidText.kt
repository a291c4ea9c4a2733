package text

/**
 * The SSID as WifiInfo reports it, in the form the managed SSID list uses: a UTF-8 name comes
 * quoted and is given without its quotes; any other SSID comes as a string of hex digits, given
 * as is.
 */
fun String.toHexString(): String =
    if (length >= 2 && startsWith("\"") && endsWith("\"")) substring(1, length - 1) else this
