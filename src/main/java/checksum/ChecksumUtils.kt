package checksum

/** The registration token used when none was given: the prefix followed by the screen's device id. */
object ChecksumUtils {
    fun checksum(prefix: String, id: String): String = prefix + id
}
