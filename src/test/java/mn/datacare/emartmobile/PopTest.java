/*
 * Tests the POP request list and the two-tab add screen. groups renders the expandable list as
 * "group: child child; ", and grid lists the template names in the design grid. The list is
 * checked for grouping, checkbox state on reused rows and search. On AddPop, filters are picked,
 * the grid pages in more designs as its last cell is selected, a design and a barcode are chosen,
 * and the sent request is read from the server data.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import mn.datacare.emartmobile.Fragments.PopTab1;
import mn.datacare.emartmobile.Fragments.PopTab2;
import mn.datacare.emartmobile.Models.PopDesign;

public class PopTest extends AppRun {

    private static String groups(ExpandableListView lv) {
        ExpandableListAdapter ad = lv.getExpandableListAdapter();
        StringBuilder s = new StringBuilder();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            s.append(ad.getGroup(g)).append(':');
            for (int c = 0; c < ad.getChildrenCount(g); c++)
                s.append(' ').append(((TextView) ad.getChildView(g, c, false, null, lv).findViewById(R.id.txtSkunm)).getText());
            s.append("; ");
        }
        return s.toString();
    }

    private static String grid(GridView gv) {
        StringBuilder s = new StringBuilder();
        // The condition tolerates a null adapter, which yields an empty string.
        for (int i = 0; gv.getAdapter() != null && i < gv.getAdapter().getCount(); i++)
            s.append(((PopDesign.Value) gv.getAdapter().getItem(i)).getTemplatename()).append(", ");
        return s.toString();
    }

    @Test
    public void requestsGroupedSearchedAndAdded() throws Exception {
        signIn();
        PopList list = Robolectric.buildActivity(PopList.class).setup().get();
        await(() -> list.lvMain.getExpandableListAdapter() != null);
        assertEquals("A4: Сүү 1л Цэвэр ус 0.5л; A5: Тараг 500гр; ", groups(list.lvMain));
        // a ticked request keeps its tick, and only its own, when its row view is reused
        ExpandableListAdapter ad = list.lvMain.getExpandableListAdapter();
        // This row is later passed back as convertView for child (0,1) and then for (0,0), so each
        // checkbox state must come from its own child and not from the reused view.
        View row = ad.getChildView(0, 0, false, null, list.lvMain);
        row.findViewById(R.id.chkSelect).performClick();
        assertFalse(((CheckBox) ad.getChildView(0, 1, false, row, list.lvMain).findViewById(R.id.chkSelect)).isChecked());
        assertTrue(((CheckBox) ad.getChildView(0, 0, false, row, list.lvMain).findViewById(R.id.chkSelect)).isChecked());
        list.etSearch.setText("ус");
        list.imgSearch.performClick();
        // Searching "ус" leaves only group A4 with its water item.
        await(() -> list.lvMain.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("A4: Цэвэр ус 0.5л; ", groups(list.lvMain));

        list.imgAdd.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddPop.class.getName(), next.getComponent().getClassName());
        AddPop add = Robolectric.buildActivity(AddPop.class, next).setup().get();
        // The PopTab1 fragment may not be attached yet, so the lookup is awaited.
        await(() -> PriceListTest.tab(add, PopTab1.class) != null);
        View t1 = PriceListTest.tab(add, PopTab1.class).getView();
        GridView gv = t1.findViewById(R.id.gvMain);
        t1.findViewById(R.id.pop_control2).findViewById(R.id.etControl).performClick();
        // Code "1" from the control2 chooser fills the grid with a first page of four designs.
        pick(add, "dialog", "1");
        await(() -> gv.getCount() == 4);
        // the last cell in view loads page 2 into the grid as it is
        Object shown = gv.getAdapter();
        // Selecting position 3, the last of four, brings in a fifth design; assertSame shows it is
        // added to the same adapter object and not swapped in.
        gv.setSelection(3);
        await(() -> gv.getCount() == 5);
        assertTrue(grid(gv).endsWith("1+1 цэнхэр, Шинэ бараа A4, "));
        assertSame(shown, gv.getAdapter());
        // the last design: page 3 comes back empty, the grid stays as it is and the design is tapped
        gv.setSelection(4);
        await(() -> !waiting());
        assertSame(shown, gv.getAdapter());
        assertEquals(4, gv.getLastVisiblePosition());
        gv.performItemClick(null, 4, 4);
        assertEquals("Шинэ бараа A4", PopTab1.selectedItem.getTemplatename());
        // a filter change pages again: subcategory 101 with two more designs has a second page
        for (int id = 8; id < 10; id++)
            server.data().getAsJsonArray("designs").add(JsonParser.parseString(
                    "{\"templateid\": " + id + ", \"templatename\": \"Хямдрал " + id + "\", \"paper\": \"1\", \"sub\": \"101\"}"));
        t1.findViewById(R.id.pop_control1).findViewById(R.id.etControl).performClick();
        pick(add, "dialog", "1");
        // Changing the control1 filter starts paging again, with four designs.
        await(() -> gv.getCount() == 4);
        t1.findViewById(R.id.pop_control3).findViewById(R.id.etControl).performClick();
        // typing into the dialog's search before its subcategories arrive
        add.getSupportFragmentManager().executePendingTransactions();
        ((EditText) add.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.etSearch)).setText("1");
        pick(add, "dialog", "101");
        // After picking 101 the first page holds four of the five matches: three existing designs
        // and Хямдрал 8; selecting 3 then brings Хямдрал 9.
        await(() -> grid(gv).equals("Хямдрал улаан, Хямдрал шар, Хямдрал ногоон, Хямдрал 8, "));
        gv.setSelection(3);
        await(() -> gv.getCount() == 5);
        assertTrue(grid(gv).endsWith("Хямдрал 8, Хямдрал 9, "));
        // Position 1 is Хямдрал шар, which tab 2 shows as its name and whose templateid 2 is sent.
        gv.performItemClick(null, 1, 1);
        t1.findViewById(R.id.imgNext).performClick();

        View t2 = PriceListTest.tab(add, PopTab2.class).getView();
        assertEquals("Хямдрал шар", ((TextView) t2.findViewById(R.id.txtName)).getText().toString());
        ((EditText) t2.findViewById(R.id.etBarcode)).setText("8650001000046");
        t2.findViewById(R.id.imgSearch).performClick();
        ListView skus = t2.findViewById(R.id.lvMain);
        await(() -> skus.getAdapter() != null);
        t2.findViewById(R.id.imgSend).performClick();
        await(add::isFinishing);
        // The new request is element 3, the fourth in "popRequests".
        JsonObject sent = server.data().getAsJsonArray("popRequests").get(3).getAsJsonObject();
        assertEquals("01", sent.get("jumcd").getAsString());
        assertEquals("10001", sent.get("empcd").getAsString());
        assertEquals(2, sent.get("templateid").getAsInt());
        // The barcode is sent with detailid 5 and quantity 1.
        assertEquals("[{\"detailid\":5,\"skucd\":\"8650001000046\",\"qty\":1}]", sent.get("skus").toString());
    }
}
