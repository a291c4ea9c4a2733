package ad.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import util.ArrayUtils;
import query.QueryParser;
import tracking.ViewTracker;

import jp.maio.sdk.android.HtmlBasedAdActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdWebView installs this on itself, passing itself in, so webView and the view given to callbacks
 * are normally the same object.
 */
public final class NativeWebViewClient extends WebViewClient {
    public final AdWebView webView;

    public NativeWebViewClient(AdWebView webView) {
        this.webView = webView;
    }

    /**
     * Load errors are only logged; no listener is told and nothing is retried.
     */
    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        String description = webResourceError.getDescription().toString();
        ArrayUtils.log(null);
    }

    /**
     * Returning null lets WebView load file: URLs itself; any other scheme gets a response whose
     * MIME type, encoding and body are all null.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        String request = Objects.toString(webResourceRequest.getUrl());
        ArrayUtils.log(null);
        if (webResourceRequest.getUrl().getScheme().equals("file")) {
            return null;
        }
        return new WebResourceResponse(null, null, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        ArrayUtils.log(null);
        if (!url.startsWith("native://")) {
            return false;
        }
        final AdSession session = webView.session;
        Uri uri = Uri.parse(url);
        String type = uri.getHost();
        JSONObject object;
        String callbackId;
        try {
            String str = uri.getLastPathSegment();
            // A missing or empty segment, or text that is not a JSON object, ends the command here
            // with nothing dispatched.
            if (TextUtils.isEmpty(str)) {
                object = null;
            } else {
                object = new JSONObject(str);
            }
            if (object == null) {
                return true;
            }
            // __callbackId is optional; without it callbackId stays null, and replies are then
            // written as native_callback(null,...).
            try {
                callbackId = object.getString("__callbackId");
            } catch (JSONException e) {
                callbackId = null;
            }
        } catch (Exception e) {
            return true;
        }
        // Every command that uses adHost casts it to TrackingUrlBuilder, so a session holding
        // another AdHost type fails with ClassCastException.
        final AdHost adHost = session.adHost;
        // Hosts not listed in any case fall through to the final return and are still consumed.
        switch (type) {
            // Rewrites the click URL's query and appends tracking values, then either sends the
            // click from a background thread or hands it to the activity.
            case "openClickUrl": {
                String url2;
                try {
                    url2 = object.getString("url");
                } catch (JSONException ignore) {
                    return true;
                }
                final TrackingUrlBuilder builder = (TrackingUrlBuilder) adHost;
                final Thread clickThread = builder.clickThread;
                // a click is already being handled
                if (clickThread != null && clickThread.isAlive()) {
                    return true;
                }
                // For a malformed URL buildQuery is skipped and url2 keeps its original query.
                try {
                    String query = builder.buildQuery(new URL(url2).getQuery());
                    url2 = url2.split("\\?")[0] + "?" + query;
                } catch (MalformedURLException ignore) {
                }
                String trackingUrl = String.format("%s&ad_deliver_test=%s&vt=%s", url2, builder.adConfig.getDeliverTest(), builder.viewTracker.getVt());
                // cd is computed by m_2.k from the encoded query of trackingUrl, so it covers
                // every parameter added above but not cd itself.
                String clickUrl = String.format("%s&cd=%s", trackingUrl, androidx.appcompat.widget.m_2.k(Uri.parse(trackingUrl).getEncodedQuery()));
                final RequestConfig requestConfig = builder.requestConfig;
                // A non-empty click mode sends the click from a new thread stored in clickThread,
                // which the isAlive check above uses to drop repeat taps; the activity is then not
                // asked to open the URL.
                if (requestConfig.getClickMode() != null && !requestConfig.getClickMode().equals("")) {
                    try {
                        // A failure to build or start the task is ignored, and the click is still
                        // consumed.
                        ClickRequestTask task = new ClickRequestTask(builder, clickUrl);
                        (builder.clickThread = new Thread(task)).start();
                    } catch (Exception ignore) {
                    }
                    return true;
                }
                // Listeners hear of the click before the activity is given clickUrl; any exception
                // from activity.c falls back to t0_2.g with the base context and the same URL.
                final HtmlBasedAdActivity activity = (HtmlBasedAdActivity) builder.activity;
                ListenerNotifier.notifyClickedAd(activity.d.b());
                try {
                    activity.c(clickUrl);
                } catch (Exception e) {
                    androidx.lifecycle.t0_2.g(activity.getBaseContext(), Uri.parse(clickUrl));
                }
                return true;
            }
            // Replies to the page with a JSON object of device, feature-flag, conversion, log-id,
            // settings, zone and creative values, using the request's callback id.
            case "loadAdInfo": {
                final TrackingUrlBuilder builder = (TrackingUrlBuilder) adHost;
                final ZoneInfo zone = builder.zone;
                final AdCreative creative = builder.creative;
                String jsonString = null;
                try {
                    JSONObject info = new JSONObject();
                    JSONObject device = new JSONObject();
                    device.put("plt", "android");
                    device.put("sdkv", "1.1.16");
                    info.put("device", device);
                    JSONObject featureFlags = new JSONObject();
                    featureFlags.put("clickTrackingAndOpenWithStoreId", true);
                    info.put("featureFlags", featureFlags);
                    JSONObject conversionItems = new JSONObject();
                    conversionItems.put("conversion_trace_mode", creative.getCampaign().conversionTraceMode);
                    conversionItems.put("ct_ctid_query_name", creative.getCampaign().getCtidQueryName());
                    conversionItems.put("ct_amid_query_name", creative.getCampaign().getAmidQueryName());
                    conversionItems.put("ct_adid_query_name", creative.getCampaign().getAdidQueryName());
                    conversionItems.put("ct_cb_query_name", creative.getCampaign().getCbQueryName());
                    conversionItems.put("ct_hzid_query_name", creative.getCampaign().getHzidQueryName());
                    conversionItems.put("shzi", creative.getCampaign().shzi);
                    info.put("conversionItems", conversionItems);
                    JSONObject baseLogItems = new JSONObject();
                    baseLogItems.put("zone_id", zone.getZoneId());
                    baseLogItems.put("campaign_id", creative.getCampaign().campaignId);
                    baseLogItems.put("creative_id", creative.getCreativeId());
                    baseLogItems.put("ad_media_id", creative.getCampaign().adMediaId);
                    info.put("baseLogItems", baseLogItems);
                    JSONObject settings = new JSONObject();
                    settings.put("log_click_url", builder.adConfig.getSettings().logClickUrl);
                    info.put("settings", settings);
                    info.put("view_completed_tracking_url", creative.getViewCompletedTrackingUrl());
                    info.put("ec", creative.getCampaign().ec);
                    info.put("isDefaultMute", zone.getDefaultMute());
                    info.put("allowed_skip", zone.getAllowedSkip());
                    info.put("skippable_after_sec", zone.getSkippableAfterSec());
                    info.put("force_view_seconds", creative.getForceViewSeconds());
                    // Any JSONException leaves jsonString null, and then no reply is sent, so the
                    // page's callback never runs.
                    jsonString = info.toString();
                } catch (JSONException ignore) {
                }
                if (jsonString == null) {
                    return true;
                }
                // Callback id 3 and {"a":1} give javascript:native_callback(3,{"a":1}); the JSON
                // is inlined as a JavaScript object literal.
                String script = String.format("javascript:native_callback(%s,%s);", callbackId, jsonString);
                view.evaluateJavascript(script, null);
                return true;
            }
            // Turns the page's view query string into a saved view log; both view_completed and
            // view_time must be present or the command is dropped.
            case "sendViewLog": {
                String callbackUrl;
                try {
                    callbackUrl = object.getString("queryString");
                } catch (JSONException ignore) {
                    return true;
                }
                QueryParser getInfo = new QueryParser(callbackUrl);
                boolean isSkip;
                try {
                    HashMap params = getInfo.getParams();
                    if (!params.containsKey("view_completed")) {
                        throw new NoSuchElementException("view_completed");
                    }
                    // isSkip is the inverse of view_completed: a case-insensitive "true" gives
                    // false, and any other value counts as skipped.
                    isSkip = !Boolean.parseBoolean((String) params.get("view_completed"));
                } catch (NoSuchElementException ignore) {
                    return true;
                }
                float vt;
                try {
                    HashMap params = getInfo.getParams();
                    if (!params.containsKey("view_time")) {
                        throw new NoSuchElementException("view_time");
                    }
                    vt = Float.parseFloat((String) params.get("view_time"));
                } catch (NoSuchElementException ignore) {
                    return true;
                }
                final TrackingUrlBuilder builder = (TrackingUrlBuilder) adHost;
                final AdConfig adConfig = builder.adConfig;
                final ViewTracker viewTracker = builder.viewTracker;
                // getString never returns null, so this branch always runs: the query is rebuilt
                // and vt and ad_deliver_test are appended.
                if (callbackUrl != null) {
                    callbackUrl = String.format("%s&vt=%s&ad_deliver_test=%s", builder.buildQuery(callbackUrl), viewTracker.getVt(), adConfig.getDeliverTest());
                }
                // Unlike click URLs, cd here is computed from the whole log URL rather than from
                // its encoded query.
                String logUrl = String.format("%s&cd=%s", callbackUrl, androidx.appcompat.widget.m_2.k(callbackUrl));
                final ZoneInfo zone = builder.zone;
                zone.getZoneName();
                final AdCreative creative = builder.creative;
                String creativeKey = String.valueOf(creative.getId());
                String.valueOf(creative.getCreativeId());
                String.valueOf(vt);
                Boolean skipped = isSkip;
                String viewToken = viewTracker.getVt();
                Date time = Calendar.getInstance().getTime();
                // The record is keyed by the creative's id and holds the skip state, the current
                // view token, the log URL, a FALSE flag and the current time.
                ViewLogRecord record = new ViewLogRecord(creativeKey, skipped, viewToken, logUrl, Boolean.FALSE, time);
                // save is given the configured viewLogLimit; listeners get onFinishedAd only when
                // it returns true, with vt truncated (12.7 gives 12), duration 1 and the zone name
                // as the asset.
                int limit = adConfig.getSettings().viewLogLimit;
                if (builder.viewLogStore.save(record, limit)) {
                    ListenerNotifier.notifyFinishedAd((int) vt, isSkip, 1, zone.getZoneName());
                }
                return true;
            }
            case "openStoreWithId": {
                String storeId;
                try {
                    storeId = object.getString("id");
                } catch (JSONException ignore) {
                    return true;
                }
                final Context context = (HtmlBasedAdActivity) ((TrackingUrlBuilder) adHost).activity;
                Uri storeUri = Uri.parse(String.format("market://details?id=%s", storeId));
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", storeUri));
                } catch (ActivityNotFoundException ignore) {
                }
                return true;
            }
            // Runs a request only against an allowed host and returns its Integer result to the
            // page, or -1 when the host is refused or the task fails.
            case "sendRequest": {
                String url2;
                try {
                    url2 = object.getString("url");
                } catch (JSONException ignore) {
                    return true;
                }
                final TrackingUrlBuilder builder = (TrackingUrlBuilder) adHost;
                String requestHost = Uri.parse(url2).getHost();
                String[] allowedHosts = builder.requestConfig.getAllowedHosts();
                boolean allowed = false;
                for (String allowedHost : allowedHosts) {
                    // A host matches an allowed entry exactly or as a subdomain: with example.com
                    // allowed, a.example.com passes but badexample.com does not.
                    if (requestHost.equals(allowedHost) || requestHost.endsWith("." + allowedHost)) {
                        allowed = true;
                        break;
                    }
                }
                int result;
                if (allowed) {
                    // future.get() blocks this callback, which WebView runs on the UI thread,
                    // until RequestCallable finishes.
                    Future future = AdExecutors.executor.submit(new RequestCallable(url2));
                    try {
                        result = (Integer) future.get();
                    } catch (InterruptedException | ExecutionException e) {
                        result = -1;
                    }
                } else {
                    result = -1;
                }
                String script = String.format("javascript:native_callback(%s,%s);", callbackId, String.valueOf(result));
                view.evaluateJavascript(script, null);
                return true;
            }
            // A missing or non-boolean showEndCard drops the command; true changes the activity's
            // views and returns before activity.b() runs.
            case "closeAd": {
                boolean useInstallButton;
                try {
                    useInstallButton = object.getBoolean("showEndCard");
                } catch (JSONException ignore) {
                    return true;
                }
                final HtmlBasedAdActivity activity = (HtmlBasedAdActivity) ((TrackingUrlBuilder) adHost).activity;
                if (useInstallButton) {
                    activity.h.removeView(activity.i);
                    activity.g.setVisibility(View.INVISIBLE);
                    activity.f.setVisibility(View.VISIBLE);
                    activity.f.d(false, 0, 0, 0);
                    return true;
                }
                activity.b();
                return true;
            }
            // Builds the click URL just as openClickUrl does, but always sends it from a fresh
            // thread, with no clickThread guard, listener notice or activity fallback.
            case "sendRequestForClickUrl": {
                String url2;
                try {
                    url2 = object.getString("url");
                } catch (JSONException ignore) {
                    return true;
                }
                final TrackingUrlBuilder builder = (TrackingUrlBuilder) adHost;
                try {
                    String query = builder.buildQuery(new URL(url2).getQuery());
                    url2 = url2.split("\\?")[0] + "?" + query;
                } catch (MalformedURLException ignore) {
                }
                String trackingUrl = String.format("%s&ad_deliver_test=%s&vt=%s", url2, builder.adConfig.getDeliverTest(), builder.viewTracker.getVt());
                String clickUrl = String.format("%s&cd=%s", trackingUrl, androidx.appcompat.widget.m_2.k(Uri.parse(trackingUrl).getEncodedQuery()));
                try {
                    ClickUrlRequestTask task = new ClickUrlRequestTask(builder, clickUrl);
                    new Thread(task).start();
                } catch (Exception ignore) {
                }
                return true;
            }
            case "requestOrientation": {
                int orientation;
                try {
                    // Values 1 and 3 pass through unchanged; any other value, such as 0, 2 or 7,
                    // becomes 2 before being passed to activity.a.
                    int orientationValue = object.getInt("orientation");
                    if (orientationValue == 1) {
                        orientation = 1;
                    } else if (orientationValue == 3) {
                        orientation = 3;
                    } else {
                        orientation = 2;
                    }
                } catch (JSONException ignore) {
                    return true;
                }
                ((HtmlBasedAdActivity) ((TrackingUrlBuilder) adHost).activity).a(orientation);
                return true;
            }
        }
        return true;
    }
}
