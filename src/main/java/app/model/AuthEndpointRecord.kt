package app.model

import app.wifi.EndPointInfo
import io.realm.RealmObject

/** RealmObject: 認証タイプコードとエンドポイントIDの組 */
open class AuthEndpointRecord constructor(
        /** 認証タイプコード */
        override var authTypeCd: Int = 0,

        /** エンドポイントID */
        override var endpointId: Int = 0

) : RealmObject(), EndPointInfo
