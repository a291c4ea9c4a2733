/*
 * Base binding for the movie detail layout: final fields hold the included toolbar binding and the
 * screen's views, set once by the constructor, and movie holds the bound value that a subclass's
 * setMovie receives.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractMovieDetailBinding extends ViewDataBinding {
    // views
    public final AppBarBinding toolbar;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final android.widget.Button actionButton;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView genreText;
    public final android.view.View divider;
    public final android.widget.TextView durationText;
    public final android.widget.TextView ratingText;
    public final com.facebook.drawee.view.SimpleDraweeView posterImage;
    // variables
    public wifi.SsidServiceDescription movie;

    public AbstractMovieDetailBinding(Object _bindingComponent, View _root, AppBarBinding toolbar, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.Button actionButton, android.widget.TextView descriptionText, android.widget.TextView genreText, android.view.View divider, android.widget.TextView durationText, android.widget.TextView ratingText, com.facebook.drawee.view.SimpleDraweeView posterImage) {
        // Passes 1 as the count of observed local fields, so one slot is tracked for change
        // notifications.
        super(_bindingComponent, _root, 1);
        this.toolbar = toolbar;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.genreText = genreText;
        this.divider = divider;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.posterImage = posterImage;
    }
    /**
     * Writing the public movie field directly bypasses this setter, so nothing a subclass does in
     * setMovie happens for such a write.
     */
    public abstract void setMovie(wifi.SsidServiceDescription movie);

   }
