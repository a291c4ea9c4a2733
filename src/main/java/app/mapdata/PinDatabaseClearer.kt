/*
 * Calls the database's d() first, then returns versionName from the given versions.
 */
package app.mapdata

import com.fenletia.jfw2.model.map.MapPinDatabase
import app.wifi.spot.DatabaseVersions

class PinDatabaseClearer(val database: MapPinDatabase) : (DatabaseVersions) -> String {

    override fun invoke(versions: DatabaseVersions): String {
        database.d()
        return versions.versionName
    }
}
