/*
 * Receives the OkHttp response for a map-DB download and writes its body to a per-language file
 * under filesDir, then emits that file's path. The folder is named with userLanguageType's enum
 * name. A transport error, a non-2xx code, a missing body or a write error each end in
 * emitter.onError.
 */
package com.fenletia.jfw2.repository.map

import com.fenletia.jfw2.model.user.UserLanguageType
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import logging.Logger
import io.reactivex.SingleEmitter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 *
 * Map-DB ダウンロードのレスポンスを受け取ります。
 *
 */
internal class MapDbDownloadCallback constructor(
    private val userLanguageType: UserLanguageType,
    private val repository: MapRepositoryImpl,
    val emitter: SingleEmitter<String>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // エラーを通知、リカバリは実施しない。
        emitter.onError(e)

    }

    override fun onResponse(call: Call, response: Response) {

        // Closing the response before returning releases its connection. The error message carries
        // the status code, for example "map db download failed : 404".
        if (!response.isSuccessful) {
            response.close()
            // エラーを通知、リカバリは実施しない。
            emitter.onError(IOException("map db download failed : ${response.code}"))
            return
        }

        Logger.info("map db download success")

        response.body?.let {
            val input = it.byteStream()
            try {
                val outputFilePath = "${repository.context.filesDir.path}/${userLanguageType.name}"
                // mkdir's result is ignored, so a folder that already exists is reused.
                File(outputFilePath).mkdir()
                val outputFileName = "$outputFilePath/location.sqlite3"
                val output = FileOutputStream(outputFileName)

                output.use {
                    // The whole body is buffered in memory and then written in one call. The
                    // initial buffer holds at least DEFAULT_BUFFER_SIZE bytes.
                    val baos = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, input.available()))
                    input.copyTo(baos)
                    output.write(baos.toByteArray())
                }

                emitter.onSuccess(outputFileName)
            } catch (err: Exception) {
                Logger.error("map db output error : $err")
                // エラーを通知、リカバリは実施しない。
                emitter.onError(err)
            } finally {
                // The body is closed whether or not the write succeeded.
                it.close()
            }

        }?: run {
            // エラーを通知、リカバリは実施しない。
            emitter.onError(Exception())
        }
    }
}
