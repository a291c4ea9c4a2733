/*
 * Casts to OpenChatModel.PrivateChat; public chats or other actions throw ClassCastException.
 */
package app.dashboard

import app.flux.FluxAction
import openchat.model.OpenChatModel

object ToPrivateChatCast : (FluxAction) -> OpenChatModel.PrivateChat {
    override fun invoke(action: FluxAction): OpenChatModel.PrivateChat = action as OpenChatModel.PrivateChat
}
