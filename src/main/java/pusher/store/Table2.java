/*
 * Describes each stored table as an enum constant and derives from its name the SQLite table name,
 * the content MIME types, two integer codes and the content URIs that the stores use.
 */
package pusher.store;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public enum Table2 {

  /*User's device info*/
  USERS(new String[]{
      "_id",
      "uuid",
      "device_token",
      "last_push_id",
      "created_at"
  }),
  BEACON_QUEUES(new String[]{
      "_id",
      "content",
      "created_at"
  }),
  OPEN_NOTIFICATION_QUEUES(new String[]{
      "_id",
      "content",
      "created_at"
  });

  public final String tableName;
  public final String itemMimeType;
  public final String dirMimeType;
  public final int dirCode;
  public final int itemCode;
  public final List<String> columns;

  Table2(String[] columns) {
    this.tableName = "t_" + name().toLowerCase(Locale.US);
    this.itemMimeType = "vnd.android.cursor.item/vnd.solvania.pusher." + tableName;
    this.dirMimeType = "vnd.android.cursor.dir/vnd.solvania.pusher." + tableName;
    // Codes are spaced by ordinal: OPEN_NOTIFICATION_QUEUES, ordinal 2, gets 200 for the directory
    // form and 201 for a single row, so reordering the constants changes every code.
    this.dirCode = ordinal() * 100;
    this.itemCode = ordinal() * 100 + 1;
    this.columns = Collections.unmodifiableList(Arrays.asList(columns));
  }

  public final Uri buildUri(String authority) {
    return Uri.parse(new StringBuilder()
        .append("content://")
        .append(authority)
        .append("/")
        .append(tableName)
        .toString());
  }
}
