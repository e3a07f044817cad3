/*
 * Looks up a SKU three ways: typed into the search field, returned by the barcode scanner, and
 * passed in the "SKUCD" extra. It then checks the call button's permission step and a SKU the
 * store does not carry.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mn.datacare.emartmobile.Utils.BarcodeScanner;

public class SkuInfoTest extends AppRun {

    @Test
    public void skuByTypedScannedAndPassedCode() throws Exception {
        signIn();
        SkuInfo info = Robolectric.buildActivity(SkuInfo.class).setup().get();
        // A 12-digit code is rejected with a field error; the 13-digit code that follows loads
        // name, price "3,500" and stock "40".
        info.etSearch.setText("865000100001");
        info.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Оруулсан утга буруу байна!", info.etSearch.getError().toString());
        info.etSearch.setText("8650001000015");
        info.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // `getText` returns a `CharSequence`, so `contentEquals` is used to compare.
        await(() -> "Сүү 1л".contentEquals(info.txtSkuname.getText()));
        assertEquals("3,500", info.txtSprice.getText().toString());
        assertEquals("40", info.txtStock.getText().toString());

        // The barcode icon starts `BarcodeScanner` for a result. A "BARCODE" extra in an OK result
        // is looked up like a typed code.
        info.imgBarcode.performClick();
        Intent scan = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeScanner.class.getName(), scan.getComponent().getClassName());
        shadowOf(info).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("BARCODE", "8650001000053"));
        await(() -> "Цэвэр ус 0.5л".contentEquals(info.txtSkuname.getText()));
        assertEquals("800", info.txtSprice.getText().toString());
        assertEquals("120", info.txtStock.getText().toString());

        // A SKU passed in the "SKUCD" extra loads on start, without a search.
        SkuInfo passed = Robolectric.buildActivity(SkuInfo.class,
                new Intent(info, SkuInfo.class).putExtra("SKUCD", "8650001000022")).setup().get();
        await(() -> "Сүү 0.5л".contentEquals(passed.txtSkuname.getText()));
        assertEquals("60", passed.txtStock.getText().toString());
        // the buyer's call icon asks for the call permission first, and calls once it is granted
        passed.imgCall1.performClick();
        // Without `CALL_PHONE` the first click starts the permission request. Once it is granted,
        // the same click starts `ACTION_CALL` to "tel:99112233".
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(passed).getNextStartedActivity().getAction());
        shadowOf(passed.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        passed.imgCall1.performClick();
        Intent call = shadowOf(passed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:99112233", call.getAction() + " " + call.getDataString());

        // store 01 does not carry this one
        passed.etSearch.setText("8650001000107");
        passed.imgSearch.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Бараа олдсонгүй", ShadowToast.getTextOfLatestToast());
        // The not-found toast leaves the name field empty.
        assertTrue(passed.txtSkuname.getText().length() == 0);
    }
}
