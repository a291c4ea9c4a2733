package app.endpoint

import io.realm.RealmObject

/** Another version's member token table; RealmEndpointSource.fetchDefault reads its endpoint id. */
open class MemberToken(open var endpointId: Int = 0) : RealmObject()
