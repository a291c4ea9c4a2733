/*
 * Keeps one process-wide list of ViewEvent records and saves it to a file in the app's files
 * directory using Java serialization. It also schedules a ViewLogUploadTask that posts unsent
 * entries. getInstance creates the single store once, making sure the file exists, and then calls
 * load, which reads the saved list and starts the upload timer. addEntry skips duplicate tokens,
 * purges old sent entries, appends the new one and rewrites the whole file. It clears enabled
 * while doing so, which stops the uploader's loop. Most methods that read or change the list are
 * synchronized on the store.
 */
package ad.bridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

public final class ViewLogStore {
   public Timer timer;
   /**
    * This value is computed when the class loads, so app.ContextHolder.context must be set before
    * ViewLogStore is first used.
    */
   public static final String LOG_FILE_PATH = app.ContextHolder.context.getFilesDir().getAbsolutePath() + "/WebApiManager/viewlog/viewlog.log";
   public ArrayList<ViewEvent> entries = new ArrayList<>();
   public boolean enabled = true;
   public static ViewLogStore instance;

   /**
    * The arguments are used only on the first call; later calls return the existing instance
    * whatever they pass.
    */
   public static synchronized ViewLogStore getInstance(int flushIntervalSeconds, String uploadUrl) {
      if (instance == null) {
         instance = new ViewLogStore();
         ViewLogStore store = instance;
         synchronized(store) {
            if (store.timer == null) {
               File logFile = new File(LOG_FILE_PATH);
               if (!logFile.exists()) {
                  try {
                     logFile.getParentFile().mkdirs();
                     logFile.createNewFile();
                  } catch (Exception e) {
                  }
               }
               instance.load(uploadUrl, flushIntervalSeconds);
            }

         }
      }

      return instance;
   }

   public final synchronized void save() {
      try {
         // Each save overwrites the file with the full list; a failure is only printed, and the
         // in-memory list stays as it is.
         FileOutputStream fos = new FileOutputStream(new File(LOG_FILE_PATH));
         ObjectOutputStream oos = new ObjectOutputStream(fos);
         oos.writeObject(entries);
         oos.close();
         fos.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final synchronized ArrayList<ViewEvent> copyEntries() {
      // This returns a shallow copy, so callers can iterate it while addEntry changes the list;
      // the ViewEvent objects themselves are still shared.
      return new ArrayList<>(entries);
   }

   public final synchronized void purgeOld(int maxAgeMinutes) {
      Calendar cutoffDate = Calendar.getInstance();
      // Field 12 is Calendar.MINUTE, so a maxAgeMinutes of 30 moves the cutoff 30 minutes into the
      // past.
      cutoffDate.add(12, -maxAgeMinutes);
      ArrayList<ViewEvent> removeList = new ArrayList<>();

      for (int i = entries.size() - 1; i >= 0; --i) {
         ViewEvent entry = entries.get(i);
         // An entry is removed only when it is both older than the cutoff and already sent; unsent
         // entries are kept however old they are.
         if (cutoffDate.getTime().after(entry.timestamp) && entry.sent) {
            removeList.add(entry);
         }
      }

      if (!removeList.isEmpty()) {
         entries.removeAll(removeList);
      }
   }

   public final synchronized boolean containsToken(ViewEvent event) {
      String.format("viewLogToken: %s", event.token);
      String token = event.token;

      for (int i = 0; i < entries.size(); ++i) {
         ViewEvent entry = entries.get(i);
         if (entry.token.equals(token)) {
            return true;
         }
      }

      return false;
   }

   /**
    Adds the entry to the store and saves the list to file, unless an entry
    with the same token is already stored. Uploads are paused while adding.
    @param entry
    @param expirationTimespan
    uploaded entries older than this time span are removed first.
    The unit is minutes.
    @return <code>false</code> if an entry with the same token exists. Otherwise, <code>true</code>.
    */
   public final synchronized boolean addEntry(ViewEvent entry, int expirationTimespan) {
      if (containsToken(entry)) {
         return false;
      }
      enabled = false;
      try {
         purgeOld(expirationTimespan);
         entries.add(entry);
         save();
         debug.DebugLog.print(null);
      } catch (Exception e) {
      } finally {
         enabled = true;
      }

      return true;
   }

   public final void load(String url, int interval) {
      ArrayList<ViewEvent> entries;
      synchronized (this) {
         entries = new ArrayList<>();
         try {
            FileInputStream fis = new FileInputStream(new File(LOG_FILE_PATH));
            ObjectInputStream ois = new ObjectInputStream(fis);
            Object o = ois.readObject();
            // The cast expects the list that save wrote. If the object is not an ArrayList, the
            // ClassCastException is caught and the empty list is kept.
            entries = (ArrayList<ViewEvent>)o;
            try {
               ois.close();
               fis.close();
            } catch (Exception e) {
            }
         } catch (Exception e) {
            // a missing or unreadable log starts empty
         }
      }
      this.entries = entries;
      timer = new Timer();
      ViewLogUploadTask viewLogUploadTask = new ViewLogUploadTask(this, url);
      // An interval below 1 falls back to 20, so 0 gives a period of 20000 ms; the first upload
      // runs right away because the delay is 0.
      interval = interval < 1 ? 20 : interval;

      timer.schedule(viewLogUploadTask, 0L, 1000 * interval);
   }
}
