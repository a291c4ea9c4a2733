package style

/** How the SDK's dialog is shown: a normal alert or a content popup. */
enum class DialogStyle : java.io.Serializable {
    NORMAL,
    POPUP
}
