/*
 * Full-screen WebView for an ad page. It creates an AdSession from the given TrackingUrlBuilder,
 * logs console output through ConsoleLogClient and sends navigations to a NativeWebViewClient
 * bound to this view. It also turns on JavaScript and file access. When the unzipper has no index
 * URL yet, page loading runs on a new thread through PageLoader, using an AdLoadListener bound to
 * this view.
 */
package ad.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public final class AdWebView extends WebView {
    /** Java 와 Javascript 간의 결합을 담당하는 클래스 */
    public final AdSession session;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(
            final Context context,
            final TrackingUrlBuilder adHost,
            final HtmlUnzipper downloader,
            final HtmlBasedAdActivity activity
    ) {
        super(context);
        session = new AdSession(adHost);

        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        setWebChromeClient(new ConsoleLogClient(activity));
        setWebViewClient(new NativeWebViewClient(this));

        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);

        final AdLoadListener callback = new AdLoadListener(this);

        if (downloader.indexUrl == null) {
            new Thread(new PageLoader(downloader, callback)).start();
        }
    }
}
