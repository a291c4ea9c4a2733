/*
 * Creates the SQLite file pusher.db with three tables: one table of user rows keyed by uuid, and
 * two queues of text content that each carry a creation time. SQLiteOpenHelper runs onCreate once,
 * when the file has no schema yet. The table and column names here must match the ones Table2
 * derives, such as t_users from USERS.
 */
package pusher.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for Pusher databases.
 */
public final class PusherDbHelper extends SQLiteOpenHelper {

  /***********************************************************************************************/
  /*  Constants -----------------------------------------------------[PusherDbHelper.Constants]*/
  /***********************************************************************************************/

  private static final String DATABASE_NAME = "pusher.db";
  private static final int DATABASE_VERSION = 1;
  private static final String COMMA = ",";

  /***********************************************************************************************/
  /*  Constructor ------------------------------------------------[PusherDbHelper.Constructor]*/
  /***********************************************************************************************/

  public PusherDbHelper(Context context) {
    // A null cursor factory gives the default SQLite cursors. The version number is compared with
    // the one stored in the file to choose between onCreate and onUpgrade.
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /***********************************************************************************************/
  /*  Events ------------------------------------------------------------[PusherDbHelper.Events]*/
  /***********************************************************************************************/

  @Override
  public final void onCreate(SQLiteDatabase sqLiteDatabase) {
    // Because of UNIQUE (uuid) ON CONFLICT REPLACE, inserting a second row with an existing uuid
    // deletes the old row first, so the new row gets a fresh AUTOINCREMENT _id instead of the old
    // one.
    sqLiteDatabase.execSQL(""
        + "CREATE TABLE t_users ("
        + "_id INTEGER PRIMARY KEY AUTOINCREMENT"
        + COMMA
        + "uuid TEXT NOT NULL"
        + COMMA
        + "device_token TEXT"
        + COMMA
        + "last_push_id TEXT"
        + COMMA
        + "created_at INTEGER NOT NULL"
        + COMMA
        + "UNIQUE (uuid) ON CONFLICT REPLACE)"
    );

    sqLiteDatabase.execSQL(""
        + "CREATE TABLE t_beacon_queues ("
        + "_id INTEGER PRIMARY KEY AUTOINCREMENT"
        + COMMA
        + "content TEXT NOT NULL"
        + COMMA
        + "created_at INTEGER NOT NULL)"
    );

    sqLiteDatabase.execSQL(""
        + "CREATE TABLE t_open_notification_queues ("
        + "_id INTEGER PRIMARY KEY AUTOINCREMENT"
        + COMMA
        + "content TEXT NOT NULL"
        + COMMA
        + "created_at INTEGER NOT NULL)"
    );
  }

  @Override
  public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
  }
}
