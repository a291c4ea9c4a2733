/*
 * Declares five operations that each send one analytics event enriched with member and version
 * data. Four return MaybeCallbackObserver, matching the filtered pipelines in
 * LocationEventRepository. observeLocationEvents returns ConsumerSingleObserver.
 */
package app.location.event

import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import wifi.ConnectedSsid

interface LocationEventSource {

    /**
     * 「ヘルプデスク」イベントを送信する
     */
    fun observeHelpdesk(networkInfo: ConnectedSsid?): MaybeCallbackObserver<*>

    /**
     * 「Wi-Fiサービス説明画面」イベントを送信する
     */
    fun observeWifiServiceDescription(eventSubject: WifiServiceDescriptionScreenEvent?): MaybeCallbackObserver<*>

    /**
     * 会員情報・バージョン情報を付けてイベントを送信する
     */
    fun observeLocationEvents(screenEventSubject: AnalyticsEvent?): ConsumerSingleObserver<*>

    /**
     * 「サポート動画」イベントを送信する
     */
    fun observeSupportMovie(eventSubject: SupportMovieEvent?): MaybeCallbackObserver<*>

    /**
     * 「条件不足」イベントを送信する
     */
    fun observeConditionInsufficient(eventSubject: ConditionInsufficientEvent?): MaybeCallbackObserver<*>
}
