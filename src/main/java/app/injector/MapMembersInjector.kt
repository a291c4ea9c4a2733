package app.injector

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/**
 * The Application's injector of its services, receivers and screens (dagger-android's
 * DispatchingAndroidInjector) over the injector factories keyed by class and by class name.
 */
@Suppress("FunctionName")
fun MapMembersInjector(classKeys: Map<Class<*>, Any>, stringKeys: Map<String, Any>): DispatchingAndroidInjector<Any> =
    DispatchingAndroidInjector_Factory.newInstance(
        classKeys.mapValues { (_, factory) -> Provider { factory as AndroidInjector.Factory<*> } },
        stringKeys.mapValues { (_, factory) -> Provider { factory as AndroidInjector.Factory<*> } }
    )
