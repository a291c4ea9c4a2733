// Stand-in for the Adjust SDK's event (com.adjust.sdk): the event token. Only what the project calls.
package com.adjust.sdk;

public final class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
