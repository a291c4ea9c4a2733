/*
 * Declares a factory for a package fragment provider and finds one implementation of it at run
 * time through ServiceLoader.
 */
package app.builtins

import am.a_2
import am.b_2
import am.c_2
import nn.l_2
import yl.c0_2
import yl.g0_2
import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(
        storageManager: l_2, moduleDescriptor: c0_2, classDescriptorFactories: Iterable<b_2>, platformDependentDeclarationFilter: c_2,
        additionalClassPartsProvider: a_2, isFallback: Boolean
    ): g0_2

    companion object {
        /**
         * Uses the first implementation registered under META-INF/services, loaded with this
         * interface's class loader, and raises IllegalStateException when there is none.
         * PUBLICATION mode may run the initializer on several threads at once, but every caller
         * sees the first stored result.
         */
        val instance by lazy(LazyThreadSafetyMode.PUBLICATION) { ServiceLoader.load(
            BuiltInsLoader::class.java,
            BuiltInsLoader::class.java.classLoader
        ).firstOrNull() ?: error(
            "No BuiltInsLoader implementation was found. Please ensure that " +
                    "the META-INF/services/ is not stripped from your application and that " +
                    "the Java virtual machine is not running under a security manager") }
    }
}
