/*
 * Holds entries in a map that iterates from the least to the most recently accessed.
 */
package cache

import java.util.LinkedHashMap

class LruCache<K : Any, V : Any> {
    // アクセス順を保持するリンクされたハッシュマップ
    val map = LinkedHashMap<K, V>(0, 0.75f, true)

    fun put(key: K, value: V): V? {
        return map.put(key, value)
    }

}
