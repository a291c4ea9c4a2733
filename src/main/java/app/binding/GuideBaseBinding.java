/*
 * Holds the guide screen's views for a data binding. GuideBindingImpl looks them up and passes
 * them to the constructor, which stores them as final fields. Three getters then hand the
 * open-button layouts back under other names.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class GuideBaseBinding extends ViewDataBinding {

    public final ConstraintLayout androidQGuideOpenButton;

    public final AppBarBinding appBarBinding;

    public final ConstraintLayout guidePageOpenButton;

    public final ConstraintLayout tutorialOpenButton;

    public final YouTubePlayerView youtubePlayerView;

    public GuideBaseBinding(Object _bindingComponent, View _root,
        ConstraintLayout androidQGuideOpenButton, AppBarBinding appBarBinding,
        ConstraintLayout guidePageOpenButton, ConstraintLayout tutorialOpenButton,
        YouTubePlayerView youtubePlayerView) {
        // The 1 is the number of observable local fields; GuideBindingImpl's onFieldChange handles
        // id 0, the only one.
        super(_bindingComponent, _root, 1);
        this.androidQGuideOpenButton = androidQGuideOpenButton;
        this.appBarBinding = appBarBinding;
        this.guidePageOpenButton = guidePageOpenButton;
        this.tutorialOpenButton = tutorialOpenButton;
        this.youtubePlayerView = youtubePlayerView;
    }

    // The users guide screen's names for its three links.
    public ConstraintLayout getGuideLayout() { return tutorialOpenButton; }
    /**
     * Each getter returns its stored field, so it is null only when the constructor was given
     * null.
     */
    public ConstraintLayout getAndroid10OnlyView() { return androidQGuideOpenButton; }
    public ConstraintLayout getTermsLinkView() { return guidePageOpenButton; }
}
