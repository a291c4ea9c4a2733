/*
 * Declares the views and variables of an action bar with left, center and right image buttons and
 * a title, and leaves each variable's setter to a subclass that stores the value and schedules a
 * rebind. The previous, next and today accessors go through those setters, so writing one of them
 * marks the matching variable dirty instead of only changing the field. inflate builds the
 * concrete binding from a layout resource with no binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.top.wifi.TopPageEvents;

public abstract class ActionBarBaseBinding extends ViewDataBinding {
    public static final int mTagged = 0;
    public final ImageButton leftButton;
    public final ImageButton centerButton;
    public final ImageButton rightButton;
    public final TextView titleText;
    public Boolean mFlagB;
    public Boolean mFlagC;
    public TopPageEvents mHandler;
    public String mText;
    public Boolean mFlagA;

    /**
     * The 0 passed to ViewDataBinding means this binding registers no observable local fields.
     */
    public ActionBarBaseBinding(Object _bindingComponent, View _root, ImageButton leftButton,
            ImageButton centerButton, ImageButton rightButton, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }

    public abstract void setFlagB(Boolean flagB);

    public abstract void setHandler(TopPageEvents handler);

    public abstract void setText(String text);

    public abstract void setFlagA(Boolean flagA);

    public abstract void setFlagC(Boolean flagC);

    // Getters under the setters' names, so Kotlin callers write the variables through the setters.
    public String getText() { return mText; }
    public TopPageEvents getHandler() { return mHandler; }

    // The month cell's names for the flags: previousFlag picks the left (previous-month) button's
    // icon, nextFlag shows the right button, todayFlag the center one.
    public Boolean getPreviousFlag() { return mFlagA; }
    /**
     * In ActionBarBinding, setFlagB stores into mFlagA, setFlagA into mFlagC and setFlagC into
     * mFlagB, so each setter here reads back through the getter above it, and a value written with
     * setPreviousFlag comes back from getPreviousFlag.
     */
    public void setPreviousFlag(Boolean previousFlag) { setFlagB(previousFlag); }
    public Boolean getNextFlag() { return mFlagC; }
    public void setNextFlag(Boolean nextFlag) { setFlagA(nextFlag); }
    public Boolean getTodayFlag() { return mFlagB; }
    public void setTodayFlag(Boolean todayFlag) { setFlagC(todayFlag); }

    public static ActionBarBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_recently_connection_month_cell, root, attachToRoot, null);
    }
}
