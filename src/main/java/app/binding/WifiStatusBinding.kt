/*
 * Renders a Wi-Fi status bar showing the connected SSID, a status message and a status icon. The
 * message and icon are chosen from the connection type and the access point checks. It also shows
 * a managed-network badge with its background color, and a left icon whose visibility follows an
 * enabled flag. setEnabled and setModel store a value, set a bit in mDirtyFlags under a lock and
 * request a rebind. executeBindings snapshots and clears the bits and derives every model value in
 * one block. It writes the left icon when the flag or a full refresh is pending, and the other
 * views when the model or a full refresh is pending.
 */
package app.binding

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.top.wifi.TopPageWifiStatusBarViewItem
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jw2.R
import androidx.databinding.adapters.TextViewBindingAdapter
import util.ViewBindingAdapter

class WifiStatusBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : IconTextBinding(
    bindingComponent,
    root,
    bindings[5] as ImageView,
    bindings[4] as TextView,
    bindings[1] as ImageView) {
    /**
     * Bits: 0x1 is the flag, 0x2 the model and 0x4 a full refresh. The masks 0x5 and 0x6 each pair
     * one setter's bit with the refresh bit.
     */
    var mDirtyFlags = -1L
    val statusText: TextView
    val ssidText: TextView

    init {
        this.iconLeft.tag = null
        this.label.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        // statusText and ssidText are kept as fields here, while the other three views are passed
        // to the base constructor.
        this.statusText = bindings[2] as TextView
        this.statusText.tag = null
        this.ssidText = bindings[3] as TextView
        this.ssidText.tag = null
        this.iconRight.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View)
        : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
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

    override fun setEnabled(enabled: Boolean) {
        mFlag = enabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setModel(model: TopPageWifiStatusBarViewItem?) {
        mModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(61)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val flag = mFlag
        val model = mModel

        // True only when enabled is false. It is computed under the same 0x5 test that guards its
        // use, so the false value from a skipped test is never applied.
        val androidxDatabindingExt1 = (dirtyFlags and 0x5L) != 0L && !flag
        var modelGetIconResAndroidxDatabindingExt3 = 0
        var modelConnectedSsid: String? = null
        var stringExt7: String? = null
        var statusTextRes = 0
        var androidxDatabindingExt10 = 0

        // With a null model every value keeps its default. The label and badge texts are cleared,
        // the badge gets ColorDrawable(0), which is fully transparent, and iconRight gets resource
        // id 0.
        if ((dirtyFlags and 0x6L) != 0L && model != null) {
            val evilTwinsAPResult = model.evilTwinsAPResult
            // A null evilTwinsAPResult makes this false.
            val isDoSpot = evilTwinsAPResult?.authIdentifierId == EndpointAuthIdentifierID.DO_SPOT

            // status icon drawable per connection state
            modelGetIconResAndroidxDatabindingExt3 = when (model.internetConnectionType.ordinal) {
                0 -> 2131231262
                1 -> 2131231261
                // Types 2 and 3 use a second drawable for DO_SPOT or for an access point that is
                // not managed. Any ordinal above 4 throws.
                2 -> if (isDoSpot || !model.isAssociatedToManagedAccessPoint) 2131231258 else 2131231263
                3 -> if (isDoSpot || !model.isAssociatedToManagedAccessPoint) 2131231259 else 2131231264
                4 -> 2131231264
                else -> throw NoWhenBranchMatchedException()
            }

            val context = root.context

            // The badge text appears only for a managed access point with a known SSID that is not
            // DO_SPOT.
            stringExt7 = if (isDoSpot || model.connectedSSID == null || !model.isAssociatedToManagedAccessPoint) {
                null
            } else {
                context.getString(R.string.top_ssid_managed)
            }

            // A missing result counts as not verified. For example, a managed access point of type
            // 2 with no result shows top_wifi_status_connected_evil_twins.
            val verified = evilTwinsAPResult != null && evilTwinsAPResult.isLegitimateval
            statusTextRes = when (model.internetConnectionType.ordinal) {
                0 -> R.string.top_wifi_status_unconnected
                1 -> R.string.top_wifi_status_communicated
                2 -> if (!model.isAssociatedToManagedAccessPoint) {
                    R.string.top_wifi_status_communicated_unmanaged
                } else if (verified) {
                    R.string.top_wifi_status_authorized
                } else {
                    R.string.top_wifi_status_connected_evil_twins
                }
                3 -> if (!model.isAssociatedToManagedAccessPoint) {
                    R.string.top_wifi_status_unconnected_unmanged
                } else if (verified) {
                    R.string.top_wifi_status_unauthorized
                } else {
                    R.string.top_wifi_status_connected_evil_twins
                }
                // For type 4 only verification is checked, not whether the access point is
                // managed.
                4 -> if (verified) {
                    R.string.top_wifi_status_count_over
                } else {
                    R.string.top_wifi_status_connected_evil_twins
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // The badge is red under exactly the conditions that give it text, and black
            // otherwise, so its color and text change together.
            androidxDatabindingExt10 = (when(evilTwinsAPResult?.authIdentifierId){
                EndpointAuthIdentifierID.DO_SPOT ->
                    context.getColor(R.color.black)
                else ->
                    if (model.connectedSSID == null || !model.isAssociatedToManagedAccessPoint) {
                        context.getColor(R.color.black)
                    } else {
                        context.getColor(R.color.primaryRed)
                    }
            })
            modelConnectedSsid = model.connectedSSID
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            ViewBindingAdapter.setVisible(this@WifiStatusBinding.iconLeft, androidxDatabindingExt1)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this@WifiStatusBinding.label, modelConnectedSsid)
            // No status item yet (the Wi-Fi state has not been reported): the text stays as it is.
            if (statusTextRes != 0) this@WifiStatusBinding.statusText.setText(statusTextRes)
            this@WifiStatusBinding.ssidText.background = ColorDrawable(androidxDatabindingExt10)
            TextViewBindingAdapter.setText(this@WifiStatusBinding.ssidText, stringExt7)
            this@WifiStatusBinding.iconRight.setImageResource(modelGetIconResAndroidxDatabindingExt3)
        }
    }
}
