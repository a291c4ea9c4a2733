package text

/** Normalises a fetched page before it is compared with the success page: line breaks and outer blanks dropped. */
object ContentValuesMapper {
    fun normalize(value: String): String = value.replace("\r", "").replace("\n", "").trim()
}
