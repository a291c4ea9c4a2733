// Stand-in for Firebase Instance ID (not served on Maven Central): the id and token of this installation.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
