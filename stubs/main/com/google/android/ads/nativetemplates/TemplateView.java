// Stand-in for the native ad template view of Google's sample "nativetemplates" module (not a
// published artifact): an empty frame that keeps the native ad it is given and takes the background of its styles. Only what the project calls.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import adtemplate.TemplateStyles;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;
    private TemplateStyles styles;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /** Keeps the styles and paints the frame with their background. */
    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
        if (styles.getBackgroundDrawable() != null) {
            setBackground(styles.getBackgroundDrawable());
        }
    }
}
