package app.beacon.storage

/** The settings store under the name some SDK files use. */
internal typealias SettingsStore = BbSettingsStore
