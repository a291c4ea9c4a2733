package app.url

/** [path] under this domain: the CDN domain resource ends with its slash, as the other screens concatenate it. */
fun String.joinPath(path: String): String = this + path
