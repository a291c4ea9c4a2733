package app.local.content

/** The SDK's content row; the model class is LocalContents. */
typealias Contents = LocalContents
