package app.di

import dagger.internal.Factory

import core.AppModule

/**
 * Key bytes factory
 */
class KeyBytesProvider(val module: AppModule) : Factory<ByteArray> {
  override fun get(): ByteArray {
    // Encodes the key string with the charset in zn.a_2.b. Each call returns a new array.
    return "REPLACE_WITH_KEY".toByteArray(zn.a_2.b)
  }
}
