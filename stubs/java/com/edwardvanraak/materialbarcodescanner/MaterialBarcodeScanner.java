// Stand-in for MaterialBarcodeScanner (camera scanner), written for this project's Robolectric runs.
package com.edwardvanraak.materialbarcodescanner;

import com.google.android.gms.vision.barcode.Barcode;

public class MaterialBarcodeScanner {
    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    /** The scan started last and not yet answered; the camera is "open" while it is set. */
    public static MaterialBarcodeScanner current;

    public final MaterialBarcodeScannerBuilder builder;

    MaterialBarcodeScanner(MaterialBarcodeScannerBuilder builder) { this.builder = builder; }

    public void startScan() { current = this; }

    /**
     * Hands rawValue to the current scan as the camera would: one result per scan, then the scan
     * is over. Returns false when no scan is open.
     */
    public static boolean deliver(String rawValue) {
        MaterialBarcodeScanner scan = current;
        if (scan == null) return false;
        current = null;
        Barcode barcode = new Barcode();
        barcode.rawValue = rawValue;
        barcode.displayValue = rawValue;
        scan.builder.listener.onResult(barcode);
        return true;
    }
}
