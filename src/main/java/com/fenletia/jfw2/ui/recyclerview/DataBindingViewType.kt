/*
 * Builds a view holder by reflection, passing inflater, parent and root to the constructor
 * parameters whose types are LayoutInflater, ViewGroup and Boolean.
 */
package com.fenletia.jfw2.ui.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.reflect.KFunction

abstract class DataBindingViewType<out VH: DataBindingViewHolder<*>>(private val viewHolderConstructor: KFunction<@UnsafeVariance VH>) {
    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, root: Boolean): VH = viewHolderConstructor
        .parameters
        .mapNotNull {
            // Parameters of any other type are left out, so callBy needs them to have default
            // values.
            when (it.type.classifier) {
                LayoutInflater::class -> it to inflater
                ViewGroup::class -> it to parent
                Boolean::class -> it to root
                else -> null
            }
        }
        .toMap()
        .let(viewHolderConstructor::callBy)
}
