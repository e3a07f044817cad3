/*
 * Drives the inventory history screen after sign-in. A department is picked from a chooser and a
 * search fills the list, whose product-name column and latest toast are then checked. A second
 * search, with text typed into the barcode field, narrows the list. The first row's detail block
 * is then read cell by cell.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mn.datacare.emartmobile.Activity.InventoryHistoryActivity;

public class InventoryHistoryTest extends AppRun {

    @Test
    public void historyByDepartmentAndFilter() throws Exception {
        signIn();
        InventoryHistoryActivity a = Robolectric.buildActivity(InventoryHistoryActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_inventory_history);
        a.findViewById(R.id.tv_depart).performClick();
        // Choosing code "12" in the "DEP" chooser is expected to write both the code and the
        // department name into the tv_depart label.
        pick(a, "DEP", "12");
        assertEquals("12 Ундаа", ((TextView) a.findViewById(R.id.tv_depart)).getText().toString());
        a.findViewById(R.id.iv_search).performClick();
        await(() -> lv.getAdapter() != null);
        assertEquals("Цэвэр ус 0.5л Цэвэр ус 1.5л Алимны жүүс 1л", PriceListTest.column(lv, R.id.txtSkunm));
        // The latest toast reads "3", matching the three rows listed just above.
        assertEquals("3", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.etBarcode)).setText("ус");
        a.findViewById(R.id.iv_search).performClick();
        await(() -> lv.getAdapter() != null);
        assertEquals("Цэвэр ус 0.5л Цэвэр ус 1.5л", PriceListTest.column(lv, R.id.txtSkunm));
        // sales of 0.5л water, from 7 days ago to yesterday
        LinearLayout sales = (LinearLayout) ((LinearLayout) lv.getAdapter().getView(0, null, lv).findViewById(R.id.llDetails)).getChildAt(0);
        assertEquals("Борлуулалт", ((TextView) sales.findViewById(R.id.txtSeq)).getText().toString());
        LinearLayout cells = sales.findViewById(R.id.llCells);
        StringBuilder s = new StringBuilder();
        // Each cell's text is followed by a space, so the seven cells give a string that ends in a
        // space.
        for (int i = 0; i < cells.getChildCount(); i++) s.append(((TextView) cells.getChildAt(i)).getText()).append(' ');
        assertEquals("0 20 0 20 20 20 20 ", s.toString());
    }
}
