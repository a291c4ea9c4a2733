/*
 * A k_2 named DefaultBuiltIns that calls d(false) when constructed, with one lazily created shared
 * instance.
 */
package app.builtins

import nn.c_2
import app.builtins.k_2

class DefaultBuiltIns : k_2(c_2("DefaultBuiltIns")) {
    init {
        this.d(false)
    }

    companion object {
        val instance by lazy { DefaultBuiltIns() }
    }
}
