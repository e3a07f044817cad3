/*
 * Edits the item list of one note: rows of item codes with quantities, plus a note name. On start,
 * getCatId reads an optional "cat_id" extra, and Reload fetches that note's rows into the list the
 * adapter wraps. A new row comes from the typed or scanned code when the add icon is tapped.
 * Without the extra the save button is shown, and it posts a new note through putSkuNote. With the
 * extra the update button replaces it and sends updateSkuInfo with the note id and the static
 * deleted list. Both actions first copy the adapter's rows into tempArray, and they require at
 * least one row and a non-empty name.
 */
package mn.datacare.emartmobile.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import mn.datacare.emartmobile.Adapters.SkuNoteDetailAdapter;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Login;
import mn.datacare.emartmobile.Models.DeletedDetails;
import mn.datacare.emartmobile.Models.Response;
import mn.datacare.emartmobile.Models.SkuNoteDetails;
import mn.datacare.emartmobile.Models.SkuNoteRequest;
import mn.datacare.emartmobile.Models.Sku_Note_Detail_Value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;
import mn.datacare.emartmobile.Utils.WaitingDialog;

import retrofit2.Call;
import retrofit2.Callback;

public class SkuNoteDetail extends AppCompatActivity {
    EditText etSearch, et_category_name;
    ImageView imgBarCode, iv_add_item;
    /**
     * The adapter wraps sku_note_detail_values itself, so Reload's clear and addAll show up after
     * notifyDataSetChanged.
     */
    SkuNoteDetailAdapter skuNoteDetailAdapter;
    ListView lv_sku_note_details;
    Sku_Note_Detail_Value skuNoteDetailValue;
    ArrayList<Sku_Note_Detail_Value> sku_note_detail_values;
    /**
     * tempArray is the snapshot of the adapter rows that gets sent by save or update. It is
     * rebuilt on each tap.
     */
    ArrayList<Sku_Note_Detail_Value> tempArray;
    Button bt_save, bt_update;
    DeletedDetails deletedDetails;
    /**
     * deleted is public static so it can be reached without an instance. onCreate replaces it with
     * an empty list, so entries from an earlier visit are dropped. Only UpdateData sends it.
     */
    public static ArrayList<DeletedDetails> deleted;
    Bundle bundle;
    String catname;
    /**
     * catId keeps its default of 0 when the activity opens without a "cat_id" extra.
     */
    int catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_note_detail);

        etSearch = (EditText) findViewById(R.id.etBarcode);
        imgBarCode = (ImageView) findViewById(R.id.imgBarcode);
        lv_sku_note_details = (ListView) findViewById(R.id.lv_sku_note_details);
        iv_add_item = (ImageView) findViewById(R.id.iv_add_item);
        et_category_name = (EditText) findViewById(R.id.et_category_name);
        bt_save = (Button) findViewById(R.id.bt_save);
        bt_update = (Button) findViewById(R.id.bt_update);
        sku_note_detail_values = new ArrayList<>();
        tempArray = new ArrayList<>();
        deletedDetails = new DeletedDetails();
        deleted = new ArrayList<DeletedDetails>();
        skuNoteDetailAdapter = new SkuNoteDetailAdapter(SkuNoteDetail.this, sku_note_detail_values);
        lv_sku_note_details.setAdapter(skuNoteDetailAdapter);

        bt_save.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                // Clearing first keeps repeated taps from sending rows twice.
                tempArray.clear();
                Log.v("mysizes", skuNoteDetailAdapter.getCount() + "");
                if (skuNoteDetailAdapter.getCount() > 0) {
                    // Each row is copied by position from the adapter, not from
                    // sku_note_detail_values.
                    for (int i = 0; i < skuNoteDetailAdapter.getCount(); i++) {
                        Sku_Note_Detail_Value card_information = skuNoteDetailAdapter.getItem(i);
                        tempArray.add(card_information);
                    }
                    if (tempArray.size() > 0) {
                        // matches("") rejects only empty text, so a name made only of spaces
                        // passes.
                        if (et_category_name.getText().toString().matches("")) {
                            GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), getResources().getString(R.string.text_nocatname));
                        } else {
                            // The reload runs asynchronously, so InsertData still sends the rows
                            // captured in tempArray above. A refused save keeps what was typed.
                            Reload();
                            InsertData();
                        }
                    } else {
                        GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), getResources().getString(R.string.text_nosku));
                    }

                } else {
                    GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), getResources().getString(R.string.text_nosku));
                }
            }

        });
        imgBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SkuNoteDetail.this, BarcodeScanner.class);
                startActivityForResult(intent, 1);
            }
        });

        iv_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDatas();
            }
        });

        GeneralUtils.addBackButton(this);
        // getCatId must run before Reload so the request uses the passed id, not the default 0.
        getCatId();
        Reload();
        GeneralUtils.hideKeyboard(this);

    }

    public void setDatas() {
        // The field must hold at least one character. Nothing checks for duplicates, so the same
        // code can be added twice.
        if (!etSearch.getText().toString().matches("")) {
            skuNoteDetailValue = new Sku_Note_Detail_Value();
            // New rows start at quantity 0 with the code exactly as typed.
            skuNoteDetailValue.setQty(0);
            skuNoteDetailValue.setSkucd("" + etSearch.getText().toString());
            skuNoteDetailAdapter.add(skuNoteDetailValue);
            skuNoteDetailAdapter.notifyDataSetChanged();
            etSearch.setError(null);
        } else {
            etSearch.setError("Барааны кодоо оруулна уу");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_logout:
                Intent intent = new Intent(this, Login.class);
                this.startActivity(intent);
                return true;
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getCatId() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("cat_id")) {
                // getInt returns -1 if the key holds a value that is not an int. catname falls
                // back to an empty string.
                catId = bundle.getInt("cat_id", -1);
                catname = bundle.getString("cat_name", "");
                et_category_name.setText("" + catname);
                // Opening with an id switches to update mode. bt_update gets its listener only
                // here, so in create mode it stays hidden and has no listener.
                bt_save.setVisibility(View.GONE);
                bt_update.setVisibility(View.VISIBLE);
                bt_update.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View v) {
                        // Runs the same checks as save, but calls UpdateData and does not reload
                        // first.
                        tempArray.clear();
                        Log.v("mysizes", skuNoteDetailAdapter.getCount() + "");
                        if (skuNoteDetailAdapter.getCount() > 0) {
                            for (int i = 0; i < skuNoteDetailAdapter.getCount(); i++) {
                                Sku_Note_Detail_Value card_information = skuNoteDetailAdapter.getItem(i);
                                tempArray.add(card_information);
                            }
                            if (tempArray.size() > 0) {
                                if (et_category_name.getText().toString().matches("")) {
                                    GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), getResources().getString(R.string.text_nocatname));
                                } else {
                                    UpdateData();
                                }
                            } else {
                                GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), getResources().getString(R.string.text_nosku));
                            }

                        } else {
                            GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), getResources().getString(R.string.text_nosku));
                        }
                    }
                });
            }
        }
    }

    private void UpdateData() {
        try {
            SkuNoteRequest skuNoteRequest = new SkuNoteRequest();
            // Concatenating with "" turns each value into a String before it goes into the
            // request.
            skuNoteRequest.setCatname("" + et_category_name.getText().toString());
            skuNoteRequest.setInsemp("" + GeneralUtils.userId);
            skuNoteRequest.setJumcd("" + GeneralUtils.storeId);
            // notecd names the note to overwrite, and deletedId carries the rows removed in the
            // list.
            skuNoteRequest.setNotecd(catId);
            skuNoteRequest.setSkuDetailsRequests(tempArray);
            skuNoteRequest.setDeletedId(deleted);
            // Response here is the app's own model class, so the Retrofit type is written out in
            // full as retrofit2.Response to avoid the name clash.
            Call<Response> call = ((EmartApplication) getApplication()).getAPI().updateSkuInfo(skuNoteRequest);
            call.enqueue(new Callback<Response>() {
                @Override
                public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                    if (response.isSuccessful()) {
                        // Update and insert show no waiting dialog. A successful reply shows the
                        // body's message, and a non-2xx reply shows the HTTP status message.
                        GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_success), response.body().getMessage());
                    } else {
                        GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<Response> call, Throwable t) {
                    GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private void InsertData() {
        try {
            // Unlike UpdateData, this request sets no note id and no deleted list.
            SkuNoteRequest skuNoteRequest = new SkuNoteRequest();
            skuNoteRequest.setCatname("" + et_category_name.getText().toString());
            skuNoteRequest.setInsemp("" + GeneralUtils.userId);
            skuNoteRequest.setJumcd("" + GeneralUtils.storeId);
            skuNoteRequest.setSkuDetailsRequests(tempArray);
            Call<Response> call = ((EmartApplication) getApplication()).getAPI().putSkuNote(skuNoteRequest);
            call.enqueue(new Callback<Response>() {
                @Override
                public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                    if (response.isSuccessful()) {
                        GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_success), response.body().getMessage());
                    } else {
                        GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<Response> call, Throwable t) {
                    GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private void Reload() {
        final WaitingDialog waitingDialog = new WaitingDialog();
        waitingDialog.showDialog(this);
        try {
            GeneralUtils.hideKeyboard(this);
            // In create mode this asks for note 0, because catId was never set.
            Call<SkuNoteDetails> call = ((EmartApplication) getApplication()).getAPI().getSkuNoteDetail(catId, GeneralUtils.userId);
            call.enqueue(new Callback<SkuNoteDetails>() {
                @Override
                public void onResponse(Call<SkuNoteDetails> call, retrofit2.Response<SkuNoteDetails> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            // Clearing and then adding all rows replaces the list in place, so
                            // rows added locally but not yet sent are discarded.
                            sku_note_detail_values.clear();
                            sku_note_detail_values.addAll(response.body().getValue());
                            // The same adapter is set again and then notified, so the list redraws
                            // from the refilled data.
                            lv_sku_note_details.setAdapter(skuNoteDetailAdapter);
                            skuNoteDetailAdapter.notifyDataSetChanged();

                            waitingDialog.dismissDialog();
                        } else {
                            waitingDialog.dismissDialog();
                            Toast.makeText(SkuNoteDetail.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        waitingDialog.dismissDialog();
                        Log.v("1", "error");
                        GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<SkuNoteDetails> call, Throwable t) {
                    waitingDialog.dismissDialog();
                    Log.v("2", "error");
                    GeneralUtils.showPopup(SkuNoteDetail.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            waitingDialog.dismissDialog();
            Log.v("3", "error");
            GeneralUtils.showPopup(this, getResources().getString(R.string.text_error), e.getMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String barcode = data.getStringExtra("BARCODE");
            // Pads to 13 characters with leading zeros, so "12345" becomes "0000000012345". Unlike
            // the history screen, a scan here only fills the field, and the row is added when the
            // add icon is tapped.
            barcode = String.format("%13s", barcode).replace(' ', '0');
            etSearch.setText(barcode);
        }
    }
}
