package app.storage

/** A source of stored contents (StorageBackedContents). */
interface ContentSource
