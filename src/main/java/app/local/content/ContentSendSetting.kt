package app.local.content

/** The SDK's content send-setting row; the model class is LocalContentSendSetting. */
typealias ContentSendSetting = LocalContentSendSetting
