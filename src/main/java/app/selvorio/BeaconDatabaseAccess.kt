/*
 * Serializes access to one shared SQLite helper. Callers first store a Context through init,
 * setAppContext or the context property, then get the shared BeaconDatabaseAccess from
 * getInstance. They run reads through execute and writes through executeTransaction. Both methods
 * synchronize on the instance's lock and fetch the helper from getDatabase, which builds
 * BeaconDatabaseHelper once from the stored context and caches it in the helper's companion, so a
 * later context change does not replace it.
 */
package app.selvorio

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class BeaconDatabaseAccess private constructor() {
    /**
     * Shared by execute and executeTransaction, so reads and writes made through one instance
     * never overlap.
     */
    val lock: Any = Any()
    val database: BeaconDatabaseHelper get() = getDatabase(this)
    val openHelper: BeaconDatabaseHelper get() = getDatabase(this)

    /** Runs the block in a transaction on the writable database, under lock. */
    fun <T> executeTransaction(block: SQLiteDatabase.(SQLiteDatabase) -> T): T = synchronized(lock) {
        val db = getDatabase(this).writableDatabase
        db.beginTransaction()
        try {
            // setTransactionSuccessful runs only after the block returns normally; if the block
            // throws, endTransaction in the finally rolls the work back and the exception
            // propagates.
            db.block(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    /** Runs the block on the readable database, under lock, and returns its result. */
    fun <T> execute(block: (SQLiteDatabase) -> T): T = synchronized(lock) {
        block(getDatabase(this).readableDatabase)
    }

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

        /**
         * Renaming the Java accessors stops the property getter from clashing with the
         * getInstance() function on the JVM.
         */
        @get:JvmName("instanceOrNull") @set:JvmName("instanceOrNull")
        var instance: BeaconDatabaseAccess? = null
        val provider: InstanceProvider = InstanceProvider()
        var appContext: Context? = null
        var context: Context?
            get() = appContext
            set(value) { appContext = value }
        fun getInstance(): BeaconDatabaseAccess = provider.getInstance()
        @JvmName("assignAppContext") fun setAppContext(context: Context) { appContext = context }
        fun init(context: Context) { appContext = context }
        fun getDatabase(context: BeaconDatabaseAccess): BeaconDatabaseHelper {
            // Throws NullPointerException if no context has been stored before the first database
            // access.
            val savedContext = appContext!!
            var result = BeaconDatabaseHelper.instance
            if (result == null) {
                // Locks on the helper's companion object
                synchronized(BeaconDatabaseHelper) {
                    // Re-read inside the lock so two threads that both saw null create only one
                    // helper.
                    result = BeaconDatabaseHelper.instance
                    if (result == null) {
                        result = BeaconDatabaseHelper(savedContext)
                        BeaconDatabaseHelper.instance = result
                    }
                }
            }
            return result!!
        }
    }
}
