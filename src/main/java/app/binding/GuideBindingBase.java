package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Base for the Wi-Fi network permission guide binding: the app bar include, the guide movie, the
 * two guide images, the guide text and the link that leads on.
 */
public abstract class GuideBindingBase extends ViewDataBinding {
    public final AppBarBinding toolbarLayout;
    public final SimpleDraweeView image1;
    public final TextView descriptionText;
    public final SimpleDraweeView image2;
    public final TextView nextButton;
    public final YouTubePlayerView youtubePlayerView;

    public GuideBindingBase(Object _bindingComponent, View _root, AppBarBinding toolbarLayout, SimpleDraweeView image1,
            TextView descriptionText, SimpleDraweeView image2, TextView nextButton, YouTubePlayerView youtubePlayerView) {
        super(_bindingComponent, _root, 1);
        this.toolbarLayout = toolbarLayout;
        this.image1 = image1;
        this.descriptionText = descriptionText;
        this.image2 = image2;
        this.nextButton = nextButton;
        this.youtubePlayerView = youtubePlayerView;
    }
}
