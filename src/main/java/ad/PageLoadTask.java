/*
 * Passes url to t0_2.t and stores url and the returned string as the unit's baseUrl and htmlData.
 * The finally block clears the unit's busy flag whether the call returns or throws AdException. On
 * failure the previous page data stays.
 */
package ad;

import logging.SdkLog;

public final class PageLoadTask implements Runnable {
    public final AdHolder owner;
    public final String url;

    public PageLoadTask(AdHolder owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        String url = this.url;
        AdHolder owner = this.owner;

        try {
            String html = androidx.lifecycle.t0_2.t(url);
            AdUnit unit = owner.unit;

            unit.baseUrl = url;
            unit.htmlData = html;

            SdkLog.debug(null);
        } catch (AdException e) {
            SdkLog.debug(e);
        } finally {
            owner.unit.busy.set(false);
        }
    }
}
