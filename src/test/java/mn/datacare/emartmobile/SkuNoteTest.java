/*
 * Covers SKU notes on the `AddSkuNote` list and the `SkuNoteDetail` screen. It tests filtering,
 * the export rules and the .xls file written to external storage, deleting ticked notes, and
 * creating and updating notes with typed and scanned barcodes. Results are checked both on screen
 * and in the server's "skuNotes" data through `note`. `popup` waits for a dialog whose message
 * matches exactly.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import mn.datacare.emartmobile.Activity.AddSkuNote;
import mn.datacare.emartmobile.Activity.SkuNoteDetail;
import mn.datacare.emartmobile.Models.Sku_Note_Value;
import mn.datacare.emartmobile.Utils.BarcodeScanner;

public class SkuNoteTest extends AppRun {

    /** Waits for a PopupDialog with the message. */
    static void popup(String msg) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Guards the null case, since no dialog may exist yet while waiting.
            TextView t = d == null ? null : d.findViewById(R.id.txtMsg);
            return t != null && msg.equals(t.getText().toString());
        });
    }

    /**
     * Signs in, opens the note list and waits for its adapter, so callers start from a loaded
     * list.
     */
    private static AddSkuNote notes() throws Exception {
        signIn();
        AddSkuNote a = Robolectric.buildActivity(AddSkuNote.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_sku_note);
        await(() -> lv.getAdapter() != null);
        return a;
    }

    private static void names(AddSkuNote a, String... names) {
        ListView lv = a.findViewById(R.id.lv_sku_note);
        assertEquals(names.length, lv.getCount());
        for (int i = 0; i < names.length; i++) assertEquals(names[i], ((Sku_Note_Value) lv.getItemAtPosition(i)).getCatname());
    }

    /** Ticks or unticks the checkbox of a row, as its row view does. */
    private static void tick(Activity a, int listId, int pos, int viewId) {
        ListView lv = a.findViewById(listId);
        // Builds a fresh row view from the adapter and clicks the view inside it. This works only
        // because the checked state lives in the adapter's data rather than in the row view.
        lv.getAdapter().getView(pos, null, lv).findViewById(viewId).performClick();
    }

    private static JsonObject note(String notecd) {
        // Scans the server's notes for a matching "notecd"; returns null when none matches, which
        // the delete check waits for.
        for (JsonElement e : server.data().getAsJsonArray("skuNotes"))
            if (e.getAsJsonObject().get("notecd").getAsString().equals(notecd)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void notesFilterExportOneAndDeleteChecked() throws Exception {
        AddSkuNote a = notes();
        names(a, "Дутагдалтай бараа", "Захиалах бараа");
        EditText filter = a.findViewById(R.id.et_the_filter);
        // The filter ignores case: "ЗАХ" keeps only the note whose name starts "Зах".
        filter.setText("ЗАХ");
        names(a, "Захиалах бараа");
        filter.setText("");
        names(a, "Дутагдалтай бараа", "Захиалах бараа");

        View share = a.findViewById(R.id.iv_share);
        // Export with nothing ticked asks to choose a note; with two ticked it says only one can
        // be exported.
        share.performClick();
        popup("Экспорт хийх тэмдэглэлээ сонгоно уу!");
        tick(a, R.id.lv_sku_note, 0, R.id.cb_checkbox);
        tick(a, R.id.lv_sku_note, 1, R.id.cb_checkbox);
        share.performClick();
        popup("Та зөвхөн нэг тэмдэглэл сонгож экспорт хийх боломжтой!");
        // the ticks show through a filter round trip; unticking the second leaves one to export
        filter.setText("дутаг");
        filter.setText("");
        ListView lv = a.findViewById(R.id.lv_sku_note);
        assertEquals(true, ((CheckBox) lv.getAdapter().getView(0, null, lv).findViewById(R.id.cb_checkbox)).isChecked());
        tick(a, R.id.lv_sku_note, 1, R.id.cb_checkbox);
        // storage that can't take the file: the export says so
        File report = new File(Environment.getExternalStorageDirectory(), "Report");
        // A plain file now takes the "Report" name, and the export answers with an error popup.
        report.createNewFile();
        share.performClick();
        await(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle);
            return title != null && "Алдаа".contentEquals(title.getText());
        });
        // With that file removed, the same export succeeds.
        report.delete();
        share.performClick();
        popup("Амжилттай экспорт хийгдлээ. \n File Manager->Report хавтаснаас орж шалгана уу.");
        File[] files = new File(Environment.getExternalStorageDirectory(), "Report").listFiles();
        // Exactly one file is written, named after the note with a bracketed part and an ".xls"
        // ending.
        assertEquals(1, files.length);
        assertEquals(true, files[0].getName().startsWith("Дутагдалтай бараа(") && files[0].getName().endsWith(").xls"));
        Sheet sheet = Workbook.getWorkbook(files[0]).getSheet(0);
        assertEquals("Дутагдалтай бараа", sheet.getName());
        // Row 0 is a header. Rows 1 and 2 are the note's two lines, with SKU in column 1 and
        // quantity in column 2. Column 0 of row 2 holds "2". The sheet has 3 rows in all.
        assertEquals("Барааны нэр", sheet.getCell(1, 0).getContents());
        assertEquals("8650001000015", sheet.getCell(1, 1).getContents());
        assertEquals("5", sheet.getCell(2, 1).getContents());
        assertEquals("2", sheet.getCell(0, 2).getContents());
        assertEquals("12", sheet.getCell(2, 2).getContents());
        assertEquals(3, sheet.getRows());

        // Delete, once confirmed, removes the ticked note "1" from the server; the list keeps only
        // the other note.
        a.findViewById(R.id.delete_cat).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> note("1") == null);
        await(() -> lv.getCount() == 1 && ((Sku_Note_Value) lv.getItemAtPosition(0)).getCatname().startsWith("Зах"));
    }

    @Test
    public void detailAddsNewNoteAndUpdatesLinesWithScan() throws Exception {
        AddSkuNote a = notes();
        // The started intent is kept so its result can be delivered back to the list later.
        a.findViewById(R.id.iv_add_note).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        SkuNoteDetail d = Robolectric.buildActivity(SkuNoteDetail.class, next).setup().get();
        // `waiting()` from `AppRun` must turn false before fields are filled.
        await(() -> !waiting());
        EditText code = d.findViewById(R.id.etBarcode);
        code.setText("8650001000046");
        d.findViewById(R.id.iv_add_item).performClick();
        code.setText("8650001000053");
        d.findViewById(R.id.iv_add_item).performClick();
        ListView lines = d.findViewById(R.id.lv_sku_note_details);
        ((EditText) lines.getAdapter().getView(0, null, lines).findViewById(R.id.et_qty)).setText("3");
        // refused without a name: the typed lines stay
        d.findViewById(R.id.bt_save).performClick();
        // Saving without a name shows the no-name message, and both typed lines remain.
        popup(d.getString(R.string.text_nocatname));
        await(() -> !waiting());
        assertEquals(2, lines.getCount());
        ((EditText) d.findViewById(R.id.et_category_name)).setText("Шинэ тэмдэглэл");
        d.findViewById(R.id.bt_save).performClick();
        popup("Амжилттай хадгаллаа");
        // The new note is stored as notecd "5" for store "01", with both lines in order and the
        // first line's quantity of 3.
        JsonObject made = note("5");
        assertEquals("Шинэ тэмдэглэл", made.get("catname").getAsString());
        assertEquals("01", made.get("jumcd").getAsString());
        JsonArray saved = made.getAsJsonArray("lines");
        assertEquals(2, saved.size());
        assertEquals("8650001000046", saved.get(0).getAsJsonObject().get("skucd").getAsString());
        assertEquals(3, saved.get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals("8650001000053", saved.get(1).getAsJsonObject().get("skucd").getAsString());
        // After the detail screen returns a cancelled result, the list reloads to three notes.
        shadowOf(a).receiveResult(next, Activity.RESULT_CANCELED, null);
        await(() -> ((ListView) a.findViewById(R.id.lv_sku_note)).getCount() == 3);

        ListView lv = a.findViewById(R.id.lv_sku_note);
        // Opening the first note shows its two stored lines. The first line's quantity is edited
        // to 7 and the second line is deleted.
        lv.performItemClick(null, 0, 0);
        d = Robolectric.buildActivity(SkuNoteDetail.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView lines2 = d.findViewById(R.id.lv_sku_note_details);
        await(() -> lines2.getCount() == 2);
        ((EditText) lines2.getAdapter().getView(0, null, lines2).findViewById(R.id.et_qty)).setText("7");
        tick(d, R.id.lv_sku_note_details, 1, R.id.iv_delete);
        d.findViewById(R.id.imgBarcode).performClick();
        Intent scan = shadowOf(d).getNextStartedActivity();
        BarcodeScanner scanner = Robolectric.buildActivity(BarcodeScanner.class, scan).setup().get();
        MaterialBarcodeScanner.deliver("8650001000077");
        // The scanner's own result code and intent are handed back, and the scanned code lands in
        // the barcode field.
        shadowOf(d).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("8650001000077", ((EditText) d.findViewById(R.id.etBarcode)).getText().toString());
        d.findViewById(R.id.iv_add_item).performClick();
        d.findViewById(R.id.bt_update).performClick();
        popup("Амжилттай хадгаллаа");
        JsonArray kept = note("1").getAsJsonArray("lines");
        // After the update the note keeps two lines: the edited one with quantity 7 and the
        // scanned one with quantity 0.
        assertEquals(2, kept.size());
        assertEquals("8650001000015", kept.get(0).getAsJsonObject().get("skucd").getAsString());
        assertEquals(7, kept.get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals("8650001000077", kept.get(1).getAsJsonObject().get("skucd").getAsString());
        assertEquals(0, kept.get(1).getAsJsonObject().get("qty").getAsInt());
    }
}
