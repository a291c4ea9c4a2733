// Stand-in for the style holder of Google's sample "nativetemplates" module (not a published
// artifact), under the package the project imports: the look a TemplateView gives its ad. Only
// what the project calls.
package adtemplate;

import android.graphics.drawable.Drawable;

public class TemplateStyles {
    private Drawable backgroundDrawable;
    private int textColor;

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    /** The text colour's resource id. */
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
