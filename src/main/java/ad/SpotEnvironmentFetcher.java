/*
 * Requests the spot environment settings for one ad unit and returns them as a JSONObject. call()
 * splits a fixed HTTPS endpoint into scheme, host, port and path, rebuilds it with Uri.Builder,
 * and appends the unit's ids, device details from DeviceInfo.instance and the SDK's test-mode flag
 * as query parameters. The finished URL string is passed to t0_2.t, and the string it returns is
 * parsed as JSON. A malformed endpoint raises AdException with PARAM, and an unparsable response
 * raises one with RESPONSE.
 */
package ad;

import android.net.Uri;

import androidx.lifecycle.t0_2;

import logging.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpotEnvironmentFetcher implements Callable {
    public final AdUnit settings;

    public SpotEnvironmentFetcher(AdUnit settings) {
        this.settings = settings;
    }

    @Override
    public final Object call() throws AdException {
        String scheme;
        String host;
        int port;
        String path;

        try {
            URL url = new URL("https://spcdnresource-akcf.i-mobile.co.jp/app/apiRich/ad_spot_environment.ashx");

            scheme = url.getProtocol();
            host = url.getHost();
            // getPort gives -1 when the URL names no port, as this one does, so the branch below
            // then sets the authority to the host alone.
            port = url.getPort();
            path = url.getPath();
        } catch (MalformedURLException e) {
            Logger.error("Network request uri format error.", "");
            throw new AdException(AdErrorReason.PARAM);
        }
        Uri.Builder builder = new Uri.Builder();

        builder.scheme(scheme);

        // An explicit port is kept in the authority; e.g. a host with port 8443 becomes host:8443.
        if (port > 0) {
            builder.encodedAuthority(new StringBuilder()
                    .append(host).append(":").append(Integer.toString(port))
                    .toString());
        } else {
            builder.encodedAuthority(host);
        }

        builder.path(path);

        AdUnit settings = this.settings;
        // appendQueryParameter encodes each key and value, so ids or device names containing
        // spaces or symbols remain valid in the query.
        builder.appendQueryParameter("pid", settings.pid);
        builder.appendQueryParameter("mid", settings.mid);
        builder.appendQueryParameter("asid", settings.sid);

        DeviceInfo deviceInfo = DeviceInfo.instance;
        builder.appendQueryParameter("spt", "android");
        builder.appendQueryParameter("appid", deviceInfo.appId);
        builder.appendQueryParameter("sdkv", deviceInfo.sdkVersion);
        builder.appendQueryParameter("lang", deviceInfo.language);
        builder.appendQueryParameter("os", deviceInfo.os);
        builder.appendQueryParameter("nk", deviceInfo.nk);
        builder.appendQueryParameter("dvbrand", deviceInfo.deviceBrand);
        builder.appendQueryParameter("dvname", deviceInfo.deviceName);
        // gaid is left out of the query when it is null or empty.
        if (deviceInfo.gaid != null && !deviceInfo.gaid.equals("")) {
            builder.appendQueryParameter("gaid", deviceInfo.gaid);
        }
        builder.appendQueryParameter("dpr", Float.toString(deviceInfo.dpr));
        builder.appendQueryParameter("dpw", Integer.toString(deviceInfo.dpw));
        builder.appendQueryParameter("dph", Integer.toString(deviceInfo.dph));
        builder.appendQueryParameter("test", Boolean.toString(AdSdk.instance.testMode.booleanValue()));

        String responseStr = t0_2.t(builder.toString());

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseStr);
        } catch (JSONException e) {
            Logger.error("SdkConnection requestSend response data error", "DATA");
            throw new AdException(AdErrorReason.RESPONSE);
        }
        return jsonObject;
    }
}
