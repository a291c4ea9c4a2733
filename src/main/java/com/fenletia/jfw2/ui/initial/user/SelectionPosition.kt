package com.fenletia.jfw2.ui.initial.user

import androidx.databinding.ObservableInt

/** The saved spinner positions of the attribute screen's view model, read and written by position. */
val ObservableInt.position: Int get() = get()

fun ObservableInt.setPosition(position: Int) = set(position)
