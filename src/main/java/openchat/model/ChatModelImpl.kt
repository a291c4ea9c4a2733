/*
 * Chat model implementation, a BaseViewModel that keeps its ChatSource.
 */
package openchat.model

import chatsource.ChatSource
import app.lifecycle.ActionBus
import base.BaseViewModel

class ChatModelImpl(
    bus: ActionBus,
    val source: ChatSource
) : BaseViewModel(2), ChatModelContract
