package location

import android.location.Location
import option.toOptional

/**
 * Wraps the last location, which the provider may report as null, in an Option.
 */
val LocationMapper = { location: Location? ->
    location.toOptional()
}
