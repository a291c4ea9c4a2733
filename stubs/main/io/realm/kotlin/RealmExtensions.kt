// Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin): reified where() and delete().
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)

inline fun <reified T : RealmModel> Realm.delete() = this.delete(T::class.java)
