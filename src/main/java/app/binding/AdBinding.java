/*
 * Holds the native ad template view of a list cell and inflates that cell's layout, returning its
 * binding. The attachToRoot argument decides whether the new view is added to root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

public abstract class AdBinding extends ViewDataBinding {
    public static final int VIEW_ID;

    public final TemplateView adView;

    static {
        VIEW_ID = 0;
    }

    public AdBinding(Object obj, View view,
                     TemplateView templateView) {
        super(obj, view, 0);
        this.adView = templateView;

    }

    public static AdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_native_ad_cell, root, attachToRoot, null);
    }
}
