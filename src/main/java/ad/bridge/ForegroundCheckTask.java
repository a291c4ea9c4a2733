/*
 * A timer task that reads this process's importance on each run and calls release() on its
 * AdManager only while the app is in the foreground or visible; otherwise the run does nothing.
 */
package ad.bridge;

import android.app.ActivityManager;

import java.util.TimerTask;

public final class ForegroundCheckTask extends TimerTask {
   public final AdManager owner;

   public ForegroundCheckTask(AdManager owner2) {
      this.owner = owner2;
   }

   @Override
   public final void run() {
      AdManager manager = this.owner;
      ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
      // getMyMemoryState fills the passed object with this process's current state, including its
      // importance.
      ActivityManager.getMyMemoryState(info);
      int importance = info.importance;
      // foreground (100) or visible (200)
      if (importance == 100 || importance == 200) {
         manager.release();
      }
   }
}
