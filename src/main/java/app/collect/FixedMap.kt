package app.collect

import dagger.internal.MapBuilder

/** A map built once with a known size (Dagger's MapBuilder), as the generated graph fills its multibindings. */
object FixedMap {
    @JvmStatic
    fun <K, V> builder(size: Int): Builder<K, V> = Builder(MapBuilder.newMapBuilder(size))

    class Builder<K, V>(private val builder: MapBuilder<K, V>) {
        fun put(key: K, value: V): Builder<K, V> = apply { builder.put(key, value) }

        fun build(): Map<K, V> = builder.build()
    }
}

/** The empty multibinding map. */
object ArrayFixedMap {
    @JvmField
    val EMPTY: Map<String, Any> = emptyMap()
}
