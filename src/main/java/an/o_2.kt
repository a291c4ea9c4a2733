package an

import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat160
import org.bouncycastle.math.raw.Nat256

/**
 * The R8-merged statics that drarinix.FieldArithmetic calls: BouncyCastle's raw 160- and 256-bit
 * arithmetic (org.bouncycastle.math.raw), under the merged names.
 */
object o_2 {
    @JvmStatic fun a1(x: IntArray, zz: IntArray) = Nat256.square(x, zz)
    @JvmStatic fun X0(x: IntArray, zz: IntArray) = Nat160.square(x, zz)
    @JvmStatic fun H0(x: IntArray, y: IntArray, zz: IntArray) = Nat256.mul(x, y, zz)
    @JvmStatic fun E0(x: IntArray, y: IntArray, zz: IntArray) = Nat160.mul(x, y, zz)
    @JvmStatic fun f1(x: IntArray, y: IntArray, z: IntArray): Int = Nat160.sub(x, y, z)
    @JvmStatic fun j1(x: IntArray, y: IntArray, z: IntArray): Int = Nat256.sub(x, y, z)
    @JvmStatic fun b0(x: IntArray, y: IntArray): Boolean = Nat160.gte(x, y)
    @JvmStatic fun e0(x: IntArray, y: IntArray): Boolean = Nat256.gte(x, y)
    @JvmStatic fun D(z: IntArray, len: Int, pos: Int): Int = Nat.decAt(len, z, pos)
    @JvmStatic fun i0(z: IntArray, len: Int, pos: Int): Int = Nat.incAt(len, z, pos)
    @JvmStatic fun B(z: IntArray, len: Int, x: Int): Int = Nat.addWordTo(len, x, z)
}
