package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

/**
 * A class that holds validation checks methods
 */
object a_2 {

    /**
     * A method that checks whether the object is null or not
     * @param obj The object to check
     * @param errorMessage The error message to write the to logger IronLog.API.error() in case of null value
     * @return True if object is not null, otherwise false
     */
    @JvmStatic
    fun a(obj: Any?, errorMessage: String) =
        if (obj == null) {
            // Only a null value logs; any non-null value returns true without touching the logger.
            IronLog.API.error(errorMessage)
            false
        } else {
            true
        }
}
