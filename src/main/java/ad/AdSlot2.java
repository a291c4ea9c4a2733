/*
 * Forwards slot events to the owning AdUnit's listener. Each callback posts a task to the unit's
 * handler only when a listener is set, and the task reads the listener again when it runs. Load,
 * close and failure events also clear the unit's loading flag.
 */
package ad;

public final class AdSlot2 extends AdListener {
    public final AdUnit unit;

    public AdSlot2(AdUnit unit) {
        this.unit = unit;
    }

    @Override
    public final void onLoaded() {
        AdUnit unit = this.unit;
        unit.loading.set(false);
        if (unit.listener != null) {
            unit.handler.post(new CallbackSwitchTask(this, 1));
        }

    }

    @Override
    public final void onClosed() {
        AdUnit unit = this.unit;
        unit.loading.set(false);
        if (unit.listener != null) {
            unit.handler.post(new ErrorCallbackTask(this));
        }

    }

    /**
     * onReady, onDisplayed and onFocused leave the loading flag untouched.
     */
    @Override
    public final void onReady() {
        AdUnit unit = this.unit;
        if (unit.listener != null) {
            unit.handler.post(new ShowCallbackTask(this));
        }

    }

    @Override
    public final void onDisplayed() {
        AdUnit unit = this.unit;
        if (unit.listener != null) {
            unit.handler.post(new SwitchTask(this, 0));
        }

    }

    @Override
    public final void onFocused() {
        AdUnit unit = this.unit;
        if (unit.listener != null) {
            unit.handler.post(new FocusCallbackTask(this));
        }

    }

    /**
     * An AUTHORITY error puts the unit into ERROR. In test mode a notice is posted unless the unit
     * is in START or PAUSE. The listener hears of the failure only as a last resort; for example,
     * if one slot is still LODING, a second slot's failure is posted nowhere.
     */
    @Override
    public final void onFailed(AdErrorReason error) {
        this.unit.loading.set(false);
        if (error == AdErrorReason.AUTHORITY) {
            this.unit.setStatus(AdStatus.ERROR);
        }

        if (AdSdk.instance.testMode && this.unit.status != AdStatus.START && this.unit.status != AdStatus.PAUSE) {
            this.unit.handler.post(new ErrorNoticeTask(this, error));
        }

        // Report the failure only when no slot is still loading or displayable.
        boolean allFailed = true;
        for (AdSlot slot : this.unit.adSlots) {
            AdState state = slot.state;
            if (state != AdState.DISPLAYABLE && state != AdState.LODING) {
                continue;
            }
            allFailed = false;
        }

        if (allFailed) {
            AdUnit unit = this.unit;
            if (unit.listener != null) {
                unit.handler.post(new ReasonSwitchTask(1, this, error));
            }
        }
    }
}
