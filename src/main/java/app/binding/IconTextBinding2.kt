/*
 * Binds an IconTextModel to an icon ImageView and a label TextView by turning its icon and text
 * resource ids into the image and the text shown. setIconText stores the model, sets a bit in
 * mDirtyFlags under a lock and requests a rebind. executeBindings later takes and clears those
 * bits, and it writes the views only when one of the relevant bits was set.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.fenletia.jw2.R
import help.IconTextModel

class IconTextBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : IconTextBindingBase(
    bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[2] as TextView) {
    /**
     * Bit 0x1 marks a new model and 0x2 a full refresh. The starting value of -1 sets every bit,
     * so the first executeBindings pass always writes the views.
     */
    var mDirtyFlags = -1L

    init {
        this.icon.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.label.tag = null
        // Registers this object on the root view so the data binding library can look the binding
        // up from that view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View)
        : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    override fun  invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits are dropped. The value 2 still falls
            // inside the 0x3 mask, so the next pass redraws everything.
            mDirtyFlags = 2L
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

    override fun setIconText(iconText: IconTextModel?) {
        this.mIconText = iconText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }


    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // The flags are read and zeroed under one lock. A setter that runs during the pass
            // either lands in this snapshot or leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val iconText = mIconText

        var iconTextIconRes = 0
        var iconTextTextRes = 0
        
        if ((dirtyFlags and 0x3L) != 0L) {

                if (iconText != null) {
                    iconTextIconRes = iconText.iconRes
                    iconTextTextRes = iconText.textRes
                }
            
        }
        
        if ((dirtyFlags and 0x3L) != 0L) {
            this@IconTextBinding2.icon.setImageResource(iconTextIconRes)
            // A text id of 0, which is what a null model yields, clears the label instead of being
            // passed to setText(Int). The icon id of 0 is handed to setImageResource unchanged.
            if (iconTextTextRes != 0) this@IconTextBinding2.label.setText(iconTextTextRes) else this@IconTextBinding2.label.text = null
        }
    }
}
