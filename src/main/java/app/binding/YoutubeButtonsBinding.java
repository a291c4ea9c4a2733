/*
 * Base binding of a layout with a YouTube player and two buttons. YoutubeGuideBindingImpl looks
 * these views up and passes them in, and they are stored as final fields; no field is observed.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class YoutubeButtonsBinding extends ViewDataBinding {

    public final Button negativeButton;

    public final Button positiveButton;

    public final YouTubePlayerView youtubePlayerView;

    public YoutubeButtonsBinding(Object _bindingComponent, View _root,
        Button negativeButton, Button positiveButton, YouTubePlayerView youtubePlayerView) {
        super(_bindingComponent, _root, 0);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.youtubePlayerView = youtubePlayerView;
    }
}
