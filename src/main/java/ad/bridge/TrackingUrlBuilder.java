/*
 * Builds a tracking URL by appending platform, app, device, SDK and session parameters to a base
 * URL through web.UrlBuilder. Most values come from DeviceInfo and android.os.Build, two are fixed
 * strings, and the conversion trace mode is read from sessionState's tracking settings.
 */
package ad.bridge;

public final class TrackingUrlBuilder implements AdHost {
   public final AdInfo sessionState;
   public Thread workerThread;
   public final AdInfo2 requestFactory;
   public final HtmlBundle reporter;
   public final AdConfig2 clock;
   public final settings.ConfigHolder config;
   public final ViewLogStore viewLogStore;
   public final AdOwner owner;

   public TrackingUrlBuilder(AdOwner owner, settings.ConfigHolder config, ViewLogStore viewLogStore, AdInfo2 requestFactory, AdInfo sessionState, AdConfig2 clock, HtmlBundle reporter) {
      this.owner = owner;
      this.config = config;
      this.viewLogStore = viewLogStore;
      this.requestFactory = requestFactory;
      this.sessionState = sessionState;
      this.clock = clock;
      this.reporter = reporter;
   }

   /**
    * Parameters are appended in a fixed order, and the builder is turned into a string only after
    * all of them are added. If anything throws, including a null sessionState or tracking
    * settings, the unchanged baseUrl is returned instead of a partial URL.
    */
   public final String buildTrackingUrl(String baseUrl) {
     try {
       web.UrlBuilder builder = new web.UrlBuilder(baseUrl);
       String key = "plt";
       String value = "android";
       builder.add(key, value);

       key = "appid";
       value = DeviceInfo.packageName;
       builder.add(key, value);

       key = "lang";
       value = DeviceInfo.language;
       builder.add(key, value);

       key = "dvbrnd";
       value = android.os.Build.BRAND;
       builder.add(key, value);

       key = "dvnm";
       value = android.os.Build.DEVICE;
       builder.add(key, value);

       key = "dpw";
       // Screen sizes are sent as decimal strings; a width of 1080 gives dpw the value "1080".
       value = Integer.toString(DeviceInfo.screenWidth);
       builder.add(key, value);

       key = "dph";
       value = Integer.toString(DeviceInfo.screenHeight);
       builder.add(key, value);

       key = "osv";
       value = android.os.Build.VERSION.RELEASE;
       builder.add(key, value);

       key = "dpr";
       // Float.toString formats density, so 2.75 gives "2.75" and 3 gives "3.0".
       value = Float.toString(DeviceInfo.density);
       builder.add(key, value);

       key = "gaid";
       value = DeviceInfo.advertisingId;
       builder.add(key, value);

       key = "nws";
       value = DeviceInfo.getNetworkType();
       builder.add(key, value);

       key = "sdkv";
       value = "1.1.16";
       builder.add(key, value);

       key = "appv";
       value = Integer.toString(DeviceInfo.versionCode);
       builder.add(key, value);

       key = "conversion_trace_mode";
       value = this.sessionState.getTrackingSettings().conversionTraceMode;

       builder.add(key, value);

       baseUrl = builder.toString();
       return baseUrl;
     } catch (Exception e) {}
     return baseUrl;
   }
}
