/*
 * Narrows the stock SKU list step by step with measure and weight, then brand, then name. It reads
 * each result through `PriceListTest.column`, and ends on a search that finds nothing.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SkuListTest extends AppRun {

    @Test
    public void searchKeepsOnlyMatchingSkus() throws Exception {
        signIn();
        StkSkuList a = Robolectric.buildActivity(StkSkuList.class).setup().get();
        ListView lv = a.lvMain;
        a.imgSearch.performClick();
        await(() -> lv.getAdapter() != null);
        // Searching with no filters lists nine SKUs.
        assertEquals(9, lv.getAdapter().getCount());

        // Measure spinner position 4 with weight "0.5" leaves two SKUs.
        a.spinMeasure.setSelection(4);
        a.etWeight.setText("0.5");
        a.imgSearch.performClick();
        // The adapter is already set from the earlier search, so the wait is for the count to drop
        // below nine.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() < 9);
        assertEquals("8650001000022 8650001000053", PriceListTest.column(lv, R.id.txtSkucd));

        a.etBrand.performClick();
        // Brand "B003" on top of the earlier filters leaves one SKU.
        pick(a, "BRAND", "B003");
        a.imgSearch.performClick();
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() < 2);
        assertEquals("8650001000053", PriceListTest.column(lv, R.id.txtSkucd));
        assertEquals("Цэвэр ус 0.5л", PriceListTest.column(lv, R.id.txtSkunm));

        a.etSkunm.setText("сүү");
        a.imgSearch.performClick();
        // A name that matches none of the narrowed SKUs leaves the list with no adapter, and a
        // popup shows the not-found message.
        await(() -> lv.getAdapter() == null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Бараа олдсонгүй", ((TextView) d.findViewById(R.id.txtMsg)).getText().toString());
    }
}
