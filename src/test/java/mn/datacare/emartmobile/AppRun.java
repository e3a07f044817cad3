package mn.datacare.emartmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import mn.datacare.emartmobile.Models.Category_value;
import mn.datacare.emartmobile.Models.LoginValue;
import mn.datacare.emartmobile.Utils.GeneralUtils;

/**
 * Test helper: runs the app in Robolectric against the API stand-in, which serves the test seed
 * (stubs/seed.json) afresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0, Paths.get("stubs/seed.json"));
            System.setProperty("emart.api", "http://127.0.0.1:" + server.port() + "/Api/v1/");
        }
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
    }

    /** Signs a user in at a store through the app's API and fills the session as Login does. */
    protected static void signIn(String user, String pwd, String store) throws Exception {
        LoginValue value = EmartApplication.getInstance().getAPI()
                .login(new mn.datacare.emartmobile.Models.Login(user, pwd, null, store, null)).execute().body().getValue();
        GeneralUtils.userId = user;
        GeneralUtils.storeId = value.getStoreList().get(0).getStorecd();
        GeneralUtils.access_token = value.getAccessToken();
    }

    protected static void signIn() throws Exception {
        signIn("10001", "1234", "01");
    }

    /** Waits for the CategoryDialog under the tag to list its items, then taps the one with the code. */
    protected static void pick(FragmentActivity activity, String tag, String code) {
        ListView[] list = new ListView[1];
        await(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            list[0] = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.lvMain);
            return list[0] != null && list[0].getAdapter() != null && list[0].getCount() > 0;
        });
        for (int i = 0; i < list[0].getCount(); i++)
            if (((Category_value) list[0].getItemAtPosition(i)).getCode().equals(code)) {
                list[0].performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no " + code);
    }

    /** The next activity the screen started, past the permission request Robolectric may record. */
    protected static Intent nextStarted(Activity from) {
        Intent next;
        do next = shadowOf(from).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    /** Whether a WaitingDialog is up, i.e. a request is under way. */
    protected static boolean waiting() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /**
     * Points the app at a server that answers each request only when answer() is called, so a
     * test can leave a screen while its request is pending.
     */
    protected static class Held implements AutoCloseable {
        private final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        private final String api = System.getProperty("emart.api");

        Held() throws IOException {
            System.setProperty("emart.api", "http://127.0.0.1:" + socket.getLocalPort() + "/Api/v1/");
            EmartApplication.getInstance().onCreate();
        }

        /** Answers the next request with HTTP 500, then runs the app's callback. */
        void answer() throws Exception {
            shadowOf(Looper.getMainLooper()).idle();
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                while (!in.readLine().isEmpty()) ;
                s.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                long end = System.currentTimeMillis() + 10000;
                while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        @Override
        public void close() throws IOException {
            socket.close();
            System.setProperty("emart.api", api);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
