/*
 * A timer task that refreshes every AdInstance held by the AdManager, but only while the app is in
 * the foreground or visible and the manager is not busy. For each token it submits a RefreshTask
 * to the shared executor and waits for it. It then reads the result from a static field on m_2 and
 * writes it into the instance map and any matching AdRef. After the loop it calls refresh(),
 * reports an escaping exception as an UNKNOWN failure, and releases the manager in every polled
 * run.
 */
package ad.bridge;

import android.app.ActivityManager;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Future;

public final class ForegroundPollTask extends TimerTask {
   public final AdManager owner;

   public ForegroundPollTask(AdManager owner2) {
      this.owner = owner2;
   }

   @Override
   public final void run() {
      AdManager manager = this.owner;
      ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(info);
      int importance = info.importance;
      // only poll while the app is in the foreground (100) or visible (200)
      if ((importance == 100 || importance == 200) && !manager.busy) {
         try {
            if (androidx.appcompat.widget.m_2.q() > manager.limit()) {
               manager.trim();
            }

            Iterator<Map.Entry<String, AdInstance>> adInstancesIter = manager.instances.entrySet().iterator();

            while (adInstancesIter.hasNext()) {
               Map.Entry<String, AdInstance> adInstancePair = adInstancesIter.next();
               String token = adInstancePair.getKey().toString();
               boolean forceReload = manager.forceReload;
               HashMap<String, AdRef> refs = manager.refs;
               // A token that already has an AdRef is never force-reloaded, whatever the
               // manager-wide flag says.
               if (refs.containsKey(token)) {
                  forceReload = false;
               }

               try {
                  AbstractCollection<Future> futureList = new FutureList<>();
                  futureList.add(ThreadPool.executor.submit(new RefreshTask(token, forceReload)));
                  // Blocking on the future makes each token's refresh finish before the next one
                  // starts; a failed or interrupted task is ignored and the loop goes on.
                  for (Future future : futureList) {
                     future.get();
                  }
               } catch (Exception exception) {
               }

               // The refreshed instance is read from the static m_2.i field, not returned by the
               // task; when it is null the token is skipped and its map entry keeps its old value.
               AdInstance result = androidx.appcompat.widget.m_2.i;
               if (result == null) {
                  continue;
               }

               try {
                  androidx.appcompat.widget.m_2.q();
                  androidx.appcompat.widget.m_2.G(result);
               } catch (Exception exception) {
               }

               // setValue replaces the value in place, so the map changes without structural
               // modification while it is being iterated.
               adInstancePair.setValue(result);

               if (refs.containsKey(token)) {
                  refs.get(token).adInstance = result;
               }
            }

            manager.refresh();
         } catch (Exception ex) {
            AdEventDispatcher.notifyFailed(AdErrorType.UNKNOWN, ex.getMessage());
         } finally {
            // Because release() sits in finally, the manager is released even when trimming,
            // refreshing or refresh() throws.
            manager.release();
         }
      }
   }
}
