/*
 * Posted by AdSlot.startLoad; on the handler's thread it loads the unit's baseUrl and htmlData
 * into the slot's web view, which must already exist.
 */
package ad;

public final class WebViewLoadTask implements Runnable {
    public final AdSlot slot;
    public final AdUnit unit;

    public WebViewLoadTask(AdSlot slot, AdUnit unit) {
        this.slot = slot;
        this.unit = unit;
    }

    @Override
    public final void run() {
        this.slot.webView.loadHtml(this.unit.baseUrl, this.unit.htmlData);
    }
}
