/*
 * Fills a pin detail panel from a MapPinDescription and routes taps on three of its areas to a
 * PinActionListener. setPinDescription and setBottomItem store their value, set a bit in
 * mDirtyFlags under a lock and request a rebind. executeBindings snapshots and clears those bits,
 * then rewrites the texts and photo when the pin or a full refresh is pending. It attaches the
 * three ClickListener objects only on a full refresh. onClick reads the stored pin and listener at
 * tap time, so a later setBottomItem takes effect without any view update.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.fenletia.jfw2.model.map.MapPinDescription
import mappindetails.PinActionListener
import com.fenletia.jw2.R
import androidx.databinding.adapters.TextViewBindingAdapter
import java.util.regex.Pattern

class PinDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MapPinBindingBase(
    bindingComponent,
    root,
    bindings[10] as ImageView,
    bindings[11] as TextView,
    bindings[6] as ConstraintLayout,
    bindings[7] as ConstraintLayout,
    bindings[8] as View,
    bindings[3] as TextView,
    bindings[5] as TextView,
    bindings[9] as View,
    bindings[2] as TextView,
    bindings[4] as TextView,
    bindings[1] as SimpleDraweeView), ClickListener.ClickHandler {

    /**
     * Bits: 0x1 is a new pin, 0x2 a new listener and 0x4 a full refresh. The starting value of -1
     * sets them all, so the first pass does everything.
     */
    var mDirtyFlags = -1L

    /**
     * These ids come back as sourceId in onClick: 2 for infoContainer, 1 for addressText and 3 for
     * actionContainer.
     */
    val callbackListener = ClickListener(this, 2)
    val routeListener = ClickListener(this, 1)
    val directionsListener = ClickListener(this, 3)

    init {
        infoContainer.tag = null
        actionContainer.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        nameText.tag = null
        addressText.tag = null
        hoursText.tag = null
        priceText.tag = null
        photoView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits. Both the 0x5 and the 0x4 masks include this
            // bit, so the texts and the listeners are all rewritten.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false

    override fun setPinDescription(pinDescription: MapPinDescription?) {
        this.pinDescription = pinDescription
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    override fun setBottomItem(bottomModel: PinActionListener?) {
        this.bottomItem = bottomModel
        synchronized(this) {
            // No branch of executeBindings tests 0x2, so this bit only keeps hasPendingBindings
            // true until the next pass. The listener itself is read again in onClick.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun onClick(sourceId: Int, handler: View) {
        // A tap does nothing until both the listener and the pin are set. Source ids other than 1,
        // 2 and 3 are ignored.
        when (sourceId) {
            1 -> {
                val presenter = bottomItem
                val pinDescription = pinDescription
                if (presenter != null && pinDescription != null) {
                    presenter.onConnect(pinDescription.ssid)
                }
            }
            2 -> {
                val presenter = bottomItem
                val pinDescription = pinDescription
                if (presenter != null && pinDescription != null) {
                    presenter.onSsidClick(pinDescription.ssid)
                }
            }
            3 -> {
                val presenter = bottomItem
                val pinDescription = pinDescription
                if (presenter != null && pinDescription != null) {
                    presenter.openMap(
                        pinDescription.latitude,
                        pinDescription.longitude
                    )
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Every value defaults to null, so a null pin clears the three texts and hands the photo a
        // null URI.
        var pinDescriptionDisplayUsageLimit: String? = null
        var pinDescription: MapPinDescription? = null
        var pinDescriptionSsid: String? = null
        var pinDescriptionServiceIconUrl: String? = null
        var pinDescriptionApDescriptionText: String? = null
        if ((dirtyFlags and 0x5L) != 0L) {
            pinDescription = this.pinDescription
            if (pinDescription != null) {
                pinDescriptionDisplayUsageLimit = pinDescription.displayUsageLimit
                pinDescriptionSsid = pinDescription.ssid
                pinDescriptionServiceIconUrl = pinDescription.serviceIconUrl
                pinDescriptionApDescriptionText = pinDescription.apDescriptionText
            }
            if (pinDescriptionDisplayUsageLimit != null) {
                // Turns <br> markers into newlines: "Mon-Fri<br>9-17" becomes "Mon-Fri\n9-17". A
                // null limit is left null.
                pinDescriptionDisplayUsageLimit =
                    Pattern.compile("<br>").matcher(pinDescriptionDisplayUsageLimit).replaceAll("\n")
            }
        }
        // Listeners are attached only on a full refresh, which includes the first pass. A pin
        // change alone (flags 0x1) skips this block.
        if ((dirtyFlags and 0x4L) != 0L) {
            infoContainer.setOnClickListener(callbackListener)
            actionContainer.setOnClickListener(directionsListener)
            addressText.setOnClickListener(routeListener)
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            TextViewBindingAdapter.setText(nameText, pinDescriptionApDescriptionText)
            TextViewBindingAdapter.setText(hoursText, pinDescriptionSsid)
            TextViewBindingAdapter.setText(priceText, pinDescriptionDisplayUsageLimit)
            photoView.setImageURI(pinDescriptionServiceIconUrl)
        }
    }

    companion object {
        /**
         * Maps view ids that carry no binding tag to slots 8 to 15 of the 16-slot array that
         * mapBindings fills. Slots 8 to 11 are passed to the base constructor.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.headerLine, 8)
            sViewsWithIds.put(R.id.textStartDivider, 9)
            sViewsWithIds.put(R.id.categoryIconView, 10)
            sViewsWithIds.put(R.id.categoryTextView, 11)
            sViewsWithIds.put(R.id.detailImage, 12)
            sViewsWithIds.put(R.id.routeImage, 13)
            sViewsWithIds.put(R.id.beginGuidLine, 14)
            sViewsWithIds.put(R.id.endGuidLine, 15)
        }
    }
    constructor(bindingComponent: DataBindingComponent?, root: View) 
        : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,  null, sViewsWithIds))
}
