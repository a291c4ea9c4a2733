/*
 * Maps failures to connectivity errors and provides small static helpers for strings, maps and
 * service lookup. `apply` turns an IOException whose message mentions a missing Wi-Fi network into
 * COULD_NOT_FIND_WIFI_NETWORK, and any other throwable into REQUEST_REFRESH. Decoder lookup is
 * passed straight to CodecUtil, and extractor creation returns a single DefaultExtractor. The
 * methods share no state, so they can be called in any order.
 */
package app.connectivity

import analytics.AnalyticsListener
import codec.CodecSelector
import codec.CodecUtil
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import dispatch.DispatcherFactory
import extractor.Extractor
import extractor.ExtractorFactory
import functions.ThrowableFunction
import listeners.ListenerSet
import maindispatch.AndroidDispatcherFactory
import java.io.IOException
import java.util.Arrays
import java.util.HashMap
import java.util.ServiceConfigurationError

/**
 * 通信状態の判定などを行うヘルパークラス
 */
class NetworkHelper(
    eventTime: AnalyticsListener.EventTime,
    code: Int,
    firstValue: Long,
    secondValue: Long
) : ExtractorFactory, CodecSelector, ThrowableFunction, ListenerSet.ChangeListener {

    companion object {
        @JvmStatic
        fun concatPair(prefix: String, suffix: String): String = prefix + suffix

        @JvmStatic
        fun appendPair(name: StringBuilder, uid: String, nick: String): String {
            // The caller's builder is changed in place, so the result includes its earlier
            // contents: a builder holding "a" with uid "b" and nick "c" returns "abc", and the
            // builder keeps "abc".
            name.append(uid)
            name.append(nick)
            return name.toString()
        }

        @JvmStatic
        fun concatFive(
            req: String,
            contact: String,
            nameType: String,
            middle: String,
            caller: String
        ): StringBuilder = StringBuilder(req).append(contact).append(nameType).append(middle).append(caller)

        // キーと値を一組だけ持つマップを生成
        @JvmStatic
        fun mapOf(key: String, url: String): HashMap<String, String> = HashMap<String, String>().also { it[key] = url }

        // ServiceLoader の代わりに固定のファクトリ一件を返す
        @JvmStatic
        fun loadServices(): Iterator<DispatcherFactory> {
            // The iterator yields exactly one factory. Any throwable raised while building it is
            // rethrown as ServiceConfigurationError with the same message and cause.
            return try {
                Arrays.asList<DispatcherFactory>(AndroidDispatcherFactory()).iterator()
            } catch (error: Throwable) {
                throw ServiceConfigurationError(error.message, error)
            }
        }
    }

    /**
     * All three arguments go to CodecUtil unchanged, and a DecoderQueryException from it reaches
     * the caller.
     */
    @Throws(CodecUtil.DecoderQueryException::class)
    override fun fetchItems(endpoint: String, content: Boolean, isEnabled: Boolean): List<Any?> {
        return CodecUtil.getDecoderInfos(endpoint, content, isEnabled)
    }

    // Wi-Fi ネットワーク未検出の IOException かどうかで結果を切り替える
    override fun apply(value: Any?): Any {
        // A value that is not a Throwable fails this cast and throws, so callers must pass only
        // throwables.
        val throwable = value as Throwable
        if (throwable is IOException) {
            val message = throwable.message
            // The match is case-sensitive. A null message, or any non-IOException, falls through
            // to REQUEST_REFRESH, while IOException("could not find Wi-Fi Network") gives
            // COULD_NOT_FIND_WIFI_NETWORK.
            if (message != null && message.contains("could not find Wi-Fi Network", false)) {
                return ApiConnectivityRepository.ConnectivityError.COULD_NOT_FIND_WIFI_NETWORK
            }
        }
        return ApiConnectivityRepository.ConnectivityError.REQUEST_REFRESH
    }

    /**
     * Each call builds a new array holding a new DefaultExtractor.
     */
    override fun createExtractors(): Array<Extractor> = arrayOf(DefaultExtractor())

    override fun invoke(listener: Any?) {
        // リスナーへの通知処理はなし
    }
}
