package app.local.content

/** The SDK's contents-log row; the model class is LocalContentsLog. */
typealias ContentsLog = LocalContentsLog
