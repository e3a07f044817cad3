// Stand-in for Firebase Instance ID (push service), written for this project's Robolectric runs.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    /** This installation's token, one per process. */
    public String getToken() { return token; }
}
