/*
 * Deletes one row from the open-notification queue table through the app's content provider,
 * addressing the row by its _id.
 */
package pusher.store;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.solvania.pusher.data.PusherProvider;

import logging.Logger;

/**
 * Removes items from the open notification queue.
 */
public final class QueueRemover {

  /***********************************************************************************************/
  /*  Fields ---------------------------------------------------------------[QueueRemover.Fields]*/
  /***********************************************************************************************/

  public final Context context;

  /***********************************************************************************************/
  /*  Public ----------------------------------------------------------------[QueueRemover.Public]*/
  /***********************************************************************************************/

  public QueueRemover(Context context) {
    this.context = context;
  }

  public final void remove(QueueItem item) {
    // An id still at the default -1 never came from the table, so there is no row to target and
    // only a warning is logged.
    if (item.id < 0L) {
      Logger.warn("not managed value");
      return;
    }

    String authority = PusherProvider.getAuthority(context);
    Uri entityUri = ContentUris.withAppendedId(Table2.OPEN_NOTIFICATION_QUEUES.buildUri(authority), item.id);
    ContentResolver resolver = context.getContentResolver();
    resolver.delete(entityUri, null, null);
  }
}
