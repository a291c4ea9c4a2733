package app.scope

import dagger.internal.Factory

/** A binding to an instance that exists already (Dagger's InstanceFactory): the Application. */
class InstanceProvider<T : Any>(private val instance: T) : Factory<T> {
    override fun get(): T = instance
}
