package multibinding

import androidx.lifecycle.ViewModel
import dagger.internal.MapBuilder
import javax.inject.Provider

/**
 * The view-model map the screens' injectors hand to ViewModelFactory: each view-model class (or key)
 * with the provider that builds it, filled once with a known size.
 */
class MultibindingMapBuilder(providers: Map<Class<out ViewModel>, Provider<ViewModel>>) :
    Map<Class<out ViewModel>, Provider<ViewModel>> by providers {

    class Builder(size: Int) {
        private val builder: MapBuilder<Class<out ViewModel>, Provider<ViewModel>> = MapBuilder.newMapBuilder(size)

        @Suppress("UNCHECKED_CAST")
        fun put(key: Class<out ViewModel>, provider: Provider<out ViewModel>): Builder =
            apply { builder.put(key, provider as Provider<ViewModel>) }

        fun build(): MultibindingMapBuilder = MultibindingMapBuilder(builder.build())
    }

    companion object {
        @JvmStatic
        fun mapOfSize(size: Int): Builder = Builder(size)
    }
}
