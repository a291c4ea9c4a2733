package pusher.store;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.solvania.pusher.data.PusherProvider;

/**
 * Manages a record of "user" table records.
 */
public final class UserStore {

  /***********************************************************************************************/
  /*  Fields -----------------------------------------------------------------[UserStore.Fields]*/
  /***********************************************************************************************/

  public final Context context;

  /***********************************************************************************************/
  /*  Constructor -------------------------------------------------------[UserStore.Constructor]*/
  /***********************************************************************************************/

  public UserStore(Context context) {
    this.context = context;
  }

  /***********************************************************************************************/
  /*  Public --------------------------------------------------------------------[UserStore.API]*/
  /***********************************************************************************************/

  public final Uri getContentUri() {
    String authority = PusherProvider.getAuthority(context);
    return Table2.USERS.buildUri(authority);
  }

  public final ContentValues newContentValues() {
    // A null projection asks for every column, so when the row exists the copied values carry _id,
    // uuid, device_token, last_push_id and created_at.
    Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(getContentUri(), 1L), null, null, null, null);
    ContentValues values = new ContentValues();
    if (c != null) {
      try {
        if (c.moveToNext()) {
          DatabaseUtils.cursorRowToContentValues(c, values);
        }
      } finally {
        c.close();
      }
    }
    return values;
  }

  public final String getUuid() {
    // Index 1 of the USERS column list is uuid, so the projection holds that one column and the
    // result is read from cursor column 0.
    String[] projection = {Table2.USERS.columns.get(1)};
    Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(getContentUri(), 1L), projection, null, null, null);
    if (c != null) {
      try {
        if (c.moveToNext()) {
          return c.getString(0);
        }
      } finally {
        c.close();
      }
    }
    return null;
  }

}
