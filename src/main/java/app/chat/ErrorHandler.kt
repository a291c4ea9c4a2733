/*
 * Maps a Throwable to a result chosen by handlerId: id 0 yields an AuthResult, and any other id
 * logs the error and yields false.
 */
package app.chat

import apierror.ApiException
import authresult.AuthResult
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import events.ListenerList as ListenerRegistry
import functions.Mapper
import logging.Logger as AppLogger
import media.LoadInfo
import media.MediaData

class ErrorHandler(val handlerId: Int) : ListenerRegistry.ChangeListener, Mapper {

    /**
     * Only handlerId is kept; the event, load and media arguments are dropped.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, loadInfo: LoadInfo, mediaData: MediaData, handlerId: Int) : this(handlerId)

    override fun apply(value: Any?): Any {
        when (handlerId) {
            0 -> {
                val error = value as Throwable
                // The first flag is true only when the error is an ApiException, with an empty
                // list and the identifier OTHER.
                return AuthResult(error is ApiException, emptyList(), EndpointAuthIdentifierID.OTHER)
            }
            else -> {
                val error = value as Throwable
                AppLogger.log(error.toString(), "レスポンスが文字列でない")
                return false
            }
        }
    }

    override fun invoke(listener: Any?) {
        // リスナーには何も通知しない
        listener as PlaybackListener
    }
}
