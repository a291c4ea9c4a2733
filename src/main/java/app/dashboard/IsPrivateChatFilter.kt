/*
 * True only for OpenChatModel.PrivateChat; guard ToPrivateChatCast with it so the cast succeeds.
 */
package app.dashboard

import app.flux.FluxAction
import openchat.model.OpenChatModel

object IsPrivateChatFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is OpenChatModel.PrivateChat
}
