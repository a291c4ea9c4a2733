package consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/*
 * The consent SDK's update listeners under the names the splash's consent callbacks implement.
 */

interface ConsentState {
    interface SuccessListener : ConsentInformation.OnConsentInfoUpdateSuccessListener
}

interface ConsentInfo {
    interface UpdateFailureListener : ConsentInformation.OnConsentInfoUpdateFailureListener
}

typealias ConsentFormError = FormError
