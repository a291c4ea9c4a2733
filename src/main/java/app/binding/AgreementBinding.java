/*
 * Holds the agree button, agreement check box, agreement text and notice text of an agreement
 * screen, and passes 0 observable local fields to ViewDataBinding. A subclass such as
 * TermsOfUseBinding supplies the views from its layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AgreementBinding extends ViewDataBinding {
    public final Button agreeButton;
    public final CheckBox agreementCheckBox;
    public final TextView agreementText;
    public final TextView noticeText;

    public AgreementBinding(Object _bindingComponent, View _root,
            Button agreeButton, CheckBox agreementCheckBox, TextView agreementText,
            TextView noticeText) {
        super(_bindingComponent, _root, 0);
        this.agreeButton = agreeButton;
        this.agreementCheckBox = agreementCheckBox;
        this.agreementText = agreementText;
        this.noticeText = noticeText;
    }
}
