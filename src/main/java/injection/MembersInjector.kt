package injection

import dagger.android.AndroidInjector

/**
 * The per-class injector of the app's graph: dagger-android's AndroidInjector, whose inject runs
 * injectMembers. Its SubcomponentBuilderInterface is the AndroidInjector.Factory that builds one
 * for the instance being injected.
 */
interface MembersInjector : AndroidInjector<Any> {
    fun injectMembers(instance: Any)

    override fun inject(instance: Any) = injectMembers(instance)

    interface SubcomponentBuilderInterface : AndroidInjector.Factory<Any> {
        fun build(instance: Any): MembersInjector

        override fun create(instance: Any): AndroidInjector<Any> = build(instance)
    }
}
