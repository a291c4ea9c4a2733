/*
 * Listener whose eight overridden callbacks all have empty bodies and ignore their arguments. A
 * subclass can override just the events it cares about, such as start, finish, click or close for
 * a zone id, and inherit no-ops for the rest.
 */
package ad.bridge;

public class AdListenerAdapter implements AdEventListener, AdListener {

    @Override
    public void onInitialized() {

    }

    @Override
    public void onClickedAd(String zoneId) {

    }

    @Override
    public void onChangedCanShow(String zoneId, boolean isAvailable) {

    }

    @Override
    public void onFailed(AdErrorType reason, String zoneId) {

    }

    @Override
    public void onStartedAd(String zoneId) {

    }

    @Override
    public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {

    }

    @Override
    public void onOpenAd(String zoneId) {

    }

    @Override
    public void onClosedAd(String zoneId) {

    }
}
