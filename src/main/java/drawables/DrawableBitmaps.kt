/*
 * Renders a Drawable to a Bitmap at its intrinsic size. A BitmapDrawable gives back its own bitmap
 * when the sizes match, or a filtered scaled copy otherwise. Any other drawable is drawn onto a
 * new ARGB_8888 bitmap.
 */
package drawables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
	val intrinsicWidth = this.intrinsicWidth
	val intrinsicHeight = this.intrinsicHeight

	return when (this) {
		is BitmapDrawable -> {
			if (bitmap == null) {
				throw IllegalArgumentException("bitmap is null")
			}
			if (intrinsicWidth == bitmap.width && intrinsicHeight == bitmap.height) {
				bitmap
			} else {
				Bitmap.createScaledBitmap(
					bitmap, intrinsicWidth, intrinsicHeight, true)
			}
		}
		else -> {
			val backupBounds = bounds
			val backupBoundsLeft = backupBounds.left
			val backupBoundsTop = backupBounds.top
			val backupBoundsRight = backupBounds.right
			val backupBoundsBottom = backupBounds.bottom
			val bitmap = Bitmap.createBitmap(
				intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
			setBounds(0, 0, bitmap.width, bitmap.height)
			draw(Canvas(bitmap))
			// Restores the caller's bounds, which the setBounds call above overwrote for drawing.
			setBounds(backupBoundsLeft,
				backupBoundsTop, backupBoundsRight, backupBoundsBottom)
			bitmap
		}
	}
}
