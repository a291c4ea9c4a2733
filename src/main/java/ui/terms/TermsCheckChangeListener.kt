/*
 * Keeps the agree button enabled only while the checkbox is checked, copying each change of its
 * state onto the button.
 */
package ui.terms

import android.widget.CompoundButton
import com.fenletia.jfw2.ui.updatedtermsofuse.UpdatedTermsOfUseActivity

class TermsCheckChangeListener(private val activity: UpdatedTermsOfUseActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.binding.agreeButton.isEnabled = isChecked
    }
}
