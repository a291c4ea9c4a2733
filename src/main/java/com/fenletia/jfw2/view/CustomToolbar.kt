/*
 * Inflates its own layout into itself and looks up a title TextView, a refine ImageButton and a
 * Switch once in init, so they exist before any setter runs. setTitle writes both the TextView and
 * a private copy, and getTitle returns that copy instead of the Toolbar's built-in title.
 */
package com.fenletia.jfw2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.fenletia.jw2.R

class CustomToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs,
	androidx.appcompat.R.attr.toolbarStyle
) {
	private var titleText: CharSequence? = null

	var titleTextView: TextView

	var wifiListRefineButton: ImageButton

	var statusBarSwitch: Switch

	init {
		LayoutInflater.from(context).inflate(
			R.layout.view_custom_toolbar, this, true)
		titleTextView = this.findViewById(R.id.title_text_view)
		wifiListRefineButton = findViewById(R.id.WifiListRefineButton)
		statusBarSwitch = findViewById(R.id.StatusBarSwitch)
	}

	override fun getTitle(): CharSequence? = titleText

	fun setScrollFlags(flags: Int) {
		val params = layoutParams as? AppBarLayout.LayoutParams
		params?.let {
			params.scrollFlags = flags
		}
	}

	override fun setTitle(sequence: CharSequence?) {
		titleTextView.text = sequence
		titleText = sequence
	}

	fun setTitleColor(color: Int) {
		// color is a color resource id resolved through context, not an ARGB value.
		titleTextView.setTextColor(context.getColor(color))
	}
}
