// Stand-in for MaterialBarcodeScanner (camera scanner), written for this project's Robolectric runs.
package com.edwardvanraak.materialbarcodescanner;

import android.app.Activity;

import com.google.android.gms.vision.barcode.Barcode;

public class MaterialBarcodeScannerBuilder {
    public Activity activity;
    public boolean autoFocus, bleep, backfacing, centerTracker, only2D;
    public int barcodeFormats = Barcode.ALL_FORMATS;
    public String text;
    public MaterialBarcodeScanner.OnResultListener listener;

    public MaterialBarcodeScannerBuilder withActivity(Activity activity) { this.activity = activity; return this; }
    public MaterialBarcodeScannerBuilder withEnableAutoFocus(boolean enabled) { autoFocus = enabled; return this; }
    public MaterialBarcodeScannerBuilder withBleepEnabled(boolean enabled) { bleep = enabled; return this; }
    public MaterialBarcodeScannerBuilder withBackfacingCamera() { backfacing = true; return this; }
    public MaterialBarcodeScannerBuilder withCenterTracker() { centerTracker = true; return this; }
    public MaterialBarcodeScannerBuilder withOnly2DScanning() { only2D = true; return this; }
    public MaterialBarcodeScannerBuilder withBarcodeFormats(int formats) { barcodeFormats = formats; return this; }
    public MaterialBarcodeScannerBuilder withText(String text) { this.text = text; return this; }
    public MaterialBarcodeScannerBuilder withResultListener(MaterialBarcodeScanner.OnResultListener l) { listener = l; return this; }

    /**
     * This stub's build() only wraps the settings, with no checks; the library's builder also sets
     * up the barcode detector when it builds.
     */
    public MaterialBarcodeScanner build() { return new MaterialBarcodeScanner(this); }
}
