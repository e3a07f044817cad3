/*
 * Robolectric tests of the stock screens: stock lookup, the subcategory SKU list, stock
 * adjustment, buying return and store order. Each test calls signIn, opens a screen and types a
 * barcode through lookUp, then uses await because answers come back asynchronously. It then checks
 * the views and, after a send, the server's live data read through server.data(). Dialogs are read
 * and closed by popup, so a flow that shows two dialogs needs two popup calls, in the order they
 * appear.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


public class StockTest extends AppRun {

    /**
     * setup() takes the activity through create, start and resume, so its views exist before
     * search fills them. This method does not wait for the lookup answer; callers must await it.
     */
    private static <T extends Activity> T lookUp(Class<T> cls, String code) {
        T a = Robolectric.buildActivity(cls).setup().get();
        search(a, code);
        return a;
    }

    /**
     * Typing into etBarcode only fills the field; the lookup starts when imgSearch is clicked.
     */
    private static void search(Activity a, String code) {
        View search = a.findViewById(R.id.search_control);
        ((EditText) search.findViewById(R.id.etBarcode)).setText(code);
        search.findViewById(R.id.imgSearch).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for a fresh row view (convertView null), so it reads adapter data whether
     * or not the ListView has laid out its children.
     */
    private static String row(ListView lv, int pos, int id) {
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    /** Waits for the next popup, closes it and returns "title: message". */
    private static String popup() {
        // Dismissing below is what lets the next call wait. The closed dialog stays the latest one
        // but no longer shows, so await holds until a new dialog opens.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.dismiss();
        return ((TextView) d.findViewById(R.id.txtTitle)).getText() + ": " + ((TextView) d.findViewById(R.id.txtMsg)).getText();
    }

    /**
     * Gives the newest entry of a server data array; an empty array makes a.get(-1) throw.
     */
    private static JsonObject last(String key) {
        JsonArray a = server.data().getAsJsonArray(key);
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /**
     * Reads stock of store "01" only; a SKU that store does not carry has no entry, and get(skucd)
     * gives null.
     */
    private static double stock(String skucd) {
        return server.data().getAsJsonObject("stock").getAsJsonObject("01").get(skucd).getAsDouble();
    }

    @Test
    public void stockInfoShowsSkuAndOneRowPerStore() throws Exception {
        signIn();
        StockInfo a = lookUp(StockInfo.class, "8650001000015");
        ListView lv = a.findViewById(R.id.lvMain);
        // The list adapter is set only once the lookup answer arrives, so the assertions must wait
        // for it.
        await(() -> lv.getAdapter() != null);
        assertEquals("Сүү 1л", text(a, R.id.txtSkunm));
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("01 Эмарт Хан-Уул", row(lv, 0, R.id.txtJumcd));
        assertEquals("40", row(lv, 0, R.id.txtC1qty));
    }

    @Test
    public void stockSubInfoListsSubcategorySkus() throws Exception {
        signIn();
        StockSubInfo a = Robolectric.buildActivity(StockSubInfo.class).setup().get();
        a.findViewById(R.id.etSubcat).performClick();
        // A one-element array, because the lambda can only capture effectively final locals. It
        // keeps the fragment found inside the await condition for use after it.
        final DialogFragment[] dlg = new DialogFragment[1];
        await(() -> (dlg[0] = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SUB")) != null
                && dlg[0].getView() != null && ((ListView) dlg[0].getView().findViewById(R.id.lvMain)).getAdapter() != null);
        ListView subs = dlg[0].getView().findViewById(R.id.lvMain);
        // Picks the first subcategory in the dialog, which then fills lvMain on the activity.
        subs.performItemClick(null, 0, 0);
        ListView lv = a.findViewById(R.id.lvMain);
        await(() -> lv.getAdapter() != null);
        assertEquals("1111 Шингэн сүү", text(a, R.id.etSubcat));
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("8650001000022", row(lv, 1, R.id.txtSkucd));
    }

    @Test
    public void stockAdjustmentSendsSignedQuantity() throws Exception {
        signIn();
        StockAdjustment a = lookUp(StockAdjustment.class, "8650001000015");
        Spinner reasons = a.findViewById(R.id.spinReason);
        // Waits for both the stock figure and all four reasons, since setSelection(1) needs the
        // second reason to be loaded.
        await(() -> !text(a, R.id.txtStock).isEmpty() && reasons.getCount() == 4);
        reasons.setSelection(1);
        a.findViewById(R.id.ivPlus).performClick();
        // a quantity begun with the decimal point counts as 0 so far
        ((EditText) a.findViewById(R.id.etQty)).setText(".");
        // With stock 40, "." alone leaves the shown result at 40.
        assertEquals("40", text(a, R.id.txtAdjQty));
        ((EditText) a.findViewById(R.id.etQty)).setText("5");
        // Entering 5 then shows 40 - 5 = 35. After the send, the server stock must match that
        // figure.
        assertEquals("35", text(a, R.id.txtAdjQty));
        a.findViewById(R.id.btnSend).performClick();
        assertEquals("Амжилттай: Нөөцийн засалт хадгалагдлаа", popup());
        assertEquals(35, stock("8650001000015"), 0);
        // "02" is the reason code the server stored for the spinner entry at index 1.
        assertEquals("02", last("adjustments").get("reason").getAsString());
    }

    @Test
    public void buyingReturnLowersStock() throws Exception {
        signIn();
        BuyingReturn a = lookUp(BuyingReturn.class, "8650001000022");
        Spinner reasons = a.findViewById(R.id.spinReason);
        await(() -> reasons.getCount() == 2);
        // Stock 60 before returning 10, so the server must hold 60 - 10 = 50 afterwards.
        assertEquals("60", text(a, R.id.txtStock));
        ((EditText) a.findViewById(R.id.etQty)).setText("10");
        a.findViewById(R.id.btnSend).performClick();
        assertEquals("Амжилттай: Буцаалт хадгалагдлаа", popup());
        assertEquals(50, stock("8650001000022"), 0);
        assertEquals("R1", last("returns").get("reason").getAsString());
    }

    @Test
    public void storeOrderIsKept() throws Exception {
        signIn();
        StoreOrder a = lookUp(StoreOrder.class, "8650001000039");
        await(() -> !text(a, R.id.txtWeeknm).isEmpty());
        assertEquals("Мягмар, Пүрэв", text(a, R.id.txtWeeknm));
        ((EditText) a.findViewById(R.id.etQty)).setText("24");
        a.findViewById(R.id.btnSend).performClick();
        assertEquals("Амжилттай: Захиалга хадгалагдлаа", popup());
        JsonObject o = last("orders");
        assertEquals("8650001000039", o.get("skucd").getAsString());
        assertEquals(24, o.get("ord").getAsDouble(), 0);
    }

    @Test
    public void lookupScreensRefuseUnknownSkuAndEmptyQuantity() throws Exception {
        signIn();
        // A snapshot of all server data as text. The final assertion uses it to prove that none of
        // the refused sends changed anything.
        String before = server.data().toString();
        for (Class<? extends AppCompatActivity> cls : List.of(StockAdjustment.class, BuyingReturn.class, StoreOrder.class)) {
            // StockAdjustment reports input errors with setError on its fields, while the other
            // two screens show a popup.
            boolean adj = cls == StockAdjustment.class;
            // A barcode the seed does not hold, so the lookup itself shows the "not found" popup.
            Activity a = lookUp(cls, "8650001009999");
            assertEquals("Анхаар: Бараа олдсонгүй", popup());
            // Sending with no SKU found must be refused.
            a.findViewById(R.id.btnSend).performClick();
            if (adj) assertNotNull(((EditText) a.findViewById(R.id.search_control).findViewById(R.id.etBarcode)).getError());
            else assertEquals("Анхаар: Бараа нэмнэ үү!", popup());
            // A known SKU, but the quantity is still empty, so the second send must also be
            // refused.
            search(a, "8650001000015");
            // Waits for the lookup to finish so that the refusal comes from the empty quantity,
            // not from a missing SKU.
            await(() -> !text(a, R.id.txtStock).isEmpty());
            a.findViewById(R.id.btnSend).performClick();
            if (adj) assertNotNull(((EditText) a.findViewById(R.id.etQty)).getError());
            else assertEquals("Анхаар: Бөглөнө үү!", popup());
        }
        assertEquals(before, server.data().toString());
    }
}
