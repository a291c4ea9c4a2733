package ad;

/**
 * Failure categories carried by AdException and shown in test-mode toasts.
 */
public enum AdErrorReason {
    //パラメータが不正
    PARAM,
    //ネットワークの認証に失敗
    AUTHORITY,
    //レスポンス異常
    RESPONSE,
    //ネットワーク未設定
    NETWORK_NOT_READY,
    //ネットワーク異常
    NETWORK,
    //未知のエラー
    UNKNOWN,
    //広告準備未完了
    AD_NOT_READY,
    //広告未配信
    NOT_DELIVERY_AD,
    //表示タイムアウト
    SHOW_TIMEOUT,
    //アクセス権限なし
    PERMISSION;

}
