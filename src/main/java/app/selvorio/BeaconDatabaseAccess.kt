package app.selvorio

import android.content.Context

/**
 * This is the single access point to the SDK database. Obtain it through provider.getInstance().
 */
internal class BeaconDatabaseAccess private constructor() {
    private val lock: Any = Any()

    class InstanceProvider {
        fun getInstance(): BeaconDatabaseAccess {
            var result = instance
            if (result == null) {
                synchronized(this) {
                    result = instance
                    if (result == null) {
                        result = BeaconDatabaseAccess()
                        instance = result
                    }
                }
            }
            return result!!
        }
    }

    companion object {

        var instance: BeaconDatabaseAccess? = null
        val provider: InstanceProvider = InstanceProvider()
        var appContext: Context? = null
        fun getDatabase(context: BeaconDatabaseAccess): BeaconDatabaseHelper {
            // appContext must be assigned before the first call, or this throws
            // NullPointerException.
            val savedContext = appContext!!
            var result = BeaconDatabaseHelper.instance
            if (result == null) {
                // Locks on the helper's companion object
                synchronized(BeaconDatabaseHelper) {
                    result = BeaconDatabaseHelper.instance
                    if (result == null) {
                        // Only the first caller constructs the helper. Later callers receive this
                        // same instance.
                        result = BeaconDatabaseHelper(savedContext)
                        BeaconDatabaseHelper.instance = result
                    }
                }
            }
            return result!!
        }
    }
}
