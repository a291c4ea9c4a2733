/*
 * Casts to OpenChatModel.PublicChat; private chats or other actions throw ClassCastException.
 */
package app.dashboard

import app.flux.FluxAction
import openchat.model.OpenChatModel

object ToPublicChatCast : (FluxAction) -> OpenChatModel.PublicChat {
    override fun invoke(action: FluxAction): OpenChatModel.PublicChat = action as OpenChatModel.PublicChat
}
