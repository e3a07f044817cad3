package mn.datacare.emartmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Test helper: runs the app in Robolectric against the API stand-in, which serves the test seed
 * (src/test/resources/seed.json) afresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0, Paths.get("src/test/resources/seed.json"));
            System.setProperty("emart.api", "http://127.0.0.1:" + server.port() + "/Api/v1/");
        }
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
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
