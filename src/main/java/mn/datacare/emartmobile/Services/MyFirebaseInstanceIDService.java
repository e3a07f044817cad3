/*
 * Keeps the current Firebase instance ID token in the shared static GeneralUtils.notif_token
 * whenever Firebase reports that the token was refreshed.
 */
package mn.datacare.emartmobile.Services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import mn.datacare.emartmobile.Utils.GeneralUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        GeneralUtils.notif_token = FirebaseInstanceId.getInstance().getToken();
    }
}
