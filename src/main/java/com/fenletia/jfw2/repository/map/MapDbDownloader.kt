/*
 * On subscription, builds a GET request for the given URL and enqueues it on the repository's
 * OkHttp client. The download therefore runs asynchronously, and MapDbDownloadCallback later
 * completes the same emitter with a file path or an error.
 */
package com.fenletia.jfw2.repository.map

import com.fenletia.jfw2.model.user.UserLanguageType
import okhttp3.Request
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * 指定のURLからMap-DBのダウンロードをリクエストします。
 *
 */
internal class MapDbDownloader constructor(
    private val url: String,
    private val repository: MapRepositoryImpl,
    private val userLanguageType: UserLanguageType
) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {

        val request = Request.Builder()
            .url(url)
            .build()

        repository.httpClient
            .newCall(request).enqueue(
                MapDbDownloadCallback(userLanguageType, repository, emitter))
    }
}
