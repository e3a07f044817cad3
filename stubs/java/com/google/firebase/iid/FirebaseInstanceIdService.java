// Stand-in for Firebase Instance ID (push service), written for this project's Robolectric runs.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() { }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
