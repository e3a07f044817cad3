/*
 * Covers the login screen: remembering the user name, field errors, server refusals, the
 * device-code popup, joining Wi-Fi, the storage permission request and push-token registration.
 * `signIn(remember)` fills user "10001" and password "1234", presses OK and waits until Login has
 * started its next activity. `popup` reads a text view from the latest dialog.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mn.datacare.emartmobile.Services.MyFirebaseInstanceIDService;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class SignInTest extends AppRun {

    private static Login signIn(boolean remember) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.userField.setText("10001");
        login.passField.setText("1234");
        login.chkRemember.setChecked(remember);
        login.btnOk.performClick();
        // Returns only after login has started another activity, so a test can rely on a completed
        // sign-in.
        await(() -> nextStarted(login) != null);
        return login;
    }

    private static String popup(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void rememberKeepsNameForNextLogin() {
        // After a login with remember ticked, a new Login screen prefills the name and ticks the
        // box.
        signIn(true);
        Login next = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("10001", next.userField.getText().toString());
        assertTrue(next.chkRemember.isChecked());
    }

    @Test
    public void emptyFieldsShowErrors() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Moving focus from the empty user field to the password field sets an error on the user
        // field. Pressing OK with both fields empty replaces it with the "fill in" error on both
        // fields.
        login.userField.requestFocus();
        login.passField.requestFocus();
        assertEquals("Нэвтрэх нэр бөглөгдөөгүй байна", login.userField.getError().toString());
        login.btnOk.performClick();
        assertEquals("Бөглөнө үү!", login.userField.getError().toString());
        assertEquals("Бөглөнө үү!", login.passField.getError().toString());
    }

    @Test
    public void refusedLoginShowsServerMessage() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // An unknown user "99999" draws the server's message as soon as focus leaves the user
        // field, before OK is pressed.
        login.userField.setText("99999");
        login.userField.requestFocus();
        login.passField.requestFocus();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Анхаар", popup(R.id.txtTitle));
        assertEquals("Хэрэглэгч олдсонгүй", popup(R.id.txtMsg));
        // Keeps the first dialog so the wait below can tell a new one from it.
        Dialog first = ShadowDialog.getLatestDialog();
        login.userField.setText("10001");
        login.passField.setText("9999");
        login.btnOk.performClick();
        // Waits for a different dialog that has a message view, which holds the wrong-password
        // text.
        await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg) != null);
        assertEquals("Анхаар", popup(R.id.txtTitle));
        assertEquals("Нууц үг буруу байна", popup(R.id.txtMsg));
    }

    @Test
    public void deviceCodePopup() {
        // The device-code popup shows the ANDROID_ID exactly as stored.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.btnID.performClick();
        assertEquals("Утасны нууц код", popup(R.id.txtTitle));
        assertEquals("a1b2c3d4e5f60718", popup(R.id.txtMsg));
    }

    @Test
    public void wifiJoinsMob() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is turned off first, so the assertion proves the button turns it on.
        wifi.setWifiEnabled(false);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.btnWifi.performClick();
        assertTrue(wifi.isWifiEnabled());
        int netId = shadowOf(wifi).getLastEnabledNetwork().first;
        WifiConfiguration conf = shadowOf(wifi).getWifiConfiguration(netId);
        // The network added is "mob", stored quoted as `WifiConfiguration` SSIDs are. It is
        // enabled, and the Wi-Fi settings screen is opened.
        assertEquals("\"mob\"", conf.SSID);
        assertTrue(shadowOf(wifi).isNetworkEnabled(netId));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(login).getAction());
    }

    @Test
    public void storagePermissionAskedAndAnswerTold() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Login asks for write access to storage on start-up.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // A granted answer and a denied answer each show their own toast.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Зөвшөөрөгдлөө", ShadowToast.getTextOfLatestToast());
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Эрх нээгдсэнгүй", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushTokenRegisteredAndRefreshed() {
        signIn(false);
        // After sign-in the server holds the token under "pushTokens" keyed by user id "10001".
        await(() -> server.data().getAsJsonObject("pushTokens").has("10001"));
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, server.data().getAsJsonObject("pushTokens").getAsJsonObject("10001").get("token").getAsString());
        // With the stored token cleared, `onTokenRefresh` sets it back to the instance's token.
        GeneralUtils.notif_token = null;
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals(token, GeneralUtils.notif_token);
    }
}
