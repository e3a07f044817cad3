/*
 * Shows the signed-in user's SKU notes from the server as a filterable list. From it the user can
 * delete checked notes, open or create a note in SkuNoteDetail, or export one checked note's lines
 * to an .xls file. Reload fills tempSkuNoteValues as the master copy and copies it into
 * skuNoteValues, the list the adapter shows; the name filter rebuilds the shown list from the
 * master copy. Delete and export read the check flags of the shown list only, so notes hidden by
 * the filter never take part. Any return from SkuNoteDetail with request code 101 triggers a fresh
 * Reload.
 */
package mn.datacare.emartmobile.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import mn.datacare.emartmobile.Adapters.SkuNoteAdapter;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Login;
import mn.datacare.emartmobile.Models.DeletedCategory;
import mn.datacare.emartmobile.Models.SkuNote;
import mn.datacare.emartmobile.Models.SkuNoteDetails;
import mn.datacare.emartmobile.Models.Sku_Note_Detail_Value;
import mn.datacare.emartmobile.Models.Sku_Note_Value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;
import mn.datacare.emartmobile.Utils.WaitingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSkuNote extends AppCompatActivity {

    ListView lv_sku_note;
    EditText et_the_filter;
    ImageView iv_delete, iv_add_note, iv_share;
    String catName = "Sheet";

    /**
     * Notes currently on screen. The adapter is built over this list instance, and every later
     * change clears and refills it in place instead of assigning a new list.
     */
    ArrayList<Sku_Note_Value> skuNoteValues;
    /**
     * Buffer for the detail lines of the note being exported, cleared and refilled on each
     * successful export fetch.
     */
    ArrayList<Sku_Note_Detail_Value> sku_note_detail_values;
    /**
     * Full note list from the last successful Reload; the filter only reads it and copies matches
     * into skuNoteValues.
     */
    ArrayList<Sku_Note_Value> tempSkuNoteValues;

    SkuNoteAdapter skuNoteAdapter;
    /**
     * Ids of the checked notes, rebuilt on every delete click and sent as the request body by
     * DeleteCategory; only the id is set on each entry.
     */
    List<DeletedCategory> deletedCategories;
    DeletedCategory deletedCategory, selectedCategory;
    /**
     * Checked notes gathered for export; returnCatId proceeds only when it holds exactly one
     * entry.
     */
    List<DeletedCategory> selectedCategories;
    /**
     * Waiting dialog shared by Reload and DeleteCategory; the export fetch uses its own local
     * dialog instead.
     */
    WaitingDialog show;

    /**
     * Last note tapped in the list, taken from the filtered list at the tapped position.
     */
    Sku_Note_Value item;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sku_note);
        skuNoteValues = new ArrayList<>();
        tempSkuNoteValues = new ArrayList<>();
        deletedCategories = new ArrayList<>();
        sku_note_detail_values = new ArrayList<>();
        // The adapter is created here but attached to the list view only after the first
        // successful Reload.
        skuNoteAdapter = new SkuNoteAdapter (this, skuNoteValues);
        lv_sku_note = (ListView) findViewById(R.id.lv_sku_note);
        iv_delete = (ImageView) findViewById(R.id.delete_cat);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_add_note = (ImageView) findViewById(R.id.iv_add_note);
        et_the_filter = (EditText) findViewById(R.id.et_the_filter);
        show = new WaitingDialog();

        et_the_filter.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Emptying the shown list before each edit lets onTextChanged rebuild it from
                // scratch, so matches from the previous filter text never pile up.
                skuNoteValues.clear();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on the note name, checked against the master
                // list: the filter "mi" keeps "Milk" because both sides are lowercased first. An
                // empty filter matches every name, so the full list comes back.
                for (int i = 0; i < tempSkuNoteValues.size(); i++) {
                    if(tempSkuNoteValues.get(i).getCatname().toLowerCase().contains(et_the_filter.getText().toString().toLowerCase())) {
                        skuNoteValues.add(tempSkuNoteValues.get(i));
                    }
                }
                skuNoteAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        iv_add_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddSkuNote.this, SkuNoteDetail.class);
                // No extras are passed, which is how SkuNoteDetail is opened for a new note;
                // request code 101 makes onActivityResult reload the list afterwards.
                startActivityForResult(intent, 101);
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so ids from an earlier click that was cancelled do not linger;
                // only checked rows of the currently shown list are collected.
                deletedCategories.clear();
                for (int i = 0; i < skuNoteValues.size(); i++) {
                    if (skuNoteValues.get(i).isIschecked()) {
                        deletedCategory = new DeletedCategory();
                        deletedCategory.setId(skuNoteValues.get(i).getNotecd());
                        deletedCategories.add(deletedCategory);
                    }
                }
                // With nothing checked no dialog appears and nothing is sent.
                if (deletedCategories.size()>0) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // DeleteCategory sends deletedCategories as filled by this
                                    // click, after the user confirms.
                                    DeleteCategory();

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:

                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(AddSkuNote.this);
                    builder.setMessage("Мэдээллийг устгахдаа итгэлтэй байна уу?").setPositiveButton("Тийм", dialogClickListener)
                            .setNegativeButton("Үгүй", dialogClickListener).show();

                }
                Log.d("console", "" + deletedCategories);
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCatId();
            }
        });

        // The list starts with no adapter, so it stays blank until Reload succeeds and attaches
        // skuNoteAdapter.
        lv_sku_note.setAdapter(null);
        lv_sku_note.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        GeneralUtils.addBackButton(this);
        GeneralUtils.hideKeyboard(this);
        // Initial fetch; it shows the shared waiting dialog, which Reload's callback or catch
        // dismisses.
        Reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    /**
     * The position indexes skuNoteValues, the filtered list, so the tapped row and the note opened
     * always match. The note's id and name go to SkuNoteDetail as cat_id and cat_name, and request
     * code 101 reloads on return.
     */
    private void selectItem(int position) {
        item = skuNoteValues.get(position);
        if (item != null) {
            Intent intent = new Intent(this, SkuNoteDetail.class);
            intent.putExtra("cat_id", item.getNotecd());
            intent.putExtra("cat_name", item.getCatname());
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Gathers every checked note in the shown list, then branches on the count. Zero checked shows
     * a "select a note" warning, two or more show a "only one note" warning, and exactly one
     * starts getDetailsForExport with that note's id and name. Example: with notes A and B checked
     * the second warning appears and no request is made.
     */
    private void returnCatId() {
        selectedCategories = new ArrayList<>();
        for (int i = 0; i < skuNoteValues.size(); i++) {
            if (skuNoteValues.get(i).isIschecked()) {
                catName = skuNoteValues.get(i).getCatname();
                selectedCategory = new DeletedCategory();
                selectedCategory.setId(skuNoteValues.get(i).getNotecd());
                selectedCategory.setCatname(skuNoteValues.get(i).getCatname());
                selectedCategories.add(selectedCategory);
            }
        }
        if (selectedCategories.size()>0) {
            if (selectedCategories.size()> 1) {
                GeneralUtils.showPopup(this, getResources().getString(R.string.text_warning), "Та зөвхөн нэг тэмдэглэл сонгож экспорт хийх боломжтой!");
            }else {
                getDetailsForExport(selectedCategories.get(0).getId(), selectedCategories.get(0).getCatname());
            }
        }else {
            GeneralUtils.showPopup(this,getResources().getString(R.string.text_warning),"Экспорт хийх тэмдэглэлээ сонгоно уу!");
        }
    }

    /**
     * Writes one sheet named after the note, with a header in row 0 and one row per detail line
     * below it: a running number, the SKU code and the quantity. The file goes to a Report folder
     * under external storage, named from the note name plus a time stamp, e.g.
     * Milk(yyyy-MM-dd-HH-mm-ss).xls for a note called Milk. An IOException from creating or
     * writing the workbook shows its message in an error popup.
     */
    private void createExcelSheet(List<Sku_Note_Detail_Value> val, String catName) {
        int size = val.size();
        // The stamp uses "HH", a 24-hour clock, so morning and evening exports get different names.
        String fileName = catName + "(" +new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) +").xls";
        File sd = Environment.getExternalStorageDirectory();
        // mkdirs creates the Report folder if needed; its result is not checked, so an existing
        // folder is reused as is.
        File directory = new File(sd.getAbsolutePath() + "/Report");
        directory.mkdirs();
        File file = new File(directory, fileName);
        WorkbookSettings wbSettings = new WorkbookSettings();
        wbSettings.setLocale(new Locale("en", "EN"));
        WritableWorkbook workbook;
        try {
            workbook = Workbook.createWorkbook(file, wbSettings);
            // The sheet is created at index 0 and takes the note name as its title.
            WritableSheet sheet = workbook.createSheet(""+catName, 0);
            List list = new ArrayList();
            Label c1 = new Label(0, 0, "Дэс дугаар");
            Label c2 = new Label(1, 0, "Барааны нэр");
            Label c3 = new Label(2, 0, "Тоо");
            // All data cells are built first and added after the header cells. Label takes column,
            // then row, then text, and row i+1 skips the header. Example: two detail lines give
            // rows 1 and 2, numbered "1" and "2" in column 0.
            for (int i = 0; i < size; i++) {
                Label no = new Label(0, i+1, ""+ (i+1));
                Label skucd = new Label(1, i+1, val.get(i).getSkucd()+"");
                Label qty = new Label(2, i+1, val.get(i).getQty()+"");

                list.add(no);
                list.add(skucd);
                list.add(qty);
            }
            // If a cell cannot be added, the exception is printed and the cells added so far are
            // still written.
            try {
                sheet.addCell(c1);
                sheet.addCell(c2);
                sheet.addCell(c3);
                for (int m = 0; m < list.size(); m++) {
                    WritableCell temp = (WritableCell) list.get(m);
                    sheet.addCell(temp);
                }
            } catch (RowsExceededException e) {
                e.printStackTrace();
            } catch (WriteException e) {
                e.printStackTrace();
            }
            // The workbook contents reach the file only through write, and close then finishes the
            // file; the success popup is shown just before close.
            workbook.write();
            try {
                GeneralUtils.showPopup(this,getResources().getString(R.string.text_success),"Амжилттай экспорт хийгдлээ. \n File Manager->Report хавтаснаас орж шалгана уу.");
                workbook.close();
            } catch (WriteException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            GeneralUtils.showPopup(this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }
    /**
     * Fetches the detail lines of one note for the current user and hands them to
     * createExcelSheet, with the local waiting dialog up until the file is written or an error is
     * shown. A server-side refusal shows the body's message as a toast, an HTTP error shows the
     * status message, and a network failure or an exception while building the call shows an error
     * popup.
     */
    private void getDetailsForExport(final int catId, final String catName) {
        final WaitingDialog show = new WaitingDialog();
        show.showDialog(this);
        try {
            GeneralUtils.hideKeyboard(this);
            ((EmartApplication) getApplication()).getAPI().getSkuNoteDetail(catId,GeneralUtils.userId).enqueue(new Callback<SkuNoteDetails>() {
                @Override
                public void onResponse(Call<SkuNoteDetails> call, Response<SkuNoteDetails> response) {

                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {


                            sku_note_detail_values.clear();
                            sku_note_detail_values.addAll(response.body().getValue());
                            createExcelSheet(sku_note_detail_values, catName);
                            show.dismissDialog();
                        } else {
                            show.dismissDialog();
                            Toast.makeText(AddSkuNote.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        show.dismissDialog();
                        // error case
                        Log.v("1", "error");
                        GeneralUtils.showPopup(AddSkuNote.this, getResources().getString(R.string.text_warning), response.message());

                    }
                }

                @Override
                public void onFailure(Call<SkuNoteDetails> call, Throwable t) {
                    show.dismissDialog();
                    Log.v("2", "error");
                    GeneralUtils.showPopup(AddSkuNote.this, getResources().getString(R.string.text_error), t.getMessage());
                }

            });
        } catch (Exception e) {
            show.dismissDialog();
            Log.v("3", "error");
            GeneralUtils.showPopup(this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }
    /**
     * Home goes back; it falls through to the superclass call after break. Logout opens the Login
     * screen on top of this one and reports the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                startActivity(new Intent(this, Login.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only request code 101, used for both new and existing notes, reloads the list, whatever the
     * result code or returned data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            Reload();
        }
    }

    /**
     * Sends the ids in deletedCategories to the server in one request, under the shared waiting
     * dialog. On success the list is reloaded from the server rather than pruned locally.
     */
    private void DeleteCategory() {
        show.showDialog(this);
        try {
            GeneralUtils.hideKeyboard(this);
            ((EmartApplication) getApplication()).getAPI().deleteSkuNotes(deletedCategories).enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                @Override
                public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, Response<mn.datacare.emartmobile.Models.Response> response) {
                    // A refused deletion shows the server's message instead of reloading.
                    if (response.isSuccessful()) {

                        show.dismissDialog();
                        if (response.body().getSuccess())
                            Reload();
                        else
                            GeneralUtils.showPopup(AddSkuNote.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                    } else {
                        // On an HTTP error the list is only redrawn, not reloaded, so deleted rows
                        // stay visible until the next Reload.
                        skuNoteAdapter.notifyDataSetChanged();
                        show.dismissDialog();
                        GeneralUtils.showPopup(AddSkuNote.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                    show.dismissDialog();
                    GeneralUtils.showPopup(AddSkuNote.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        }catch (Exception e){
            show.dismissDialog();
            GeneralUtils.showPopup(this,getResources().getString(R.string.text_error),e.getMessage());
        }
    }
    /**
     * Fetches the notes for GeneralUtils.userId and GeneralUtils.storeId. On success it replaces
     * both the master and the shown list and attaches the adapter. The filter text is not
     * reapplied, so every note shows until the filter text changes again.
     */
    private void Reload() {
        show.showDialog(this);
        try {
            GeneralUtils.hideKeyboard(this);
            ((EmartApplication) getApplication()).getAPI().getSkuNote(GeneralUtils.userId, GeneralUtils.storeId).enqueue(new Callback<SkuNote>() {

                @Override
                public void onResponse(Call<SkuNote> call, Response<SkuNote> response) {

                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {

                            tempSkuNoteValues.clear();
                            tempSkuNoteValues.addAll(response.body().getValue());
                            skuNoteValues.clear();
                            skuNoteValues.addAll(tempSkuNoteValues);
                            // Attaching the adapter here, and not in onCreate, means the list
                            // stays empty until the first successful fetch.
                            lv_sku_note.setAdapter(skuNoteAdapter);
                            skuNoteAdapter.notifyDataSetChanged();
                            show.dismissDialog();
                        } else {
                            show.dismissDialog();
                            Toast.makeText(AddSkuNote.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        show.dismissDialog();
                        // error case
                        Log.v("1", "error");
                        GeneralUtils.showPopup(AddSkuNote.this, getResources().getString(R.string.text_warning), response.message());

                    }
                }

                @Override
                public void onFailure(Call<SkuNote> call, Throwable t) {
                    show.dismissDialog();
                    Log.v("2", "error");
                    GeneralUtils.showPopup(AddSkuNote.this, getResources().getString(R.string.text_error), t.getMessage());
                }

            });
        } catch (Exception e) {
            show.dismissDialog();
            Log.v("3", "error");
            GeneralUtils.showPopup(this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }
}
