/*
 * Maps any PrivateChat to null and ignores the chat's contents entirely.
 */
package app.dashboard

import openchat.model.OpenChatModel

object NullPrivateChatMapper : (OpenChatModel.PrivateChat) -> Any? {
    override fun invoke(cls: OpenChatModel.PrivateChat) = null
}
