package location

import android.location.Location
import mapper.UserGroupMapper

/**
 * Turns a Location into its user group through UserGroupMapper.fromLocation.
 */
val LocationMapper = { location: Location ->
    UserGroupMapper.fromLocation(location)
}
