package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.versioninfo.VersionScreen;

/**
 * View Detail Layout
 */
public abstract class DetailBinding extends ViewDataBinding {
    /**
     * These fields back the abstract setters below. setDetail, setTitle, setShowLink and
     * setLinkUrl are declared, but mSubtitleText has no setter in this class.
     */
    public VersionScreen mDetailItem;
    public String mTitleText;
    public String mSubtitleText;
    public boolean mShowLink;
    public String mLinkUrl;
    /**
     * Exposed separately from its dividers.
     */
    public final AppBarBinding appBarBinding;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View fourthDivider;
    public final View fifthDivider;
    public final View sixthDivider;
    public final View seventhDivider;
    public final View eighthDivider;
    public final TextView headerText;
    /**
     * The dividers, first to eighth, follow the app bar in that order. A subclass must pass them
     * in the same order, or each field holds the wrong view.
     */
    public DetailBinding(Object _bindingComponent, View _root, AppBarBinding appBarBinding, View firstDivider, View secondDivider, View thirdDivider, View fourthDivider, View fifthDivider, View sixthDivider, View seventhDivider, View eighthDivider, TextView headerText) {
        // The 1 sets how many observed fields this binding has.
        super(_bindingComponent, _root, 1);
        this.appBarBinding = appBarBinding;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.sixthDivider = sixthDivider;
        this.seventhDivider = seventhDivider;
        this.eighthDivider = eighthDivider;
        this.headerText = headerText;
    }

    /**
     * Sets the item to use in data binding expressions in this instance of DetailBinding.
     *
     * @param item the version screen to show
     */
    public abstract void setDetail(VersionScreen item);

    /**
     * Sets the title to use in data binding expressions in this instance of DetailBinding.
     *
     * @param title String
     */
    public abstract void setTitle(String title);

    public abstract void updateViews();

    /**
     * Sets the showLink to use in data binding expressions in this instance of DetailBinding.
     *
     * @param showLink boolean
     */
    public abstract void setShowLink(boolean showLink);

    /**
     * Sets the Url to use in data binding expressions in this instance of DetailBinding.
     *
     * @param linkUrl String
     */
    public abstract void setLinkUrl(String linkUrl);

    // The version screen's short names: y() is invalidateAll, h() executePendingBindings.
    public void y() { invalidateAll(); }
    public void h() { executePendingBindings(); }

    // Read side of the setters above, so the handlers can assign them as properties.
    public String getTitle() { return mTitleText; }
    public boolean isShowLink() { return mShowLink; }
    public String getLinkUrl() { return mLinkUrl; }
}
