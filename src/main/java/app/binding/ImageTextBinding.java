package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.top.wifi.TopPageEvents;

/**
 * Image and text row. mText and mRefineOption back the two setters, and both setters accept null.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
  public static final int NONE;
  public String mText;
  /**
   * The same TopPageEvents type that RefineBinding.setRefineOption takes.
   */
  public TopPageEvents mRefineOption;
  public final ImageView imageView;
  public final TextView textView;

  static {
    NONE = 0;
  }

  public ImageTextBinding(Object _bindingComponent, View _root, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * Sets the Text to use in data binding expressions in this instance
   * of ImageTextBinding.
   * @param text The item, or null if there is none.
   */
  public abstract void setText(String text);

  /**
   * Sets the Refine Option in data binding expressions in this instance
   * of ImageTextBinding.
   * @param refineOption The option, or null if there is none.
   */
  public abstract void setRefineOption(TopPageEvents refineOption);

    // Getters under the setters' names, so Kotlin callers write the variables through the setters.
    public String getText() { return mText; }
    public TopPageEvents getRefineOption() { return mRefineOption; }

    public static ImageTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_ssid_list_help_cell, root, attachToRoot, null);
    }
}
