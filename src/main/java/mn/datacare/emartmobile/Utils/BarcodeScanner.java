/*
 * Starts a barcode scan as soon as the activity is created and hands the scanned EAN-13 or EAN-8
 * digits back to the caller in the result intent under BARCODE_KEY. The scanner's result listener
 * accepts a code only if its check digit validates; it then sets RESULT_OK and finishes. When
 * camera permission is granted through request code 2, the scan starts again. When it is denied,
 * an explanatory dialog appears instead.
 */
package mn.datacare.emartmobile.Utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;

import mn.datacare.emartmobile.R;

public class BarcodeScanner extends AppCompatActivity {

    /**
     * This key is used both for the result extra that the launching activity reads and for the
     * saved-state entry.
     */
    public static final String BARCODE_KEY = "BARCODE";

    private Barcode barcodeResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startScan();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(BARCODE_KEY, barcodeResult);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            // Camera permission request issued by the scanner
            case 2:
                // Android delivers an empty grantResults array when the request is interrupted,
                // and this check treats that case as a denial.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                } else {
                    DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    // The dialog's button only closes the dialog; the activity is not finished
                    // here and no result is set.
                    new AlertDialog.Builder(this)
                            .setTitle("Эрхээ тохируулна уу!")
                            .setMessage(R.string.no_camera_permission)
                            .setPositiveButton(android.R.string.ok, buttonListener)
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void startScan() {
      new MaterialBarcodeScannerBuilder()
              .withActivity(this)
              .withEnableAutoFocus(true)
              .withBleepEnabled(true)
              .withBackfacingCamera()
              .withCenterTracker()
              .withOnly2DScanning()
              .withBarcodeFormats(Barcode.EAN_13 | Barcode.EAN_8)
              .withText("Уншиж байна...")
              .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                @Override
                public void onResult(Barcode barcode) {
                    // The code is stored before it is validated, so the last scanned code goes
                    // into saved state whether its check digit is valid or not.
                    barcodeResult = barcode;
                    // A code with a bad check digit is ignored: no result is set and the activity
                    // stays open.
                    if(!CheckBarcodeDigit(barcode.rawValue))
                        return;

                   Intent returnIntent = new Intent();
                   returnIntent.putExtra(BARCODE_KEY,barcode.rawValue);
                   setResult(RESULT_OK, returnIntent);
                   finish();
                }
              })
              .build()
              .startScan();
    }

    private boolean CheckBarcodeDigit(String barcode){

        if(!TextUtils.isDigitsOnly(barcode))
            return false;

        // The value is left-padded with zeros to 13 characters, so an EAN-8 code gains five
        // leading zeros. Zeros add nothing to the weighted sum, so the same EAN-13 rule checks
        // both formats.
        String formated = String.format("%13s", barcode).replace(' ', '0');

        char[] chars = formated.toCharArray();
        //Digits array
        int[] digit = {
                Integer.parseInt(String.valueOf(chars[0]))
                ,Integer.parseInt(String.valueOf(chars[1]))*3
                ,Integer.parseInt(String.valueOf(chars[2]))
                ,Integer.parseInt(String.valueOf(chars[3]))*3
                ,Integer.parseInt(String.valueOf(chars[4]))
                ,Integer.parseInt(String.valueOf(chars[5]))*3
                ,Integer.parseInt(String.valueOf(chars[6]))
                ,Integer.parseInt(String.valueOf(chars[7]))*3
                ,Integer.parseInt(String.valueOf(chars[8]))
                ,Integer.parseInt(String.valueOf(chars[9]))*3
                ,Integer.parseInt(String.valueOf(chars[10]))
                ,Integer.parseInt(String.valueOf(chars[11]))*3
                ,Integer.parseInt(String.valueOf(chars[12]))
        };

        // For example, 4006381333931 has a weighted sum of 89 over its first 12 digits; 89 % 10 =
        // 9, and 10 - 9 = 1, which matches the final digit 1.
        int control = 10 - ((digit[0]+digit[1]+digit[2]+digit[3]+digit[4]+digit[5]+digit[6]+digit[7]+digit[8]+digit[9]+digit[10]+digit[11])%10);
        // When the sum is already a multiple of 10, control is 10, and the modulo turns it into
        // the check digit 0.
        int controlend = control%10;
        if(controlend == Integer.parseInt(String.valueOf(chars[12])))
            return  true;
        else
            return false;

    }
}
