/*
 * Static helpers for Java callers: modular arithmetic on little-endian 32-bit word arrays in two
 * sizes, plus separate database and Rx helpers. On the 8-word path, multiplyMod, squareWide16 and
 * powerSquare form a 16-word product with Nat256, reduceWide16 folds it back to 8 words, and
 * conditionalSubtract finishes with increment. The 5-word path runs Nat160, then reduceWide10,
 * then reduceOverflow. Each call writes into a caller-supplied result array and allocates its own
 * temporary, so calls share no state.
 */
package drarinix

import io.reactivex.functions.Function3

import android.content.ContentValues
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import ao.p_2
import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat160
import org.bouncycastle.math.raw.Nat256
import app.local.content.GeofenceInfo
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
object FieldArithmetic : Function3<Any, Any, Any, Triple<Any?, Any?, Any?>> {

	// Convert to ContentValues
	@JvmStatic
	fun GeofenceInfo.toContentValues(): ContentValues {
		// Booleans are stored as 1 or 0; other fields go in with their own types.
		val values = ContentValues()
		values.put("_id", localId)
		values.put("name", name)
		values.put("latitude", latitude)
		values.put("longitude", longitude)
		values.put("altitude", altitude)
		values.put("address", radius)
		values.put("proximity", notifiedEnter)
		values.put("last_detected", notifiedExit)
		values.put("priority", firstEnterTime)
		values.put("target_beacon", firstExitTime)
		values.put("last_exit_time", lastExitTime)
		values.put("group_ids", groupIds)
		values.put("downloadgroup_geofence", if (downloadGroupGeofence) 1 else 0)
		values.put("beaconlist_geofence", if (beaconlistGeofence) 1 else 0)
		return values
	}

	@JvmStatic
	fun squareWide16(x: IntArray, result: IntArray) {
		// Nat256.square turns the 8-word input into 16 words, which reduceWide16 folds back into
		// result.
		val wideTemp = IntArray(16)
		Nat256.square(x, wideTemp)
		reduceWide16(wideTemp, result)
	}

	@JvmStatic
	fun squareWide10(x: IntArray, result: IntArray) {
		val wideTemp = IntArray(10)
		Nat160.square(x, wideTemp)
		reduceWide10(wideTemp, result)
	}

	@JvmStatic
	fun powerSquare(n: Int, x: IntArray, result: IntArray) {
		// Squares x n times in a row, reusing one temporary. For n = 3 that is one square here and
		// two in the loop (i = 2, 1), giving x^8 reduced. An n of 0 or 1 still squares once.
		val wideTemp = IntArray(16)
		Nat256.square(x, wideTemp)
		reduceWide16(wideTemp, result)

		var i: Int = n - 1
		while (i > 0) {
			Nat256.square(result, wideTemp)
			reduceWide16(wideTemp, result)
			--i
		}
	}

	@JvmStatic
	fun powerSquareReduced(n: Int, x: IntArray, result: IntArray) {
		val wideTemp = IntArray(10)
		Nat160.square(x, wideTemp)
		reduceWide10(wideTemp, result)

		var i: Int = n - 1
		while (i > 0) {
			Nat160.square(result, wideTemp)
			reduceWide10(wideTemp, result)
			--i
		}
	}

	@JvmStatic
	fun subtractMod10(x: IntArray, y: IntArray, result: IntArray) {
		// A nonzero return from Nat160.sub means a borrow. The wrapped difference is then
		// corrected by subtracting the constant word that reduceOverflow adds, and Nat.decAt
		// carries any borrow from word 1 upward.
		if (Nat160.sub(x, y, result) != 0) {
			val diff = (result[0].toLong() and 0xffffffffL) - (0xffffffffL and -2147483647L)
			result[0] = diff.toInt()
			if (diff shr 32 != 0L) {
				Nat.decAt(5, result, 1)
			}
		}
	}

	@JvmStatic
	fun increment(z: IntArray) {
		// Adds a fixed pattern across the eight words, with carries: +1 at words 0, 3 and 7 and -1
		// at word 2. Words 1 and 4–6 change only while a carry is pending. A carry out of word 7
		// is dropped.
		var carry = (z[0].toLong() and 0xffffffffL) + 1L
		z[0] = carry.toInt()
		carry = carry shr 32
		if (carry != 0L) {
			carry += z[1].toLong() and 0xffffffffL
			z[1] = carry.toInt()
			carry = carry shr 32
		}
		carry += (z[2].toLong() and 0xffffffffL) - 1L
		z[2] = carry.toInt()
		carry = (carry shr 32) + (z[3].toLong() and 0xffffffffL) + 1L
		z[3] = carry.toInt()
		carry = carry shr 32
		if (carry != 0L) {
			carry += z[4].toLong() and 0xffffffffL
			z[4] = carry.toInt()
			carry = (carry shr 32) + (z[5].toLong() and 0xffffffffL)
			z[5] = carry.toInt()
			carry = (carry shr 32) + (z[6].toLong() and 0xffffffffL)
			z[6] = carry.toInt()
			carry = carry shr 32
		}
		z[7] = ((z[7].toLong() and 0xffffffffL) + 1L + carry).toInt()
	}

	// Query Copying Rows
	@JvmStatic
	fun queryCopyingRows(db: RoomDatabase, query: SupportSQLiteQuery, logWarnings: Boolean): Cursor {
		val cursor = db.query(query, null)

		if (logWarnings && cursor is AbstractWindowedCursor) {
			val crossProcessCursor = cursor
			val rowCount: Int = crossProcessCursor.count
			val numRows: Int = if (crossProcessCursor.hasWindow()) {
				crossProcessCursor.window.numRows
			} else rowCount

			// The window holds only part of the result, e.g. 2000 of 5000 rows. Every row is then
			// read into a MatrixCursor, and use closes the original before the copy is returned.
			if (numRows < rowCount) {
				cursor.use {
					val copy = MatrixCursor(cursor.columnNames, cursor.count)
					while (cursor.moveToNext()) {
						val row = arrayOfNulls<Any>(cursor.columnCount)
						for (i in 0 until cursor.columnCount) {
							// Each cell keeps its SQLite storage class. An unknown type code
							// throws, and use still closes the cursor.
							when (cursor.getType(i)) {
								Cursor.FIELD_TYPE_NULL -> row[i] = null
								Cursor.FIELD_TYPE_INTEGER -> row[i] = cursor.getLong(i)
								Cursor.FIELD_TYPE_FLOAT -> row[i] = cursor.getDouble(i)
								Cursor.FIELD_TYPE_STRING -> row[i] = cursor.getString(i)
								Cursor.FIELD_TYPE_BLOB -> row[i] = cursor.getBlob(i)
								else -> throw IllegalStateException()
							}
						}
						copy.addRow(row)
					}

					return copy
				}
			}
		}
		// Reached when logWarnings is false, the cursor is not windowed, or the window holds every
		// row. The caller then owns the live cursor and must close it.
		return cursor
	}

	// End of Copying rows

	@JvmStatic
	fun subtractMod(x: IntArray, y: IntArray, result: IntArray) {
		// On a borrow this reverses increment's pattern: -1 at words 0, 3 and 7 and +1 at word 2,
		// with the same carry shortcuts.
		if (Nat256.sub(x, y, result) != 0) {
			var carry = (result[0].toLong() and 0xffffffffL) - 1L
			result[0] = carry.toInt()
			carry = carry shr 32
			if (carry != 0L) {
				carry += result[1].toLong() and 0xffffffffL
				result[1] = carry.toInt()
				carry = carry shr 32
			}
			carry += (result[2].toLong() and 0xffffffffL) + 1L
			result[2] = carry.toInt()
			carry = (carry shr 32) + (result[3].toLong() and 0xffffffffL) - 1L
			result[3] = carry.toInt()
			carry = carry shr 32
			if (carry != 0L) {
				carry += result[4].toLong() and 0xffffffffL
				result[4] = carry.toInt()
				carry = (carry shr 32) + (result[5].toLong() and 0xffffffffL)
				result[5] = carry.toInt()
				carry = (carry shr 32) + (result[6].toLong() and 0xffffffffL)
				result[6] = carry.toInt()
				carry = carry shr 32
			}
			result[7] = ((result[7].toLong() and 0xffffffffL) - 1L + carry).toInt()
		}
	}



	@JvmStatic
	fun multiplyMod(x: IntArray, y: IntArray, result: IntArray) {
		val wideTemp = IntArray(16)
		Nat256.mul(x, y, wideTemp)
		reduceWide16(wideTemp, result)
	}



	@JvmStatic
	fun multiplyMod10(x: IntArray, y: IntArray, result: IntArray) {
		val wideTemp = IntArray(10)
		Nat160.mul(x, y, wideTemp)
		reduceWide10(wideTemp, result)
	}



	override fun apply(first: Any, second: Any, third: Any): Triple<Any?, Any?, Any?> {
		// Packs three emitted values into one Triple, so this object can serve directly as an Rx
		// three-source combiner.
		return Triple(first, second, third)
	}

	@JvmStatic
	fun unwrapValue(event: Any?): Result<Any?> {
		// A p_2 event becomes a failure; anything else, null included, becomes a success wrapping
		// the event.
		if (event is p_2) {
			return Result.failure(event.a)
		}
		return Result.success(event)
	}

	// Folds the upper five words of a 10-word value into the lower five.
	@JvmStatic
	fun reduceWide10(p: IntArray, result: IntArray) {
		val p5 = p[5].toLong() and 0xffffffffL
		val p6 = p[6].toLong() and 0xffffffffL
		val p7 = p[7].toLong() and 0xffffffffL
		val p8 = p[8].toLong() and 0xffffffffL
		val p9 = p[9].toLong() and 0xffffffffL

		// Each high word is added to its low word twice, once as is and once shifted left 31 bits.
		// All terms are non-negative, so carries pass on with ushr.
		var acc = (p[0].toLong() and 0xffffffffL) + p5 + (p5 shl 31)
		result[0] = acc.toInt()

		acc = (p[1].toLong() and 0xffffffffL) + p6 + (p6 shl 31) + (acc ushr 32)
		result[1] = acc.toInt()

		acc = (p[2].toLong() and 0xffffffffL) + p7 + (p7 shl 31) + (acc ushr 32)
		result[2] = acc.toInt()

		acc = (p[3].toLong() and 0xffffffffL) + p8 + (p8 shl 31) + (acc ushr 32)
		result[3] = acc.toInt()

		acc = (p[4].toLong() and 0xffffffffL) + p9 + (p9 shl 31) + (acc ushr 32)
		result[4] = acc.toInt()

		reduceOverflow((acc ushr 32).toInt(), result)
	}



	// Adds the overflow word back in and corrects the result against MODULUS_160.
	@JvmStatic
	fun reduceOverflow(c: Int, z: IntArray) {
		// The overflow word is multiplied by the same constant word and added at word 0. The carry
		// runs through word 1 and, via Nat.incAt, through words 2–4. If it runs off the top, the
		// constant is added once more and the final comparison is skipped.
		if (c != 0) {
			var acc = (c.toLong() and 0xffffffffL) * (-2147483647L and 0xffffffffL) +
				(z[0].toLong() and 0xffffffffL)
			z[0] = acc.toInt()
			acc = (acc ushr 32) + (z[1].toLong() and 0xffffffffL)
			z[1] = acc.toInt()
			if ((if (acc ushr 32 != 0L) Nat.incAt(5, z, 2) else 0) != 0) {
				Nat.addWordTo(5, -2147483647, z)
				return
			}
		}

		// MODULUS_160's top word is all ones, so any z whose top word is not all ones is already
		// below it and the full comparison is skipped.
		if (z[4] == -1) {
			if (Nat160.gte(z, MODULUS_160)) {
				Nat.addWordTo(5, -2147483647, z)
			}
		}
	}

	@JvmStatic
	fun dropFtsSyncTriggers(database: SupportSQLiteDatabase) {
		// Every trigger name is read and the cursor closed by use before any DROP runs, so
		// sqlite_master is not changed while it is being read.
		val triggers = buildList<String> {
			database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
				while (cursor.moveToNext()) {
					add(cursor.getString(0))
				}
			}
		}
		for (triggerName in triggers) {
			if (triggerName.startsWith("room_fts_content_sync_")) {
				database.execSQL("DROP TRIGGER IF EXISTS $triggerName")
			}
		}
	}

	// Folds the upper eight words of a 16-word value into the lower eight.
	@JvmStatic
	fun reduceWide16(p: IntArray, result: IntArray) {
		val p8 = p[8].toLong() and 0xffffffffL
		val p9 = p[9].toLong() and 0xffffffffL
		val p10 = p[10].toLong() and 0xffffffffL
		val p11 = p[11].toLong() and 0xffffffffL
		val p12 = p[12].toLong() and 0xffffffffL
		val p13 = p[13].toLong() and 0xffffffffL
		val p14 = p[14].toLong() and 0xffffffffL
		val p15 = p[15].toLong() and 0xffffffffL

		val n0 = p10 + p11
		val n1 = p13 + p14
		val n2 = n1 + (p15 shl 1)
		val n3 = p8 + p9 + n1
		val n4 = n0 + (p12 + p15) + n3

		// Some columns subtract high-word terms, so an accumulator can go negative. shr keeps the
		// sign, which lets a borrow pass to the next column.
		var acc0 = (p[0].toLong() and 0xffffffffL) + n4 + p13 + p14 + p15
		result[0] = acc0.toInt()

		acc0 = (p[1].toLong() and 0xffffffffL) + n4 - p8 + p14 + p15 + acc0.shr(32)
		result[1] = acc0.toInt()

		acc0 = (p[2].toLong() and 0xffffffffL) - n3 + acc0.shr(32)
		result[2] = acc0.toInt()

		acc0 = (p[3].toLong() and 0xffffffffL) + n4 - p9 - p10 + p13 + acc0.shr(32)
		result[3] = acc0.toInt()

		acc0 = (p[4].toLong() and 0xffffffffL) + n4 - n0 - p8 + p14 + acc0.shr(32)
		result[4] = acc0.toInt()

		acc0 = (p[5].toLong() and 0xffffffffL) + n2 + p10 + acc0.shr(32)
		result[5] = acc0.toInt()

		acc0 = (p[6].toLong() and 0xffffffffL) + p11 + p14 + p15 + acc0.shr(32)
		result[6] = acc0.toInt()

		acc0 = (p[7].toLong() and 0xffffffffL) + n4 + n2 + p12 + acc0.shr(32)
		result[7] = acc0.toInt()

		conditionalSubtract(acc0.shr(32).toInt(), result)
	}

	// Adds the carry word back in and corrects the result against MODULUS_256.
	@JvmStatic
	fun conditionalSubtract(c: Int, z: IntArray) {
		var carryOut: Long = 0L
		if (c != 0) {
			// The carry word is added at words 0, 3 and 7 and subtracted at word 2. Words 1 and
			// 4–6 change only while a carry runs.
			val word = c.toLong() and 0xffffffffL
			var acc = (z[0].toLong() and 0xffffffffL) + word
			z[0] = acc.toInt()
			acc = acc.shr(32)
			if (acc != 0L) {
				acc = acc.plus(z[1].toLong() and 0xffffffffL)
				z[1] = acc.toInt()
				acc = acc.shr(32)
			}
			acc = (z[2].toLong() and 0xffffffffL) - word + acc
			z[2] = acc.toInt()
			acc = (z[3].toLong() and 0xffffffffL) + word + acc.shr(32)
			z[3] = acc.toInt()
			acc = acc.shr(32)
			if (acc != 0L) {
				acc = acc.plus(z[4].toLong() and 0xffffffffL)
				z[4] = acc.toInt()
				acc = acc.shr(32).plus(z[5].toLong() and 0xffffffffL)
				z[5] = acc.toInt()
				acc = acc.shr(32).plus(z[6].toLong() and 0xffffffffL)
				z[6] = acc.toInt()
				acc = acc.shr(32)
			}
			acc = (z[7].toLong() and 0xffffffffL) + word + acc
			z[7] = acc.toInt()
			carryOut = acc.shr(32)
		}

		// && binds tighter than ||. increment runs on a carry out of word 7, or when the top word
		// is 0xFFFFFFFE or 0xFFFFFFFF and z is at least MODULUS_256. For example, a top word of
		// 0x7FFFFFFF shifts to 0x3FFFFFFF, so Nat256.gte is not called.
		if (carryOut != 0L || z[7].ushr(1) >= Int.MAX_VALUE && Nat256.gte(z, MODULUS_256)) {
			increment(z)
		}
	}

	/**
	 * Words run least significant first, as in every Nat256 call here.
	 */
	@JvmField
	val MODULUS_256 = intArrayOf(-1, -1, 0, -1, -1, -1, -1, -2)

	@JvmField
	val MODULUS_256_EXT = intArrayOf(1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2)

	@JvmField
	val MODULUS_160 = intArrayOf(Int.MAX_VALUE, -1, -1, -1, -1)

	@JvmField
	val MODULUS_160_EXT = intArrayOf(1, 1073741825, 0, 0, 0, -2, -2, -1, -1, -1)

	@JvmField
	val MODULUS_160_EXT_INV = intArrayOf(-1, -1073741826, -1, -1, -1, 1, 1)

	@JvmField
	var shared: FieldArithmetic? = null

}
