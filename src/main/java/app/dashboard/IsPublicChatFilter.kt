/*
 * True only for OpenChatModel.PublicChat; guard ToPublicChatCast with it so the cast succeeds.
 */
package app.dashboard

import app.flux.FluxAction
import openchat.model.OpenChatModel

object IsPublicChatFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is OpenChatModel.PublicChat
}
