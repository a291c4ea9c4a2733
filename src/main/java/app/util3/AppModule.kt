/*
 * Gathers unrelated helpers behind one class. Instances adapt several interfaces: level-gated
 * logging under the "FirebaseCrashlytics" tag, record-to-entry conversion, combine functions that
 * cast untyped arguments into triples and list states, and a cache table that stays empty. The
 * companion object holds stateless static helpers: precondition checks with formatted messages,
 * and word-array arithmetic modulo the six-word value in JOB_SAM_ACTION. It also has carry-less
 * arithmetic on 113-bit values, bit interleaving, type-comparison helpers, request counters
 * updated by compare-and-set, and Android view, media and database helpers. The arithmetic entry
 * points allocate a temporary product array and then reduce it: p192Multiply and p192Square end in
 * p192Reduce, and t113Multiply and t113SquareN end in t113Reduce.
 */
package app.util3

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import ads.AdRecord
import annotations.AnnotationContext
import annotations.LazyAnnotations
import com.github.kittinunf.result.Result as ApiResult
import app.config.SupportMovieData
import app.local.content.LocalTargetBeaconInfo
import bignum.NatMath
import builders.SetBuilder
import cache.CacheEntry
import caching.CacheTable
import callables.FunctionLike
import com.fenletia.jfw2.JapanFreeWifiApplication
import combine.CombineFunction3
import combine.CombineFunction6
import declarations.Declaration
import descriptors.ClassDescriptor
import http.HttpClient
import inject.MembersInjector
import java.io.Closeable
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong
import javamodel.AnnotationsOwner
import jvmnames.ClassIds
import keywords.Keywords
import kinds.DeclarationKind
import lazies.SafePublicationLazy
import lazies.SynchronizedLazy
import lazies.UnsafeLazy
import mapping.JvmMapping
import media.MediaUtil
import media.PacketBuffer
import naming.Name
import observables.Observable
import option.Option
import plugins.RxPlugins
import recent.RecentlySSIDListState
import resolve.DescriptorUtils
import shared.SharedUtils
import state.SavedStateOwner
import app.stream.StateStream
import strings.TextFormat
import styles.Mergeable
import symbols.Sentinel
import tables.EntryTable
import typecheck.SimpleTypeRef
import typecheck.TypeCheckerContext
import typecheck.TypeRef
import types.FlexibleType
import types.KotlinType
import types.SimpleType
import values.ValueBox
import values.ValueProvider
import zippers.PairZipper

/**
 * No instance member reads or writes a field, so every AppModule behaves the same and DEFAULT can
 * be shared.
 */
class AppModule : RecordConverter, ValueProvider, EntryTable, CacheTable, CombineFunction3, CombineFunction6 {

    /**
     * Each call returns a new ValueBox; nothing is cached between calls.
     */
    override fun get(): ValueBox = ValueBox()

    /**
     * Priorities follow android.util.Log levels. A priority of 4 (INFO) or higher passes without
     * asking Log.isLoggable. Lower ones, such as 3 for DEBUG or 2 for VERBOSE, pass only when
     * Log.isLoggable reports the tag enabled at that level.
     */
    fun isEnabled(priority: Int): Boolean {
        return 4 <= priority || Log.isLoggable("FirebaseCrashlytics", priority)
    }

    fun logDebug(message: String) {
        // Priority 3 is below 4, so debug output depends on the tag being enabled through
        // Log.isLoggable.
        if (isEnabled(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logVerbose(message: String) {
        // Priority 2 is below 4, so verbose output is silent unless the tag is enabled at VERBOSE.
        if (isEnabled(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String, exception: Exception?) {
        // Priority 5 is at least 4, so warnings are always written; a null exception logs just the
        // message.
        if (isEnabled(5)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    /**
     * The uri is stored as its string form and the fourth and fifth RecordEntry fields are always
     * null; extra is passed through as given.
     */
    fun toEntry(record: AdRecord, extra: Any?): RecordEntry {
        return RecordEntry(record.uri.toString(), record.title, record.subtitle, null, null, extra)
    }

    /**
     * Builds a RecordEntry from the same fields and in the same positions as toEntry.
     */
    fun toEntryChecked(record: AdRecord, extra: Any?): RecordEntry {
        return RecordEntry(record.uri.toString(), record.title, record.subtitle, null, null, extra)
    }

    /**
     * Casts throw ClassCastException when first or second is not an Option, or when third is
     * neither a String nor null. The Triple holds first.value(), second.value() and the text, in
     * that order.
     */
    override fun createPair(first: Any?, second: Any?, third: Any?): Triple<Any?, Any?, String?> {
        val text = third as String?
        val secondOption = second as Option
        val firstOption = first as Option
        return Triple(firstOption.value(), secondOption.value(), text)
    }

    /**
     * Together with contains, get and the writers below, these make the table read as empty:
     * lookups give null or false whatever was written.
     */
    override fun nullResult(): CacheEntry? = null

    override fun noResult(): CacheEntry? = null

    override fun contains(priority: Int): Boolean = false

    override fun get(priority: Int): CacheEntry? {
        return null
    }

    override fun clear() {
        // No-op
    }

    /**
     * Writes are discarded, so a later get for the same priority still returns null.
     */
    override fun set(priority: Int, led: CacheEntry?) {
        // No-op
    }

    override fun update(priority: Int, led: CacheEntry?) {
        // No-op
    }

    /**
     * Arguments arrive untyped and are cast by position: first to fourth must be lists, fifth an
     * ApiResult and sixth a SupportMovieData. Any of them being null throws NullPointerException
     * at the !!. A Success contributes its value cast to a list, while a Failure contributes null,
     * so a failed request still yields a state.
     */
    override fun set(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?): RecentlySSIDListState {
        val movieData = sixth as SupportMovieData?
        val apiResult = fifth as ApiResult?
        val fourthList = fourth as List<*>?
        val thirdList = third as List<*>?
        val secondList = second as List<*>?
        val firstList = first as List<*>?
        return RecentlySSIDListState(
            firstList!!,
            secondList!!,
            thirdList!!,
            fourthList!!,
            when (val result = apiResult!!) {
                is ApiResult.Success -> result.value
                is ApiResult.Failure -> null
                else -> throw NoWhenBranchMatchedException()
            } as List<*>?,
            movieData!!
        )
    }

    companion object {

        /**
         * Nullable and mutable, so every reader must handle null.
         */
        @JvmField
        var instance: AppModule? = null

        @JvmField
        val NULL_SYMBOL = Sentinel("NULL")

        @JvmField
        val NO_DECISION = Sentinel("NO_DECISION")

        /**
         * Six 32-bit words that p192Reduce and p192Reduce32 compare against through NatMath.gte as
         * the bound a reduced result must stay below. The carries those methods add at words 0 and
         * 2 depend on this value, so the two must change together.
         */
        @JvmField
        val JOB_SAM_ACTION = intArrayOf(-1, -1, -2, -1, -1, -1)

        @JvmField
        val SAM_ENCODE = intArrayOf(1, 0, 2, 0, 1, 0, -2, -1, -3, -1, -1, -1)

        @JvmField
        val OFFSET = intArrayOf(-1, -1, -3, -1, -2, -1, 1, 0, 2)

        /**
         * Lowercase and indexed by nibble value: index 10 gives 'a' and index 15 gives 'f'.
         * keywordQosValue maps these characters back to 10 and 15.
         */
        @JvmField
        val HEX_DIGITS = "0123456789abcdef".toCharArray()

        /**
         * A shared instance; since AppModule holds no fields, it serves every caller the same as a
         * new one.
         */
        @JvmField
        val DEFAULT = AppModule()

        /**
         * A position may equal size, since it marks a slot between elements, unlike
         * checkElementIndex. For size 3, index 3 passes and index 4 throws "index (4) must not be
         * greater than size (3)".
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        /**
         * Checks in order: reference identity first, then two simple types compared structurally,
         * then two flexible types compared on both lower and upper bounds. A simple type never
         * equals a flexible one. Type arguments recurse back here through strictEqualSimpleTypes.
         */
        @JvmStatic
        fun strictEqualTypes(context: TypeCheckerContext, a: TypeRef, b: TypeRef): Boolean {
            if (a === b) {
                return true
            }
            val simpleA = context.asSimpleType(a)
            val simpleB = context.asSimpleType(b)
            if (simpleA != null && simpleB != null) {
                return strictEqualSimpleTypes(context, simpleA, simpleB)
            }
            val flexibleA = context.asFlexibleType(a)
            val flexibleB = context.asFlexibleType(b)
            if (flexibleA != null && flexibleB != null) {
                return strictEqualSimpleTypes(context, context.lowerBound(flexibleA), context.lowerBound(flexibleB)) &&
                        strictEqualSimpleTypes(context, context.upperBound(flexibleA), context.upperBound(flexibleB))
            }
            return false
        }

        /**
         * The message names the first failing part in a fixed order: a bad start, then a bad end,
         * then an end below the start. For size 10, (-1, 5) reports the start index, (2, 11)
         * reports "end index (11) must not be greater than size (10)", and (2, 1) reports the end
         * being less than the start.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            TextFormat.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Subtraction modulo the prime held in [JOB_SAM_ACTION], on six 32-bit words.
         */
        @JvmStatic
        fun p192Subtract(x: IntArray, y: IntArray, z: IntArray) {
            // A nonzero result from NatMath.sub is treated as a borrow, meaning the six-word
            // difference in z has wrapped. The steps below subtract 1 at word 0 and at word 2 to
            // bring it back.
            if (NatMath.sub(x, y, z) != 0) {
                // Masking reads the word as unsigned, so 0 becomes 0L and subtracting 1 gives -1L.
                // Its arithmetic shr 32 is -1, a borrow that is then added into word 1.
                val c0 = (z[0].toLong() and 0xffffffffL) - 1L
                z[0] = c0.toInt()
                var carry = c0 shr 32
                if (carry != 0L) {
                    val c1 = carry + (z[1].toLong() and 0xffffffffL)
                    z[1] = c1.toInt()
                    carry = c1 shr 32
                }
                // Any borrow left from word 1 joins the subtraction at word 2; a nonzero shr 32 of
                // c2 hands the borrow on to NatMath.decAt, starting at word 3 of the six.
                val c2 = (0xffffffffL and z[2].toLong()) - 1L + carry
                z[2] = c2.toInt()
                if ((c2 shr 32) != 0L) {
                    NatMath.decAt(z, 6, 3)
                }
            }
        }

        /**
         * Accepts 2 through 36 inclusive, so 36 passes and 37 or 1 throws with the range in the
         * message.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (!IntRange(2, 36).contains(radix)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        /**
         * Red, green and blue print as integers 0 to 255, and alpha is scaled to 0..1 with three
         * decimals. For example, 0x80FF0000 has alpha 128, giving 128/255 ≈ 0.502 and
         * "rgba(255,0,0,0.502)".
         */
        @JvmStatic
        fun toRgba(color: Int): String {
            return MediaUtil.formatInvariant(
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0
            )
        }

        /**
         * A null closeable does nothing. Without a cause, an exception from close propagates to
         * the caller. With a cause, the close failure is attached to it through
         * SharedUtils.addSuppressed and not rethrown here, so the caller's original exception
         * stays the one reported.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        SharedUtils.addSuppressed(cause, closeException)
                    }
                }
            }
        }

        /**
         * Three accepted forms. First, "Map<K, V>" against "Map<K?, V?>?", because removing every
         * '?' from upper gives lower. Second, "String" against "String?". Third, "() -> Unit"
         * against "(() -> Unit)?", where upper wraps lower in parentheses before the '?'.
         */
        @JvmStatic
        fun differsOnlyInNullability(lower: String, upper: String): Boolean {
            return lower == upper.replace("?", "") ||
                    (upper.endsWith("?") && "$lower?" == upper) ||
                    "($lower)?" == upper
        }

        /**
         * Wraps each parameter list in a JVM constructor descriptor, so "I" becomes "<init>(I)V";
         * output order matches the arguments.
         */
        @JvmStatic
        fun constructors(vararg signatures: String): Array<String> {
            val list = ArrayList<String>(signatures.size)
            for (signature in signatures) {
                list.add("<init>($signature)V")
            }
            return list.toTypedArray()
        }

        /**
         * Separates the bits at even and odd positions into the low and high halves.
         */
        @JvmStatic
        fun unshuffle(x: Long): Long {
            // Five swap stages exchange groups of 1, 2, 4, 8 and 16 bits. Each masks the bits to
            // move and xors them into both positions. For example, 1 stays 1 and 2 (bit 1) ends at
            // bit 32, giving 1L shl 32.
            val t0 = ((x ushr 1) xor x) and 0x2222222222222222L
            val x0 = x xor (t0 xor (t0 shl 1))
            val t1 = ((x0 ushr 2) xor x0) and 0xc0c0c0c0c0c0c0cL
            val x1 = x0 xor (t1 xor (t1 shl 2))
            val t2 = ((x1 ushr 4) xor x1) and 0xf000f000f000f0L
            val x2 = x1 xor (t2 xor (t2 shl 4))
            val t3 = ((x2 ushr 8) xor x2) and 0xff000000ff00L
            val x3 = x2 xor (t3 xor (t3 shl 8))
            val t4 = ((x3 ushr 16) xor x3) and 0xffff0000L
            return x3 xor (t4 xor (t4 shl 16))
        }

        /**
         * Builds a CSS selector list matching elements with the class and all their descendants:
         * "note" gives ".note,.note *".
         */
        @JvmStatic
        fun classSelector(name: String): String {
            return ".$name,.$name *"
        }

        /**
         * A flexible type yields its upper bound and a simple type yields itself. Any other
         * unwrapped kind throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun upperIfFlexible(type: KotlinType): SimpleType {
            val unwrapped = type.unwrap()
            val upper: SimpleType
            if (unwrapped is FlexibleType) {
                upper = unwrapped.upperBound
            } else {
                if (unwrapped !is SimpleType) {
                    throw NoWhenBranchMatchedException()
                }
                upper = unwrapped
            }
            return upper
        }

        /**
         * Unequal characters match only when ignoreCase is set and their uppercase or lowercase
         * forms agree; 'a' and 'A' match that way. The lowercase comparison after uppercasing
         * catches letters whose uppercase forms differ but lowercase forms agree, in the same way
         * String.regionMatches compares.
         */
        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        /**
         * Spreads the low 16 bits so that a zero bit follows each of them.
         */
        @JvmStatic
        fun expand16to32(x: Int): Int {
            // Bit i of the low 16 bits moves to bit 2i, and the upper 16 input bits are dropped.
            // For example, 3 becomes 5 and 0xFFFF becomes 0x55555555.
            val t0 = x and 0xffff
            val t1 = (t0 or (t0 shl 8)) and 0xff00ff
            val t2 = (t1 or (t1 shl 4)) and 0xf0f0f0f
            val t3 = (t2 or (t2 shl 2)) and 0x33333333
            return (t3 or (t3 shl 1)) and 0x55555555
        }

        /**
         * Each source item is paired through PairZipper.PAIR with the latest value from the other
         * stream.
         */
        @JvmStatic
        fun withLatestFrom(source: Observable, other: StateStream): Observable {
            return source.withLatestFrom(other, PairZipper.PAIR)
        }

        /**
         * Bit i of x lands at bit 2i of the result; the four swap stages first sort the bits so
         * the final masks can split them. Tracing x = 3: only the last stage moves a bit, giving
         * x3 = 5, so the low word is 5 and the high word is 0.
         */
        @JvmStatic
        fun expand32to64(x: Int): Long {
            val t0 = ((x ushr 8) xor x) and 0xff00
            val x0 = x xor (t0 xor (t0 shl 8))
            val t1 = ((x0 ushr 4) xor x0) and 0xf000f0
            val x1 = x0 xor (t1 xor (t1 shl 4))
            val t2 = ((x1 ushr 2) xor x1) and 0xc0c0c0c
            val x2 = x1 xor (t2 xor (t2 shl 2))
            val t3 = ((x2 ushr 1) xor x2) and 0x22222222
            val x3 = x2 xor (t3 xor (t3 shl 1))
            return (((x3 ushr 1).toLong() and 0x55555555L) shl 32) or (0x55555555L and x3.toLong())
        }

        /**
         * Runs the unshuffle stages in reverse, then splits even and odd positions so that bit i
         * of x lands at bit 2i of the 128-bit pair. The low long is at z[offset], and z must have
         * room at offset and offset + 1. For example, x = 2 writes 4 and 0, while 1L shl 32 writes
         * 0 and 1.
         */
        @JvmStatic
        fun expand64to128(offset: Int, x: Long, z: LongArray) {
            val t0 = ((x ushr 16) xor x) and 0xffff0000L
            val x0 = x xor (t0 xor (t0 shl 16))
            val t1 = ((x0 ushr 8) xor x0) and 0xff000000ff00L
            val x1 = x0 xor (t1 xor (t1 shl 8))
            val t2 = ((x1 ushr 4) xor x1) and 0xf000f000f000f0L
            val x2 = x1 xor (t2 xor (t2 shl 4))
            val t3 = ((x2 ushr 2) xor x2) and 0xc0c0c0c0c0c0c0cL
            val x3 = x2 xor (t3 xor (t3 shl 2))
            val t4 = ((x3 ushr 1) xor x3) and 0x2222222222222222L
            val x4 = x3 xor (t4 xor (t4 shl 1))
            z[offset] = x4 and 0x5555555555555555L
            z[offset + 1] = (x4 ushr 1) and 0x5555555555555555L
        }

        /**
         * Counts the parameters reported by function.parameters().
         */
        @JvmStatic
        fun arity(function: FunctionLike): Int {
            return function.parameters().size
        }

        /**
         * Keys are column names; each value is copied from the same-named property of info.
         */
        @JvmStatic
        fun toContentValues(info: LocalTargetBeaconInfo): ContentValues {
            val values = ContentValues()
            values.put("_id", info.id)
            values.put("name", info.name)
            values.put("wildcard_id", info.wildcardId)
            values.put("name", info.name)
            values.put("uuid", info.uuid)
            values.put("major", info.major)
            values.put("minor", info.minor)
            values.put("latitude", info.latitude)
            values.put("longitude", info.longitude)
            values.put("altitude", info.altitude)
            values.put("address", info.address)
            values.put("proximity", info.proximity)
            val lastDetected = info.lastDetected
            // A null lastDetected stays null in the row; otherwise its time is divided by 1000
            // with integer division, so 1_234_567 becomes 1_234.
            values.put("last_detected", if (lastDetected != null) lastDetected.time / 1000 else null)
            values.put("priority", info.priority)
            values.put("target_beacon", info.targetBeacon)
            values.put("content_popup_ng", info.contentPopupNg)
            values.put("group_ids", info.groupIds)
            values.put("attributes_json", info.attributesJson)
            values.put("wildcard_detected", info.wildcardDetected)
            values.put("downloadgroup_beacon", info.downloadgroupBeacon)
            values.put("beaconlist_beacon", info.beaconlistBeacon)
            return values
        }

        /**
         * Carry-less product of two 113-bit values held in two longs each.
         */
        @JvmStatic
        fun t113ImplMultiply(x: LongArray, y: LongArray, zz: LongArray) {
            // Each operand becomes a low limb holding the bottom 57 bits of word 0 and a high limb
            // holding the next 57 bits. The high limb is formed from word 1 shifted up 7 with the
            // top 7 bits of word 0 shifted down 57.
            val f0 = x[0]
            val f1 = ((x[1] shl 7) xor (f0 ushr 57)) and 0x1ffffffffffffffL
            val f0Low = f0 and 0x1ffffffffffffffL
            val g0 = y[0]
            val g1 = ((y[1] shl 7) xor (g0 ushr 57)) and 0x1ffffffffffffffL
            val g0Low = 0x1ffffffffffffffL and g0
            // Karatsuba without carries: h[0..1] is low times low, h[2..3] is high times high, and
            // h[4..5] is the product of the xored limbs. XOR is both addition and subtraction
            // here, so the middle term is h[4..5] xor the other two.
            val h = LongArray(6)
            t113ImplMulw(f0Low, g0Low, h, 0)
            t113ImplMulw(f1, g1, h, 2)
            t113ImplMulw(f0Low xor f1, g0Low xor g1, h, 4)
            // The pieces h0, r1, r2 and h3 belong at bit offsets 0, 57, 114 and 171. Each zz word
            // takes the parts of them that fall inside its 64 bits, such as r2 at 114 = 64 + 50 in
            // zz[1].
            val r0 = h[1] xor h[2]
            val h0 = h[0]
            val h3 = h[3]
            val r1 = h[4] xor h0 xor r0
            val r2 = r0 xor (h[5] xor h3)
            zz[0] = h0 xor (r1 shl 57)
            zz[1] = (r1 ushr 7) xor (r2 shl 50)
            zz[2] = (r2 ushr 14) xor (h3 shl 43)
            zz[3] = h3 ushr 21
        }

        /**
         * x and y are expected to hold at most 57 bits. u[k] is the carry-less product of k and y
         * for k from 0 to 7, so three bits of x are multiplied by one table lookup.
         */
        @JvmStatic
        fun t113ImplMulw(x: Long, y: Long, z: LongArray, zOff: Int) {
            val u = LongArray(8)
            u[1] = y
            val y2 = y shl 1
            u[2] = y2
            val y3 = y2 xor y
            u[3] = y3
            val y4 = y2 shl 1
            u[4] = y4
            u[5] = y4 xor y
            val y6 = y3 shl 1
            u[6] = y6
            u[7] = y6 xor y
            // The initial lookup covers bits 0 to 2 of x. The loop then runs with shift = 48, 39,
            // 30, 21, 12 and 3, each pass covering nine bits in three lookups, so bits 0 to 56 are
            // all used.
            var low = u[x.toInt() and 7]
            var high = 0L
            var shift = 48
            do {
                val bits = (x ushr shift).toInt()
                val g = u[bits and 7] xor (u[(bits ushr 3) and 7] shl 3) xor (u[(bits ushr 6) and 7] shl 6)
                low = low xor (g shl shift)
                // Kotlin keeps only the low six bits of a Long shift count, so ushr -shift is ushr
                // (64 - shift). For shift 48, low gets g shl 48 and high gets g ushr 16, the bits
                // shl pushed out of low.
                high = high xor (g ushr -shift)
                shift -= 9
            } while (shift > 0)
            z[zOff] = 0x1ffffffffffffffL and low
            // (y shl 7) shr 63 is all ones exactly when bit 56 of y is set. It gates a correction
            // built from selected bits of x that is xored into the high word before the whole
            // product is repacked as 57 low bits plus the rest.
            z[zOff + 1] = (((((x and 0x100804020100800L) and ((y shl 7) shr 63)) ushr 8) xor high) shl 7) xor (low ushr 57)
        }

        /**
         * Carry-less squaring has no cross terms, since each doubled term cancels under XOR.
         * Spreading each word's bits with a zero after every bit is therefore the whole square,
         * written as four words.
         */
        @JvmStatic
        fun t113ImplSquare(x: LongArray, zz: LongArray) {
            expand64to128(0, x[0], zz)
            expand64to128(2, x[1], zz)
        }

        /**
         * A LinkedHashSet keeps argument order and drops duplicate signatures.
         */
        @JvmStatic
        fun signaturesOf(internalName: String, vararg signatures: String): LinkedHashSet<String> {
            val set = LinkedHashSet<String>()
            for (signature in signatures) {
                set.add("$internalName.$signature")
            }
            return set
        }

        /**
         * For example, javaLang("String", "length()I") gives {"java/lang/String.length()I"}.
         */
        @JvmStatic
        fun javaLang(name: String, vararg signatures: String): LinkedHashSet<String> {
            return signaturesOf("java/lang/$name", *signatures)
        }

        @JvmStatic
        fun javaUtil(name: String, vararg signatures: String): LinkedHashSet<String> {
            return signaturesOf("java/util/$name", *signatures)
        }

        /**
         * Only the unwrapped form is checked, so a wrapper around a flexible type also counts as
         * flexible.
         */
        @JvmStatic
        fun isFlexible(type: KotlinType): Boolean {
            return type.unwrap() is FlexibleType
        }

        /**
         * Checks whether the active network uses Wi-Fi, cellular or Ethernet transport.
         */
        @JvmStatic
        fun hasRtcCapacity(context: Context): Boolean {
            // The early returns treat a missing active network or missing capabilities as no
            // capacity. A network carrying only some other transport also yields false.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork ?: return false // No active network at all
            val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }

        /**
         * Also accepts Unicode space characters that Character.isWhitespace rejects, such as the
         * no-break space U+00A0.
         */
        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * ensureLoaded runs only for its side effect; the result is DEFAULT for every declaration.
         */
        @JvmStatic
        fun defaultKind(declaration: Declaration): DeclarationKind {
            declaration.ensureLoaded()
            return DeclarationKind.DEFAULT
        }

        /**
         * Maps each of the three LazyThreadSafetyMode constants to its implementation, so the when
         * needs no else branch.
         */
        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
            return when (mode) {
                LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
                LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazy(initializer)
                LazyThreadSafetyMode.NONE -> UnsafeLazy(initializer)
            }
        }

        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): SynchronizedLazy<T> {
            return SynchronizedLazy(initializer)
        }

        /**
         * Mirrors upperIfFlexible but takes the lower bound.
         */
        @JvmStatic
        fun lowerIfFlexible(type: KotlinType): SimpleType {
            val unwrapped = type.unwrap()
            val lower: SimpleType
            if (unwrapped is FlexibleType) {
                lower = unwrapped.lowerBound
            } else {
                if (unwrapped !is SimpleType) {
                    throw NoWhenBranchMatchedException()
                }
                lower = unwrapped
            }
            return lower
        }

        /**
         * -1 means "not set": the key is left absent from the format instead of being written as
         * -1.
         */
        @JvmStatic
        fun maybeSetInteger(format: MediaFormat, key: String, value: Int) {
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        /**
         * A product of two six-word values needs twelve words; tt is allocated on each call, so
         * concurrent calls share nothing.
         */
        @JvmStatic
        fun p192Multiply(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(12)
            NatMath.mul(x, y, tt)
            p192Reduce(tt, z)
        }

        /**
         * The unreduced carry-less product fills four longs before t113Reduce folds it back to
         * two.
         */
        @JvmStatic
        fun t113Multiply(x: LongArray, y: LongArray, z: LongArray) {
            val tt = LongArray(4)
            t113ImplMultiply(x, y, tt)
            t113Reduce(tt, z)
        }

        /**
         * Long.MAX_VALUE is left alone, as an unbounded request. Otherwise n is subtracted in a
         * compare-and-set loop that retries when another thread changed the value. For example, 5
         * minus 7 would give -2, so the error is reported to RxPlugins.onError and the count is
         * stored as 0.
         */
        @JvmStatic
        fun produced(requested: AtomicLong, n: Long) {
            var current: Long
            var update: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                update = current - n
                if (update < 0L) {
                    RxPlugins.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0L
                }
            } while (!requested.compareAndSet(current, update))
        }

        /**
         * Every rejection returns the same sentinel, -9223372036854775807L, so callers test for
         * that one value. After moving to startOfPacket, the packet needs at least 5 bytes left to
         * read the 4-byte header.
         */
        @JvmStatic
        fun readPcrFromPacket(packet: PacketBuffer, startOfPacket: Int, pcrPid: Int): Long {
            packet.setPosition(startOfPacket)
            if (packet.limit - packet.position < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            // Header checks in order: bit 0x800000 must be clear, bits 0x1fff00 shifted right 8
            // must equal pcrPid, and bit 0x20 must be set.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            if (((0x1fff00 and header) shr 8) != pcrPid) {
                return -9223372036854775807L
            }
            if ((header and 0x20) == 0) {
                return -9223372036854775807L
            }
            // The && chain stops at the first failure: a length byte of at least 7, then at least
            // 7 bytes left, then flag bit 0x10 in the next byte. Each readUnsignedByte advances
            // the packet.
            if (packet.readUnsignedByte() >= 7 && packet.limit - packet.position >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(0, 6, pcrBytes)
                // Assembles 33 bits: four full bytes shifted to bits 25, 17, 9 and 1, plus the top
                // bit of the fifth byte. Masking with 0xffL stops negative bytes from
                // sign-extending.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                        ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                        ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                        ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                        ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        /**
         * Reduces a twelve-word product modulo the prime held in [JOB_SAM_ACTION].
         */
        @JvmStatic
        fun p192Reduce(xx: IntArray, z: IntArray) {
            // Folds words 6 to 11 onto words 0 to 5 with Long accumulators. Each word is read
            // unsigned through the mask, so the sum of a few words fits in a Long, and shr 32
            // takes the carry into the next word. For example, two words of -1 sum to 8589934590,
            // whose shr 32 is 1.
            val xx06 = xx[6].toLong() and 0xffffffffL
            val xx07 = xx[7].toLong() and 0xffffffffL
            val xx08 = xx[8].toLong() and 0xffffffffL
            val xx09 = xx[9].toLong() and 0xffffffffL
            val xx10 = xx[10].toLong() and 0xffffffffL
            val xx11 = xx[11].toLong() and 0xffffffffL
            val t0 = xx10 + xx06
            val t1 = xx11 + xx07
            val c0 = (xx[0].toLong() and 0xffffffffL) + t0 + 0L
            val z0 = c0.toInt()
            val c1 = (xx[1].toLong() and 0xffffffffL) + t1 + (c0 shr 32)
            val z1 = c1.toInt()
            z[1] = z1
            val t2 = t0 + xx08
            val t3 = t1 + xx09
            val c2 = (xx[2].toLong() and 0xffffffffL) + t2 + (c1 shr 32)
            val c3 = (xx[3].toLong() and 0xffffffffL) + t3 + (c2 shr 32)
            z[3] = c3.toInt()
            val c4 = (xx[4].toLong() and 0xffffffffL) + (t2 - xx06) + (c3 shr 32)
            z[4] = c4.toInt()
            val c5 = (xx[5].toLong() and 0xffffffffL) + (t3 - xx07) + (c4 shr 32)
            z[5] = c5.toInt()
            // The carry out of word 5 is fed back in at word 0 and at word 2, the same positions
            // p192AddPInvTo adds to, with any overflow from word 1 joining word 2.
            val carry = c5 shr 32
            var z2 = (c2 and 0xffffffffL) + carry
            val c6 = carry + (z0.toLong() and 0xffffffffL)
            z[0] = c6.toInt()
            val c7 = c6 shr 32
            if (c7 != 0L) {
                val c8 = c7 + (z1.toLong() and 0xffffffffL)
                z[1] = c8.toInt()
                z2 += c8 shr 32
            }
            z[2] = z2.toInt()
            // A last adjustment applies when word 2 overflowed and NatMath.incAt reports a carry
            // out of word 5, or when the top word is all ones and NatMath.gte finds z at least
            // JOB_SAM_ACTION.
            if (((z2 shr 32) != 0L && NatMath.incAt(z, 6, 3) != 0) || (z[5] == -1 && NatMath.gte(z, JOB_SAM_ACTION))) {
                p192AddPInvTo(z)
            }
        }

        /**
         * Converts a hexadecimal digit to its value.
         */
        @JvmStatic
        fun keywordQosValue(c: Char): Int {
            // For example, 'b' and 'B' both give 11 and '7' gives 7; anything else throws.
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }

        @JvmStatic
        fun t113Reduce(xx: LongArray, z: LongArray) {
            // Each bit at position 113 + k is cleared and xored into positions k and k + 9. For
            // example, bit j of x3 sits at 192 + j and lands at 79 + j through shl 15 and at 88 +
            // j through shl 24 into word 1, or through ushr 49 and ushr 40 into word 2. A final
            // pass moves the bits above 113 in r1 down, and z[1] keeps 49 bits, for 113 in total.
            val x0 = xx[0]
            val x1 = xx[1]
            val x2 = xx[2]
            val x3 = xx[3]
            val r2 = x2 xor ((x3 ushr 40) xor (x3 ushr 49))
            val r1 = x1 xor ((x3 shl 15) xor (x3 shl 24)) xor ((r2 ushr 40) xor (r2 ushr 49))
            val top = r1 ushr 49
            z[0] = x0 xor ((r2 shl 15) xor (r2 shl 24)) xor top xor (top shl 9)
            z[1] = 0x1ffffffffffffL and r1
        }

        /**
         * Long.MAX_VALUE is left alone; otherwise n is added through addCap, so a total that would
         * overflow sticks at Long.MAX_VALUE. The compare-and-set loop retries when another thread
         * changed the value in between.
         */
        @JvmStatic
        fun add(requested: AtomicLong, n: Long) {
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
            } while (!requested.compareAndSet(current, addCap(current, n)))
        }

        /**
         * Adds the single overflow word x at word 0 and at word 2, with carries. Then, as
         * p192Reduce does, it applies p192AddPInvTo when the carry leaves word 5 or the result is
         * at least JOB_SAM_ACTION. An x of 0 skips the additions and goes straight to that check.
         */
        @JvmStatic
        fun p192Reduce32(x: Int, z: IntArray) {
            val carry: Long
            if (x != 0) {
                val xx06 = x.toLong() and 0xffffffffL
                val c0 = (z[0].toLong() and 0xffffffffL) + xx06 + 0L
                z[0] = c0.toInt()
                var c = c0 shr 32
                if (c != 0L) {
                    val c1 = c + (z[1].toLong() and 0xffffffffL)
                    z[1] = c1.toInt()
                    c = c1 shr 32
                }
                val c2 = (0xffffffffL and z[2].toLong()) + xx06 + c
                z[2] = c2.toInt()
                carry = c2 shr 32
            } else {
                carry = 0L
            }
            if ((carry != 0L && NatMath.incAt(z, 6, 3) != 0) || (z[5] == -1 && NatMath.gte(z, JOB_SAM_ACTION))) {
                p192AddPInvTo(z)
            }
        }

        /**
         * Same as add, but Long.MIN_VALUE is also left unchanged, so a counter holding it stays
         * there.
         */
        @JvmStatic
        fun addCancel(requested: AtomicLong, n: Long) {
            var current: Long
            do {
                current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return
                }
                if (current == Long.MAX_VALUE) {
                    return
                }
            } while (!requested.compareAndSet(current, addCap(current, n)))
        }

        /**
         * Returning early when the fragment is not added also avoids reading
         * parentFragmentManager, which throws for a fragment without a manager.
         */
        @JvmStatic
        fun removeFragment(fragment: Fragment) {
            if (!fragment.isAdded) {
                return
            }
            val parentFragmentManager = fragment.parentFragmentManager
            val transaction = androidx.fragment.app.a_2(parentFragmentManager)
            transaction.h(fragment)
            transaction.e()
        }

        /**
         * Adds two values, capping the result at [Long.MAX_VALUE] on overflow.
         */
        @JvmStatic
        fun addCap(a: Long, b: Long): Long {
            val sum = a + b
            return if (sum < 0L) Long.MAX_VALUE else sum
        }

        /**
         * Renders a name, quoting it in backticks when it is a keyword or holds other than letters, digits and '_'.
         */
        @JvmStatic
        fun render(name: Name): String {
            // For example, "my-name" holds '-', so it renders as `my-name`, while "value_1"
            // renders unchanged unless Keywords.ALL contains it.
            val asString = name.asString()
            var needsEscape = Keywords.ALL.contains(asString)
            if (!needsEscape) {
                needsEscape = asString.any { !Character.isLetterOrDigit(it) && it != '_' }
            }
            return if (needsEscape) {
                "`" + name.asString() + "`"
            } else {
                name.asString()
            }
        }

        /**
         * Addition without carries is XOR word by word, so the four-word results of
         * t113ImplMultiply can be summed before one t113Reduce.
         */
        @JvmStatic
        fun t113AddExt(xx: LongArray, yy: LongArray, zz: LongArray) {
            zz[0] = xx[0] xor yy[0]
            zz[1] = xx[1] xor yy[1]
            zz[2] = xx[2] xor yy[2]
            val x3 = xx[3]
            zz[3] = yy[3] xor x3
        }

        /**
         * Joins rendered segments with dots, so ["a", "b c"] gives "a.`b c`" and an empty list
         * gives "". A dot is added only once the builder holds text, so an empty first segment
         * gets no dot after it.
         */
        @JvmStatic
        fun renderFqName(pathSegments: List<Name>): String {
            val builder = StringBuilder()
            for (segment in pathSegments) {
                if (builder.length > 0) {
                    builder.append(".")
                }
                builder.append(render(segment))
            }
            return builder.toString()
        }

        /**
         * Adds 1 at word 0 and 1 at word 2, with carries. Any carry out of word 2 goes on through
         * NatMath.incAt from word 3. Callers apply it to a value that overflowed six words or
         * reached JOB_SAM_ACTION, to bring it back below that bound.
         */
        @JvmStatic
        fun p192AddPInvTo(z: IntArray) {
            val c0 = (z[0].toLong() and 0xffffffffL) + 1L
            z[0] = c0.toInt()
            var carry = c0 shr 32
            if (carry != 0L) {
                val c1 = carry + (z[1].toLong() and 0xffffffffL)
                z[1] = c1.toInt()
                carry = c1 shr 32
            }
            val c2 = (0xffffffffL and z[2].toLong()) + 1L + carry
            z[2] = c2.toInt()
            if ((c2 shr 32) != 0L) {
                NatMath.incAt(z, 6, 3)
            }
        }

        /**
         * Returns null unless both strings start with their prefixes. With prefixes "A." and "B."
         * and folded prefix "(A|B).", the pair "A.X" and "B.X" gives "(A|B).X". The pair "A.X" and
         * "B.X?" gives "(A|B).X!", and "A.X" with "B.Y" gives null.
         */
        @JvmStatic
        fun replacePrefixes(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
                val lowerWithoutPrefix = lowerRendered.substring(lowerPrefix.length)
                val upperWithoutPrefix = upperRendered.substring(upperPrefix.length)
                val folded = foldedPrefix + lowerWithoutPrefix
                if (lowerWithoutPrefix == upperWithoutPrefix) {
                    return folded
                }
                if (differsOnlyInNullability(lowerWithoutPrefix, upperWithoutPrefix)) {
                    return "$folded!"
                }
            }
            return null
        }

        /**
         * Throws ClassCastException when the unwrapped type is not flexible; isFlexible tests this
         * first.
         */
        @JvmStatic
        fun asFlexibleType(type: KotlinType): FlexibleType {
            return type.unwrap() as FlexibleType
        }

        @JvmStatic
        fun lazyAnnotations(context: AnnotationContext, annotationsOwner: AnnotationsOwner): LazyAnnotations {
            return LazyAnnotations(context, annotationsOwner, false)
        }

        /**
         * A negative index is reported before size is checked. A negative size only throws
         * IllegalArgumentException when the index itself is non-negative.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return TextFormat.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return TextFormat.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * With no style: no ids gives null, one id gives that global style, and several ids give a
         * new Mergeable merged in order. A given style is merged into in place, so the caller's
         * object changes. An empty id array leaves style as passed, possibly null, and a lookup
         * for an unknown id passes null to merge.
         */
        @JvmStatic
        fun resolveStyle(style: Mergeable?, styleIds: Array<String>?, globalStyles: Map<String, Mergeable>): Mergeable? {
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    return globalStyles[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val chained = Mergeable()
                    for (id in styleIds) {
                        chained.merge(globalStyles[id])
                    }
                    return chained
                }
            } else {
                if (styleIds != null && styleIds.size == 1) {
                    style.merge(globalStyles[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1) {
                    for (id in styleIds) {
                        style.merge(globalStyles[id])
                    }
                }
            }
            return style
        }

        /**
         * checkIsMutable runs before the read-only flag is set; an empty set returns the shared
         * SetBuilder.EMPTY instead of this builder.
         */
        @JvmStatic
        fun build(setBuilder: SetBuilder<*>): SetBuilder<*> {
            val backing = setBuilder.backing
            backing.checkIsMutable()
            backing.isReadOnly = true
            return if (backing.size <= 0) SetBuilder.EMPTY else setBuilder
        }

        /**
         * Stores owner as a view tag under that id; passing null clears it.
         */
        @JvmStatic
        fun setSavedStateOwner(view: View, owner: SavedStateOwner?) {
            view.setTag(com.fenletia.jw2.R.id.view_tree_saved_state_registry_owner, owner)
        }

        /**
         * Buffer i is stored under "csd-0", "csd-1" and so on, in list order. ByteBuffer.wrap
         * shares the array, so later changes to it show through.
         */
        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, csdBuffers: List<ByteArray>) {
            for (i in csdBuffers.indices) {
                format.setByteBuffer("csd-$i", ByteBuffer.wrap(csdBuffers[i]))
            }
        }

        /**
         * Throws IllegalArgumentException with no message, so the stack trace is the only clue.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Collections.singleton returns an immutable one-element set.
         */
        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> {
            return Collections.singleton(element)
        }

        /**
         * Behaves exactly like checkArgument.
         */
        @JvmStatic
        fun checkCondition(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Duplicates collapse and first-seen order is kept, so (1, 2, 1) gives {1, 2}; no elements
         * gives the shared empty set.
         */
        @JvmStatic
        fun <T> setOfElements(vararg elements: T): Set<T> {
            return if (elements.size > 0) elements.toSet() else emptySet()
        }

        /**
         * The message uses the class's canonical name followed by " must be set".
         */
        @JvmStatic
        fun checkApplication(application: JapanFreeWifiApplication?) {
            if (application == null) {
                throw IllegalStateException(JapanFreeWifiApplication::class.java.canonicalName + " must be set")
            }
        }

        /**
         * The text is assigned even when null; the view is GONE for null or "" and VISIBLE
         * otherwise.
         */
        @JvmStatic
        fun setTextOrHide(view: TextView, text: String?) {
            view.text = text
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * Unlike checkPositionIndex, index must be strictly below size. For size 3, index 3 throws
         * "index (3) must be less than size (3)" and index -1 throws "index (-1) must not be
         * negative".
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = TextFormat.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = TextFormat.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * A class with a Java mapping uses the mapped class's internal name; otherwise
         * SharedUtils.computeInternalName derives it. The result joins that name and jvmDescriptor
         * with a dot.
         */
        @JvmStatic
        fun signature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
            val fqName = DescriptorUtils.fqNameSafe(classDescriptor).toUnsafe()
            val classId = JvmMapping.mapKotlinToJava(fqName)
            val internalName = if (classId != null) {
                ClassIds.byClassId(classId).internalName
            } else {
                SharedUtils.computeInternalName(classDescriptor, androidx.appcompat.widget.m_2.h)
            }
            return "$internalName.$jvmDescriptor"
        }

        /**
         * The !! throws NullPointerException on null; reading javaClass has no other effect.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?) {
            reference!!.javaClass
        }

        /**
         * Same path as p192Multiply, with NatMath.square forming the twelve-word product.
         */
        @JvmStatic
        fun p192Square(x: IntArray, z: IntArray) {
            val tt = IntArray(12)
            NatMath.square(x, tt)
            p192Reduce(tt, z)
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, message: String) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * The first square always runs, so n = 3 squares three times, while n of 1, 0 or below
         * squares once. z is both the input and the output of the later passes, with tt reused.
         */
        @JvmStatic
        fun p192SquareN(n: Int, x: IntArray, z: IntArray) {
            var remaining = n
            val tt = IntArray(12)
            NatMath.square(x, tt)
            p192Reduce(tt, z)
            while (--remaining > 0) {
                NatMath.square(z, tt)
                p192Reduce(tt, z)
            }
        }

        /**
         * Only a null reference is checked. The template must contain exactly one "%s", which is
         * replaced by the class's canonical name, so "%s missing" gives "java.lang.String
         * missing". No "%s", or more than one, throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkNotNull(reference: MembersInjector?, type: Class<*>, errorMessageTemplate: String) {
            if (reference == null) {
                if (!errorMessageTemplate.contains("%s")) {
                    throw IllegalArgumentException("errorMessageTemplate has no format specifiers")
                }
                if (errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s")) {
                    val canonicalName = type.canonicalName
                    throw NullPointerException(errorMessageTemplate.replace("%s", canonicalName))
                }
                throw IllegalArgumentException("errorMessageTemplate has more than one format specifier")
            }
        }

        /**
         * Same counting as p192SquareN: the first square always runs, so n = 0 still squares x
         * once into z.
         */
        @JvmStatic
        fun t113SquareN(x: LongArray, z: LongArray, n: Int) {
            var remaining = n
            val tt = LongArray(4)
            t113ImplSquare(x, tt)
            t113Reduce(tt, z)
            while (--remaining > 0) {
                t113ImplSquare(z, tt)
                t113Reduce(tt, z)
            }
        }

        /**
         * Turns a null provider result into a NullPointerException with a fixed message.
         */
        @JvmStatic
        fun checkProvided(value: HttpClient?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Cheap checks come first: argument count, nullable mark, definitely-not-null form and
         * type constructor. identicalArguments then gives a fast accept. Otherwise each argument
         * pair must agree on star projection, and non-star pairs must also match in variance and
         * in type through strictEqualTypes.
         */
        @JvmStatic
        fun strictEqualSimpleTypes(context: TypeCheckerContext, a: SimpleTypeRef, b: SimpleTypeRef): Boolean {
            if (context.argumentsCount(a) == context.argumentsCount(b) &&
                context.isMarkedNullable(a) == context.isMarkedNullable(b) &&
                (context.definitelyNotNullType(a) == null) == (context.definitelyNotNullType(b) == null) &&
                context.sameConstructors(context.typeConstructor(a), context.typeConstructor(b))
            ) {
                if (context.identicalArguments(a, b)) {
                    return true
                }
                val count = context.argumentsCount(a)
                for (i in 0 until count) {
                    val argumentA = context.argument(a, i)
                    val argumentB = context.argument(b, i)
                    if (context.isStarProjection(argumentA) != context.isStarProjection(argumentB)) {
                        return false
                    }
                    if (!context.isStarProjection(argumentA)) {
                        if (context.variance(argumentA) != context.variance(argumentB)) {
                            return false
                        }
                        if (!strictEqualTypes(context, context.type(argumentA), context.type(argumentB))) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }
    }
}
