package com.fenletia.jfw2.ui.recyclerview

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Exposes the binding's root as the view RecyclerView holds and recycles.
 */
abstract class DataBindingViewHolder<out T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    val view: View
        get() = binding.root

    /**
     * The holders' short name for executePendingBindings: binds the variables just set at once.
     */
    protected fun ViewDataBinding.h() = executePendingBindings()
}
