package app.storage.core

/** Storage that must be prepared before its contents are read. */
interface StorageManager {
    fun prepare()
}
