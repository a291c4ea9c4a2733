package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Three text rows. Each row is filled from its own mXText field through the setter of the same
 * name.
 */
public abstract class TripleTextBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Set these through the matching setters. Their javadocs allow null.
     */
    public String mFirstText;
    public String mSecondText;
    public String mThirdText;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    static {
        NONE = 0;
    }

    public TripleTextBinding(Object _bindingComponent, View _root, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        // 0 observed fields. The texts are plain Strings, not observables.
        super(_bindingComponent, _root, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    /**
     * Sets the Text to use in data binding expressions in this instance of TripleTextBinding.
     * @param firstText The item, or null if there is none.
     */
    public abstract void setFirstText(String firstText);

    /**
     * Sets the Text to use in data binding expressions in this instance of TripleTextBinding.
     * @param secondText The item, or null if there is none.
     */
    public abstract void setSecondText(String secondText);

    /**
     * Sets the Text to use in data binding expressions in this instance of TripleTextBinding.
     * @param thirdText The item, or null if there is none.
     */
    public abstract void setThirdText(String thirdText);

    // Getters under the setters' names, so Kotlin callers write the variables through the setters.
    public String getFirstText() { return mFirstText; }
    public String getSecondText() { return mSecondText; }
    public String getThirdText() { return mThirdText; }

    public static TripleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_all_ssid_header, root, attachToRoot, null);
    }
}
