/*
 * A timer task that passes each tick to the shared executor, which then POSTs the form data of
 * each unsent ViewEvent to the configured URL, one entry at a time. An entry is marked sent only
 * when its response code is 200. After the round the store is saved, so the flags persist. The
 * round is skipped when the store is empty, the network type is empty, uploads are disabled or
 * nothing is unsent. It stops early if enabled is cleared during the round.
 */
package ad.bridge;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.TimerTask;

public final class ViewLogUploadTask extends TimerTask {
    public final ViewLogStore store;
    public final String url;

    public ViewLogUploadTask(ViewLogStore store, String url) {
        this.store = store;
        this.url = url;
    }

    /**
     * copyEntries holds the store's lock only while copying, so this check iterates without that
     * lock.
     */
    private static boolean hasUnsent(ViewLogStore store) {
        for (ViewEvent e : store.copyEntries()) {
            if (!e.sent)
                return true;
        }
        return false;
    }

    @Override
    public final synchronized void run() {
        // run only queues the work, so the timer thread never waits on network I/O.
        ThreadPool.executor.execute(new Runnable() {
          @Override
          public final void run() {
            if (!store.entries.isEmpty() && !DeviceInfo.getNetworkType().equals("")) {
              // The round runs while any entry is still unsent. If all are sent, the whole round
              // is skipped.
              if (store.enabled && hasUnsent(store)) {
                // A copy taken under the store's lock: addEntry may change the list meanwhile.
                Iterator<ViewEvent> iterator = store.copyEntries().iterator();
                HttpURLConnection con = null;
                try {
                  while (iterator.hasNext() && store.enabled) {
                    ViewEvent entry = iterator.next();

                    if (!entry.sent) {
                      String postData = entry.postData;
                      // Each entry gets a new connection, and the previous one is disconnected
                      // first.
                      if (con != null)
                        con.disconnect();
                      con = (HttpURLConnection) (new URL(url)).openConnection();
                      con.setRequestMethod("POST");
                      con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                      // Content-Length is the byte count of postData from getBytes(); for example,
                      // "a=1&b=2" gives 7.
                      con.setRequestProperty("Content-Length", "" + postData.getBytes().length);
                      con.setUseCaches(false);
                      con.setDoInput(true);
                      con.setDoOutput(true);
                      DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                      wr.writeBytes(postData);
                      wr.flush();
                      wr.close();
                      try {
                        // When the status is 4xx or 5xx, getInputStream throws IOException, which
                        // is logged; the entry stays unsent and a later round tries it again.
                        InputStream is = con.getInputStream();
                        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                        StringBuffer response = new StringBuffer();

                        String line;
                        while ((line = rd.readLine()) != null) {
                          response.append(line);
                          response.append('\r');
                        }
                        rd.close();
                        is.close();

                        String responseCode = String.valueOf(con.getResponseCode());
                        if (responseCode.equals("200")) {
                          // The copy holds the same ViewEvent objects as the store, so setting
                          // sent here changes the stored entry and save() writes it out.
                          entry.sent = true;

                          debug.DebugLog.print(null);
                        }
                      } catch (IOException e) {
                        e.getMessage();
                        debug.DebugLog.print(null);
                      }
                    }
                  }
                } catch (Exception e) {
                  // any other failure ends this upload round
                  e.getMessage();
                  debug.DebugLog.print(null);
                } finally {
                  if (con != null)
                    con.disconnect();
                  // Saving in finally keeps the sent flags that were set before a failure ended
                  // the round.
                  store.save();
                }
              }
            }
          }
        });
    }
}
