/*
 * Shows a map pin's description, SSID, rounded distance and icon in a small card, and forwards
 * taps on the card and its close button to a TabEventListener along with the stored index. The
 * setters for the pin, the index and the listener each store the value, set a bit in mDirtyFlags
 * under a lock and request a rebind. executeBindings snapshots and clears those bits, rewrites the
 * views for a new pin or a full refresh, and attaches the click listeners only on a full refresh.
 * The index and the listener are not read there but in onClick, when the tap happens.
 */
package app.binding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.top.wifi.TabEventListener
import callback.ClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.fenletia.jfw2.model.map.MapPinDescription
import com.fenletia.jw2.R
import androidx.databinding.adapters.TextViewBindingAdapter
import kotlin.math.ceil
import kotlin.math.pow

class PinDistanceBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MapPinBinding(
    bindingComponent,
    root,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[4] as TextView,
    bindings[5] as ImageButton,
    bindings[1] as SimpleDraweeView), ClickListener.ClickHandler {

    /**
     * Bits: 0x1 is the pin, 0x2 the index, 0x4 the listener and 0x8 a full refresh. The starting
     * value of -1 sets them all.
     */
    var mDirtyFlags = -1L

    /**
     * pinClickListener (id 2) goes on closeButton and distanceClickListener (id 1) on container.
     * onClick dispatches on these ids.
     */
    val pinClickListener = ClickListener(this, 2)
    val distanceClickListener = ClickListener(this, 1)

    init {
        titleText.tag = null
        subtitleText.tag = null
        container.tag = null
        detailText.tag = null
        closeButton.tag = null
        pinImage.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View)
        : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    override fun invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setPinDescription(pinDescription: MapPinDescription?) {
        mPinDescription = pinDescription
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    override fun setSelection(selection: TabEventListener?) {
        mSelection = selection
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun setIndex(index: Int) {
        mIndex = index
        synchronized(this) {
            // executeBindings tests neither this bit nor 0x4, because onClick reads mIndex and
            // mSelection at tap time.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(46)
        super.requestRebind()
    }

    override fun onClick(sourceId: Int, handler: View) {
        when (sourceId) {
            1 -> {
                val listener: TabEventListener? = mSelection
                val index: Int = mIndex
                // With no listener set the tap is dropped. The index passed is whatever mIndex
                // holds at the moment of the tap.
                listener?.onTabScrolled(index)
            }
            2 -> {
                val listener: TabEventListener? = mSelection
                val index: Int = mIndex
                listener?.onTabSelected(index)
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        
        val pinDescription = mPinDescription
        val androidxDatabindingExt1 = "・"

        var pinDescriptionApDescriptionText: String? = null
        var pinDescriptionSsid: String? = null
        var stringExt3: String? = null
        var pinDescriptionServiceIconUrl: String? = null

        // A null pin leaves every value null, so both texts and the detail line are cleared and
        // the image gets a null URI.
        if ((dirtyFlags and 0x9L) != 0L) {
            if (pinDescription != null) {
                pinDescriptionSsid = pinDescription.ssid
                val context = root.context
                val pinDescriptionDistance = pinDescription.distance
                var resDistance: String
                    // Distances of 100 or less, including exactly 100.0, show the minimum-value
                    // string instead of a number.
                    if (pinDescriptionDistance <= 100.0) {
                        resDistance = context.getString(R.string.map_distance_minimum_value)
                    } else {
                        val decimalVal = 10.0.pow( 1)
                        // Rounds up to the next multiple of 10. For 123.4, ceil(12.34) = 13, which
                        // gives 130 and the text "130m". For 100.5 the text is "110m".
                        val distance = ceil(pinDescriptionDistance / decimalVal) * decimalVal
                        resDistance = distance.toInt().toString() + "m"
                    }
                
                    // The dot prefix is added to the result of either branch, giving for example
                    // "・130m".
                    stringExt3 = androidxDatabindingExt1 + resDistance
                pinDescriptionServiceIconUrl = pinDescription.serviceIconUrl
                pinDescriptionApDescriptionText = pinDescription.apDescriptionText
            }
        }

        if ((dirtyFlags and 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this@PinDistanceBinding.titleText, pinDescriptionApDescriptionText)
            TextViewBindingAdapter.setText(this@PinDistanceBinding.subtitleText, pinDescriptionSsid)
            TextViewBindingAdapter.setText(this@PinDistanceBinding.detailText, stringExt3)
            this@PinDistanceBinding.pinImage.setImageURI(pinDescriptionServiceIconUrl)
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            // Runs only on a full refresh, including the first pass, because the listener objects
            // themselves never change.
            this@PinDistanceBinding.container.setOnClickListener(distanceClickListener)
            this@PinDistanceBinding.closeButton.setOnClickListener(pinClickListener)
        }
    }

}
