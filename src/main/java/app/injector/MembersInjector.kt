package app.injector

/** The typed injector of one screen (Dagger's MembersInjector), as the version screen's injector names it. */
typealias MembersInjector<T> = dagger.MembersInjector<T>
