/*
 * Flux action with two marker variants, public chat and private chat.
 */
package openchat.model

import app.flux.FluxAction

abstract class OpenChatModel : FluxAction {
    class PublicChat : OpenChatModel()

    class PrivateChat : OpenChatModel()
}
