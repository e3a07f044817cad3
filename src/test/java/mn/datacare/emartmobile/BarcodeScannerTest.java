/*
 * Checks that BarcodeScanner finishes with RESULT_OK and returns the code under BARCODE only when
 * the delivered code passes its check digit, and otherwise stays open without a result.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import mn.datacare.emartmobile.Utils.BarcodeScanner;

public class BarcodeScannerTest extends AppRun {

    @Test
    public void scanReturnsOnlyCodesPassingCheckDigit() {
        // Valid EAN-13 and EAN-8 codes: for 865000100001 the weighted sum 35 gives check digit 5,
        // and for 9638507 the sum 86 gives 4.
        for (String code : new String[]{"8650001000015", "96385074"}) {
            BarcodeScanner scanner = Robolectric.buildActivity(BarcodeScanner.class).setup().get();
            assertTrue(MaterialBarcodeScanner.deliver(code));
            assertTrue(code, scanner.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
            assertEquals(code, shadowOf(scanner).getResultIntent().getStringExtra("BARCODE"));
        }
        // The same codes with a wrong last digit, and one with a letter, must leave the scanner
        // running.
        for (String code : new String[]{"8650001000016", "96385075", "86500010000A5"}) {
            BarcodeScanner scanner = Robolectric.buildActivity(BarcodeScanner.class).setup().get();
            assertTrue(MaterialBarcodeScanner.deliver(code));
            assertFalse(code, scanner.isFinishing());
            assertNull(shadowOf(scanner).getResultIntent());
        }
    }
}
