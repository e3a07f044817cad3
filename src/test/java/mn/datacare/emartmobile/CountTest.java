/*
 * Drives the two count screens in Robolectric against the seeded stub server. next() waits until a
 * screen has loaded its count and areas, picks an area and returns the intent Next started; scan()
 * runs BarcodeScanner through the activity-result path; count() and last() read what the server
 * stored for the first count. The tests check the saved location or quantity line, and that no
 * screen opens when the count is closed.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import mn.datacare.emartmobile.Utils.BarcodeScanner;

public class CountTest extends AppRun {

    /** Picks the area at pos once the spinners are filled and presses Next; returns the next screen's intent. */
    private static Intent next(Activity a, int no, int area, int areas, int pos, int name, int btn) {
        Spinner sp = a.findViewById(area);
        // Waits for exactly one count number and the expected number of areas, both fixed by the
        // seed.
        await(() -> ((Spinner) a.findViewById(no)).getCount() == 1 && sp.getCount() == areas);
        sp.setSelection(pos);
        // Next is pressed only once the name field shows text for the picked area.
        await(() -> ((TextView) a.findViewById(name)).getText().length() > 0);
        a.findViewById(btn).performClick();
        // Null when Next started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the scanner from the scan button, lets it read code and hands its answer back. */
    private static void scan(Activity a, int button, String code) {
        a.findViewById(button).performClick();
        // The scan button must have started an activity for result; its intent is reused to build
        // the scanner.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(BarcodeScanner.class, started.intent).setup().get();
        assertTrue(MaterialBarcodeScanner.deliver(code));
        // Feeds the scanner's result code and intent back to the screen as onActivityResult would
        // receive them.
        shadowOf(a).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static JsonArray count(String key) {
        // Reads the stub's current data, so entries the app saved during the test are visible.
        return server.data().getAsJsonArray("counts").get(0).getAsJsonObject().getAsJsonArray(key);
    }

    private static JsonObject last(JsonArray a) {
        // Newest entry; the array must not be empty.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    @Test
    public void locationCountPlacesScannedSku() throws Exception {
        signIn();
        CountLocation c = Robolectric.buildActivity(CountLocation.class).setup().get();
        // Three areas in the seed; position 2 picks the third, which the intent carries as B01.
        Intent i = next(c, R.id.spNo, R.id.spArea, 3, 2, R.id.etSector, R.id.btnNext);
        assertEquals("Агуулах", ((EditText) c.findViewById(R.id.etSector)).getText().toString());
        assertEquals("C2401", i.getStringExtra("code"));
        assertEquals("B01", i.getStringExtra("area"));

        CountDoLocation d = Robolectric.buildActivity(CountDoLocation.class, i).setup().get();
        scan(d, R.id.imgSearch, "8650001000039");
        await(() -> ((TextView) d.findViewById(R.id.txtName)).getText().length() > 0);
        // Size is taken before saving, because the save is asynchronous and the new entry is
        // detected by growth.
        int before = count("locs").size();
        d.findViewById(R.id.btnSave).performClick();
        await(() -> count("locs").size() > before);
        JsonObject l = last(count("locs"));
        assertEquals("B01", l.get("areacode").getAsString());
        assertEquals("8650001000039", l.get("skucd").getAsString());
        // empcd is the user signed in above.
        assertEquals("10001", l.get("empcd").getAsString());
    }

    @Test
    public void quantityCountAddsScannedQuantity() throws Exception {
        signIn();
        Count_integrated c = Robolectric.buildActivity(Count_integrated.class).setup().get();
        // Two areas; position 1 picks the second, A02.
        Intent i = next(c, R.id.spNo1, R.id.spArea1, 2, 1, R.id.etSector1, R.id.btnNext1);
        assertEquals("A02", i.getStringExtra("area"));
        assertEquals("2", i.getStringExtra("stage"));

        Count_do_count d = Robolectric.buildActivity(Count_do_count.class, i).setup().get();
        scan(d, R.id.imgSearch, "8650001000053");
        await(() -> ((TextView) d.findViewById(R.id.txtName1)).getText().length() > 0);
        // a code typed after the lookup, without Enter, is not what gets counted
        ((EditText) d.findViewById(R.id.etSearchSku1)).setText("8650001000015");
        ((EditText) d.findViewById(R.id.etQty)).setText("7");
        int before = count("lines").size();
        d.findViewById(R.id.btnSave).performClick();
        await(() -> count("lines").size() > before);
        JsonObject l = last(count("lines"));
        // One joined string shows all four fields in a single failure; skucd must be the scanned
        // 8650001000053, not the typed code, and qty the 7 typed.
        assertEquals("A02 2 8650001000053 7", l.get("areacode").getAsString() + " " + l.get("stage").getAsString()
                + " " + l.get("skucd").getAsString() + " " + l.get("qty").getAsInt());
    }

    @Test
    public void countScreensWaitWithoutOpenCount() throws Exception {
        signIn();
        // Marks the first count closed before the screens load it.
        server.data().getAsJsonArray("counts").get(0).getAsJsonObject().addProperty("status", "C");
        CountLocation c = Robolectric.buildActivity(CountLocation.class).setup().get();
        Count_integrated q = Robolectric.buildActivity(Count_integrated.class).setup().get();
        // Next is pressed only after both number spinners have adapters, so the refusal is not
        // just missing data.
        await(() -> ((Spinner) c.findViewById(R.id.spNo)).getAdapter() != null && ((Spinner) q.findViewById(R.id.spNo1)).getAdapter() != null);
        c.findViewById(R.id.btnNext).performClick();
        q.findViewById(R.id.btnNext1).performClick();
        assertNull(shadowOf(c).getNextStartedActivity());
        assertNull(shadowOf(q).getNextStartedActivity());
    }
}
