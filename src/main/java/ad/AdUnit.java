/*
 * Holds one ad placement's identifiers, settings, slots and listeners, and drives its loading.
 * load moves the status to LODING and runs a SpotEnvironmentFetcher on a background pool, and
 * checkExpired resets and reloads once lastCheckTime has passed. setStatus stamps error times and,
 * on entering START, fires onReady to every waiting listener and then drops them. findBestAd picks
 * the displayable slot that expires soonest, and buildResponseJson builds the JSON handed to an ad
 * view.
 */
package ad;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.appcompat.widget.m_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdUnit {
    public String pid;
    public String mid;
    public String sid;
    /**
     * Volatile, so a write from one thread is seen by reads on another.
     */
    public volatile AdStatus status;
    public int priority;
    public int index;
    public int weight;
    public int refreshInterval;
    public int count;
    public int limit;
    public int timeout;
    public int sequence;
    public AdDisplayType request;
    /**
     * AdSlot2.onFailed scans these slots to decide whether a failure goes to the listener.
     */
    public final ArrayList<AdSlot> adSlots;
    /**
     * Cleared by AdSlot2 on load, close or failure.
     */
    public final AtomicBoolean loading;
    /**
     * Cleared by PageLoadTask when its fetch ends, whether or not it succeeded.
     */
    public final AtomicBoolean busy;
    public final Handler handler;
    public AdListener listener;
    /**
     * Listeners waiting for START. The CopyOnWriteArrayList iterator works on a snapshot, so the
     * onReady loop is not disturbed if the list changes meanwhile.
     */
    public final CopyOnWriteArrayList<AdListener> listeners;
    public final AdSlot2 eventListener;
    public Date lastCheckTime;
    public AdListener fallbackListener;
    public Date expireTime;
    public Date errorTime;
    /**
     * baseUrl and htmlData are set by PageLoadTask and loaded into a slot's web view by
     * WebViewLoadTask.
     */
    public String baseUrl;
    public String htmlData;
    public Date startTime;

    public abstract void showAd(Activity activity, AdListener listener, Point sizeHint, boolean showIcon, ViewGroup container, m_2 iconParams, BooleanFlag nativeAdParams, boolean autoStart, boolean forceClick, boolean isAdult, boolean keepLength, float density);

    public abstract boolean isReady();

    public abstract void release();

    public AdUnit() {
        this.status = AdStatus.NONE;
        this.handler = new Handler();
        this.request = null;
        this.errorTime = null;
        this.pid = "";
        this.mid = "";
        this.sid = "";
        this.priority = 0;
        this.index = 0;
        this.weight = 0;
        this.refreshInterval = 0;
        this.count = 0;
        this.limit = 0;
        this.timeout = 0;
        this.lastCheckTime = null;
        this.adSlots = new ArrayList<>();
        this.loading = new AtomicBoolean();
        this.busy = new AtomicBoolean(false);
        this.listeners = new CopyOnWriteArrayList<>();
        this.eventListener = new AdSlot2(this);
    }

    /**
     * The status is written before listeners are notified, so a listener's onReady already sees
     * START.
     */
    public final void setStatus(AdStatus status) {
        Objects.toString(status);
        SdkLog.debug(null);
        // errorTime records the last entry into ERROR; other statuses leave it unchanged.
        if (status == AdStatus.ERROR) {
            this.errorTime = new Date();
        }

        this.status = status;
        Iterator<AdListener> iterator;
        if (AdStatus.START == status && this.listeners.size() > 0) {
            iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                AdListener pending = iterator.next();
                pending.onReady();
            }

            this.listeners.clear();
        }

        Objects.toString(status);
        SdkLog.debug(null);
    }

    public final AdStatus getStatus() {
        return this.status;
    }

    /**
     * Posts a ListenerNotifyTask so the listener runs on the handler's thread; a null listener is
     * ignored.
     */
    public final void notifyListener(AdListener listener) {
        if (listener != null) {
            this.handler.post(new ListenerNotifyTask(listener));
        }
    }

    public final void notifyAdsLoaded(AdListener listener, ArrayList ads) {
        if (listener != null) {
            this.handler.post(new AdsLoadedTask(listener, ads));
        }
    }

    /**
     * Starts from DeviceInfo's base response and fills its result object with the ids, test flag,
     * optional icon and native entries, refresh time and show type, then marks status succeed. Any
     * JSON failure becomes an AdException with reason RESPONSE.
     */
    public final String buildResponseJson(m_2 iconParams, BooleanFlag nativeAdParams, Boolean forceRefresh) throws AdException {
        AdErrorReason reason = AdErrorReason.RESPONSE;
        JSONObject response = DeviceInfo.createBaseResponse();

        try {
            JSONObject result = response.getJSONObject("result");
            result.put("pid", this.pid);
            result.put("mid", this.mid);
            result.put("sid", this.sid);
            result.put("test", AdSdk.instance.testMode.toString());
            // The icon entry is added only when iconParams is given, and its value comes from
            // m_2.l().
            if (iconParams != null) {
                result.put("iconParams", m_2.l());
            }

            if (nativeAdParams != null) {
                JSONObject nativeParams = new JSONObject();

                try {
                    // The native entry always asks for one ad; only the presence of nativeAdParams
                    // matters here.
                    nativeParams.put("requestAdCount", 1);
                } catch (JSONException e) {
                    e.getMessage();
                    SdkLog.error("NativeAdParams data to ad view data create.", "parse");
                    throw new AdException(reason);
                }

                result.put("nativeAdParams", nativeParams);
            }

            // forceRefresh sends refreshTime 0 instead of refreshInterval, for example 0 rather
            // than 30 when refreshInterval is 30. A null forceRefresh throws NullPointerException
            // on unboxing.
            if (forceRefresh) {
                result.put("refreshTime", 0);
            } else {
                result.put("refreshTime", this.refreshInterval);
            }

            result.put("showType", this.request);

            response.put("status", "succeed");
        } catch (JSONException e) {
            e.getMessage();
            SdkLog.error("Spot data to ad view data create.", "parse");
            throw new AdException(reason);
        }

        return response.toString();
    }

    /**
     * Among DISPLAYABLE slots, returns the one that expires earliest, and marks slots already past
     * expiry as EXPIRED so they are skipped. For example, slots expiring at 10:05 and 10:02, both
     * still ahead, yield the 10:02 slot. On equal times the earlier slot in the list wins, and the
     * result is null when no slot qualifies.
     */
    public final AdSlot findBestAd() {
        AdSlot bestAd = null;
        for (AdSlot adSlot : this.adSlots) {
            if (adSlot.state == AdState.DISPLAYABLE) {
                if ((new Date()).compareTo(adSlot.getExpireTime()) > 0) {
                    adSlot.state = AdState.EXPIRED;
                    continue;
                }

                if (bestAd == null || bestAd.getExpireTime().after(adSlot.getExpireTime())) {
                    bestAd = adSlot;
                }
            }
        }
        return bestAd;
    }

    /**
     * The status is mapped through ListFilter.switchMap: outcomes 1 and 2 start a fetch, 3 moves
     * straight to START, and any other value does nothing.
     */
    public final void load() {
        switch(ListFilter.switchMap[this.status.ordinal()]) {
            case 1:
            case 2:
                this.setStatus(AdStatus.LODING);
                SpotEnvironmentFetcher fetcher = new SpotEnvironmentFetcher(this);
                // Each call creates one cached pool that runs the fetch and a watcher holding the
                // fetch's Future; the pool is shut down so its threads end once both finish.
                ExecutorService executor = Executors.newCachedThreadPool();
                Future future = executor.submit(fetcher);
                executor.submit(new LoadWatcherTask(this, future, this));
                executor.shutdown();
                return;
            case 3:
                this.setStatus(AdStatus.START);
            default:
        }
    }

    /**
     * Once the current time is past lastCheckTime, drops all slots, returns to NONE and calls load
     * again. lastCheckTime must be set first, because Date.compareTo throws on null.
     */
    public final void checkExpired() {
        if ((new Date()).compareTo(this.lastCheckTime) > 0) {
            Objects.toString(this.lastCheckTime);
            SdkLog.debug(null);
            this.setStatus(AdStatus.NONE);
            this.adSlots.clear();
            this.load();
        }
    }
}
