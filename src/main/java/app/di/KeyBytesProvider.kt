package app.di

import dagger.internal.Factory

import core.AppModule

/**
 * Key bytes factory
 */
class KeyBytesProvider(val module: AppModule) : Factory<ByteArray> {
  override fun get(): ByteArray {
    // Encodes the key string as UTF-8. Each call returns a new array.
    return "REPLACE_WITH_KEY".toByteArray(Charsets.UTF_8)
  }
}
