/*
 * Adapts an AdData record to the Google Mobile Ads unified native ad format. The constructor
 * copies the ad's text into the mapper's setters, wraps the given bitmap as the only main image,
 * and sets a transparent placeholder icon. Clicks on the ad view go to a ClickHandler built from
 * the same ad.
 */
package app.ads2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.ArrayList;
import java.util.Objects;

import ad.AdData;
import ad.ClickHandler;

public final class AdMapper extends UnifiedNativeAdMapper {
    public final ClickHandler clickHandler;

    public AdMapper(AdData ad, BitmapDrawable image) {
        // requireNonNull makes a null ad fail here, before any of its fields is read.
        this.clickHandler = new ClickHandler(Objects.requireNonNull(ad), 0);
        ArrayList<NativeAd.Image> imageList = new ArrayList<>(1);
        imageList.add(new ImageAsset(image));
        setImages(imageList);
        int ih = image.getIntrinsicHeight();
        // Intrinsic height is -1 for a drawable with no intrinsic size, and it can also be 0, so
        // only a positive height sets the ratio. A 1200x600 bitmap gives 2.0.
        if (ih > 0) setMediaContentAspectRatio((float) image.getIntrinsicWidth() / ih);
        setAdvertiser(ad.advertiser);
        setBody(ad.body);
        setCallToAction("詳細はこちら");
        setHeadline(ad.headline);
        setIcon(new ImageAsset(new ColorDrawable(0)));
    }

    @Override
    public final void handleClick(View view) {
        clickHandler.run();
    }

    public final class ImageAsset extends NativeAd.Image {
        public final Drawable drawable;
        public final double scale;
        public final Uri uri;

        public ImageAsset(Drawable drawable) {
            this.drawable = drawable;
            this.uri = null;
            this.scale = 1.0;
        }

        @Override
        public final Drawable getDrawable() {
            return drawable;
        }

        @Override
        public final double getScale() {
            return scale;
        }

        @Override
        public final Uri getUri() {
            return uri;
        }
    }
}
