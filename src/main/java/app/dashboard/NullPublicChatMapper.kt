/*
 * Maps every PublicChat to null and never reads the chat it is given.
 */
package app.dashboard

import openchat.model.OpenChatModel

object NullPublicChatMapper : (OpenChatModel.PublicChat) -> Any? {
    override fun invoke(chat: OpenChatModel.PublicChat) = null
}
