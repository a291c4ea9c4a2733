/*
 * Produces the map version as an async string. A value below 1 gives "0.0.0" at once. Otherwise
 * the version row is read on the background scheduler and mapped through PinDatabaseClearer.
 */
package app.mapdata

import base.FunctionAdapter
import com.fenletia.jfw2.model.map.MapPinDatabase
import logging.Logger
import reactive.AsyncResult
import reactiveops.MappedResult
import schedulers.SchedulerPool

class MapVersionProvider(val database: MapPinDatabase) : (Int) -> AsyncResult<String> {

    override fun invoke(value: Int): AsyncResult<String> {
        val result: AsyncResult<String>
        // For example, 0 or any negative value returns "0.0.0" without touching the database.
        if (value < 1) {
            Logger.tree.log(5, "Not exist, return default Map Version")
            result = AsyncResult.of("0.0.0")
        } else {
            val mapPinDatabase = database
            val source = mapPinDatabase.versionDao().findVersion().runOn(SchedulerPool.background)
            val versionMapper = PinDatabaseClearer(mapPinDatabase)
            val adapter = FunctionAdapter(versionMapper, 5)
            result = MappedResult(source, adapter)
        }
        return result
    }
}
