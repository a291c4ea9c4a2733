/*
 * Exposes an empty items list, calling storageManager.prepare() once during construction.
 */
package app.storage

import app.storage.core.StorageManager

class StorageBackedContents(storageManager: StorageManager) : ContentSource {

    val items: Iterable<Any> = emptyList<Any>().also {
        storageManager.prepare()
    }

}
