package app.compat

import app.compat.base.PlatformCompat

class SdkVersionCompat : PlatformCompat() {
    object ReflectedSdkVersion {
        // Looked up by reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = try {
            // Catching Throwable also covers class-loading errors, and the safe cast turns a
            // non-Int value into null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (t: Throwable) {
            null
        }?.let {
            if (it > 0) it else null
        }
    }
}
