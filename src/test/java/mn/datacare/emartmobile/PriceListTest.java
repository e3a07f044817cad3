/*
 * Checks the price list's two tabs: normal changes filtered by department, contract, barcode and
 * date, and urgent changes by a scanned barcode. column, also used by other tests, joins one text
 * per adapter row. search taps a tab's search icon, awaits an adapter and returns the barcode
 * column. tab returns the first fragment of a class. A third test destroys the list while both
 * tabs' searches are held.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;

import mn.datacare.emartmobile.Fragments.PriceTab1;
import mn.datacare.emartmobile.Fragments.PriceTab2;

public class PriceListTest extends AppRun {

    /** The texts of view id in every row the list shows, space-joined. */
    static String column(ListView lv, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            s.append(i > 0 ? " " : "").append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText());
        return s.toString();
    }

    private static String search(View tab) {
        ListView lv = tab.findViewById(R.id.lvMain);
        tab.findViewById(R.id.control_barcode).findViewById(R.id.imgSearch).performClick();
        await(() -> lv.getAdapter() != null);
        return column(lv, R.id.txtSkucd);
    }

    static Fragment tab(FragmentActivity a, Class<?> cls) {
        // Returns null when no such fragment is attached yet, which is why callers await a
        // non-null result.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        return null;
    }

    @Test
    public void normalChangesByDepartmentSupplierBarcodeAndDate() throws Exception {
        signIn();
        PriceList list = Robolectric.buildActivity(PriceList.class).setup().get();
        await(() -> tab(list, PriceTab1.class) != null);
        View t = tab(list, PriceTab1.class).getView();
        // Each of these controls has an etControl that opens a chooser and an imgClear that resets
        // its filter.
        View dept = t.findViewById(R.id.control_deptcd), ctr = t.findViewById(R.id.control_contract);
        // With no filter set, two barcodes are found.
        assertEquals("8650001000015 8650001000053", search(t));

        dept.findViewById(R.id.etControl).performClick();
        // Code "11" shows as "11 Сүүн бүтээгдэхүүн" in the field and leaves one barcode.
        pick(list, "dialog", "11");
        assertEquals("11 Сүүн бүтээгдэхүүн", ((EditText) dept.findViewById(R.id.etControl)).getText().toString());
        assertEquals("8650001000015", search(t));

        // The department is cleared before the contract is picked, so only the contract filter
        // applies.
        dept.findViewById(R.id.imgClear).performClick();
        ctr.findViewById(R.id.etControl).performClick();
        pick(list, "dialog", "100003");
        assertEquals("8650001000053", search(t));

        ctr.findViewById(R.id.imgClear).performClick();
        EditText barcode = t.findViewById(R.id.control_barcode).findViewById(R.id.etBarcode);
        barcode.setText("8650001000015");
        assertEquals("8650001000015", search(t));

        // The barcode is cleared so that only the date filter applies.
        barcode.setText(null);
        t.findViewById(R.id.etDate).performClick();
        DialogFragment[] cal = new DialogFragment[1];
        await(() -> (cal[0] = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("CALENDAR")) != null && cal[0].getView() != null);
        // the field's day is the one marked
        assertNotNull(cal[0].getView().findViewWithTag(LocalDate.now().toString()).getBackground());
        String day = LocalDate.now().minusDays(3).toString();
        View[] cell = new View[1];
        // Each time the day three days back is not shown, the condition taps "prev" to page the
        // calendar back, and it holds once that cell is found.
        await(() -> {
            if ((cell[0] = cal[0].getView().findViewWithTag(day)) == null) cal[0].getView().findViewWithTag("prev").performClick();
            return cell[0] != null;
        });
        cell[0].performClick();
        assertEquals(day, ((EditText) t.findViewById(R.id.etDate)).getText().toString());
        // The date three days back leaves only 8650001000077.
        assertEquals("8650001000077", search(t));
    }

    @Test
    public void urgentChangesByScannedBarcode() throws Exception {
        signIn();
        PriceList list = Robolectric.buildActivity(PriceList.class).setup().get();
        await(() -> tab(list, PriceTab2.class) != null);
        View t = tab(list, PriceTab2.class).getView();
        // running today: 039 only (060's starts in two days)
        assertEquals("8650001000039", search(t));

        t.findViewById(R.id.imgBarcode).performClick();
        // The barcode icon starts an activity for a result, and the test answers it with RESULT_OK
        // and a "BARCODE" extra, which the tab writes into its barcode field.
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("BARCODE", "8650001000015"));
        assertEquals("8650001000015", ((EditText) t.findViewById(R.id.etBarcode)).getText().toString());
        // The scanned barcode has no urgent change, so the search yields an empty column.
        assertEquals("", search(t));
    }

    @Test
    public void listLeftBeforeItsAnswers() throws Exception {
        signIn();
        ActivityController<PriceList> list = Robolectric.buildActivity(PriceList.class).setup();
        await(() -> tab(list.get(), PriceTab1.class) != null && tab(list.get(), PriceTab2.class) != null);
        // Both tabs search while the answers are held, the list is destroyed, and only then are
        // the two answers released; the test fails only if an exception is thrown.
        try (Held held = new Held()) {
            for (Class<?> cls : List.of(PriceTab1.class, PriceTab2.class))
                tab(list.get(), cls).getView().findViewById(R.id.control_barcode).findViewById(R.id.imgSearch).performClick();
            list.pause().stop().destroy();
            held.answer();
            held.answer();
        }
    }
}
