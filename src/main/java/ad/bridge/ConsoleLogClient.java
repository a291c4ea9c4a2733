/*
 * Logs each console message from the ad's web page and, when the page reports one specific
 * uncaught reference error, notifies the cleanup listener if one is set and calls b() on the
 * hosting activity.
 */
package ad.bridge;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import jp.maio.sdk.android.HtmlBasedAdActivity;

public final class ConsoleLogClient extends WebChromeClient {
   public final HtmlBasedAdActivity activity;
   public ConsoleLogClient(HtmlBasedAdActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onConsoleMessage(ConsoleMessage populationConsole) {
      Log.d("CONSOLE", populationConsole.message());
      if (populationConsole.message().equals("Uncaught ReferenceError: Maio is not defined"))
         if (activity != null) {
            if (AdCleanup.listener != null)
               AdCleanup.notifyListener(activity.c.b());
            activity.b();
         }

      // Returning true tells the WebView that this client handled the message.
      return true;
   }
}
