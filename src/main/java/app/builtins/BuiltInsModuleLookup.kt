/*
 * Wraps a module as a function whose call evaluates s0(o_2.h).p() on it.
 */
package app.builtins

import bm.h0_2
import app.builtins.o_2
import yl.c0_2

class BuiltInsModuleLookup(module: h0_2) : () -> Any? {
    val module: c0_2 = module

    override fun invoke(): Any? = module.s0(o_2.h).p()
}
