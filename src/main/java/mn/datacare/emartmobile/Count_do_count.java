/*
 * Records a counted quantity for one item within the count number, area and stage passed in the
 * starting intent. A code comes either typed and confirmed with Enter or from the scanner that the
 * search button opens. Either way it goes to Reload, which requests the item for that number, area
 * and stage, fills the detail views, and stores both the code and the item's add flag. Unless the
 * count flag contains "N", an add flag containing "Y" raises a confirmation dialog, and declining
 * clears the item. Save needs a filled name and quantity. SendData then puts the looked-up code,
 * the fixed "01", the count keys, the user id, the add flag and the parsed quantity, and a
 * successful save clears the screen.
 */
package mn.datacare.emartmobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import mn.datacare.emartmobile.Models.Count_GetSku;
import mn.datacare.emartmobile.Models.Count_PutCountSku;
import mn.datacare.emartmobile.Models.Count_SkuModel;
import mn.datacare.emartmobile.Models.Response;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Unlike CountDoLocation, this screen also carries a stage and a quantity, and the add flag from
 * the lookup travels into the save.
 */
public class Count_do_count extends AppCompatActivity {
    TextView txtArea, txtSeq, txtName, txtDepartment, txtCustomer, txtNumber, txtPrice, txtCount;
    EditText etSearch, etQty;
    Button btnSave;
    ImageButton imgSearch;
    /**
     * Request code for the scanner that the search button launches; results with any other code
     * are ignored.
     */
    int CREATE_REQUEST_CODE = 12;
    private ProgressDialog progress;
    /**
     * addSku holds the flag from the last lookup and is sent with the save. It is null before any
     * lookup and is reset to "N" after a save or a declined add. skucd is the code that lookup
     * was made for.
     */
    String invcd, stage, areacd, addSku, skucd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_do_count);
        Bundle extras = getIntent().getExtras();
        invcd = extras.getString("code");
        areacd = extras.getString("area");
        stage = extras.getString("stage");
        SetControls();
    }

    private void SetControls(){
        etQty = findViewById(R.id.etQty);
        etSearch = findViewById(R.id.etSearchSku1);
        txtArea = findViewById(R.id.txtAreacd1);
        txtSeq = findViewById(R.id.txtSeq1);
        txtName = findViewById(R.id.txtName1);
        txtDepartment = findViewById(R.id.txtDepartment1);
        txtCustomer = findViewById(R.id.txtCustomer1);
        txtNumber = findViewById(R.id.txtNumber1);
        txtPrice = findViewById(R.id.txtPrice1);
        txtCount = findViewById(R.id.txtCountedOn);
        imgSearch = findViewById(R.id.imgSearch);
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks run before returning, so an empty name and an empty quantity show
                // their errors together.
                boolean cancel = false;
                if (TextUtils.isEmpty(txtName.getText())) {
                    etSearch.setError("Бөглөнө үү!");
                    cancel=true;
                }
                if (TextUtils.isEmpty(etQty.getText())) {
                    etQty.setError("Бөглөнө үү!");
                    cancel=true;
                }
                if (cancel){
                    return;
                }else {
                    // A new dialog is built for each save, and each branch of SendData's callbacks
                    // dismisses it.
                    progress = new ProgressDialog(Count_do_count.this);
                    progress.setTitle("Бүртгэж байна");
                    progress.setMessage("Түр хүлээнэ үү!!");
                    progress.setCancelable(true);
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.show();
                    SendData();
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handling only key-down makes one Enter press start one lookup. A code of another
                // length, e.g. 10 characters, gets the error, and the event is not consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // a full barcode is 13 characters long
                        if (etSearch.getText().length() == 13) {
                            Reload(etSearch.getText().toString());
                            return true;
                        } else {
                            etSearch.setError("Оруулсан утга буруу байна!");
                        }
                    }
                return false;
            }
        });

        // The scanner result comes back in onActivityResult under CREATE_REQUEST_CODE.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Count_do_count.this, BarcodeScanner.class);
                startActivityForResult(intent, CREATE_REQUEST_CODE);
            }
        });
    }

    /**
     * etQty must hold a decimal integer in int range, e.g. "12". parseInt throws on other text
     * before any request is made. The code sent is the looked-up one, whatever the search field
     * holds now.
     */
    private void SendData() {
        ((EmartApplication) getApplication()).getAPI().putCountSku(new Count_PutCountSku(skucd,"01", invcd, areacd, GeneralUtils.userId, stage, addSku, Integer.parseInt(etQty.getText().toString()))).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.isSuccessful()) {
                    try {
                        // On success the screen is cleared and addSku is reset to "N", so the next
                        // item starts without the previous flag. The empty name then blocks
                        // another save until a new lookup succeeds.
                        if (response.body().getSuccess()) {
                            Clear();
                            addSku = "N";
                            etSearch.setText(null);
                            progress.dismiss();
                        } else {
                            // A refusal from the server only closes the dialog. No message is
                            // shown, and the details stay for another try.
                            progress.dismiss();
                        }

                    } catch (Exception ex) {
                        progress.dismiss();
                        Toast.makeText(Count_do_count.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progress.dismiss();
                    Toast.makeText(Count_do_count.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(Count_do_count.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Reload(final String code) {
        ((EmartApplication) getApplication()).getAPI().getCountSku2(invcd, areacd, stage, code).enqueue(new Callback<Count_GetSku>() {
            @Override
            public void onResponse(Call<Count_GetSku> call, retrofit2.Response<Count_GetSku> response) {
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getSuccess()) {
                            Count_SkuModel skuModel = response.body().getValue();
                            // The captured code is kept, not the search text, so the save matches
                            // the details shown.
                            skucd = code;
                            txtArea.setText(areacd);
                            txtSeq.setText(String.valueOf(skuModel.getSeq()));
                            txtName.setText(skuModel.getSkunm());
                            txtDepartment.setText(skuModel.getDeptcd());
                            txtCustomer.setText(skuModel.getCtrcd());
                            txtNumber.setText(String.valueOf(skuModel.getBoxqty()));
                            txtPrice.setText(String.valueOf(skuModel.getSprice()));
                            txtCount.setText(String.valueOf(skuModel.getFreq()));
                            // This is stored before the checks below, so the flag is set on every
                            // successful lookup, including lookups that are cleared right after.
                            addSku = skuModel.getAddsku();
                            // A count flag containing "N" clears the details at once, leaving the
                            // name empty so Save rejects the item. A null flag throws, and the
                            // catch clears.
                            if (skuModel.getCntsku().contains("N")) {
                                Clear();
                                etSearch.setText(null);
                            } else if (skuModel.getAddsku().contains("Y")) {
                                // ask whether to register an item outside the count area; cancelling discards it
                                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                Clear();
                                                addSku = "N";
                                                etSearch.setText(null);
                                                break;
                                        }
                                    }
                                };
                                // The details are already filled when the dialog appears, so the
                                // user can see which item is being asked about.
                                AlertDialog.Builder builder = new AlertDialog.Builder(Count_do_count.this);
                                builder.setMessage("Тооллогын бүст харяалалгүй бараа байна. Барааг нэмж бүртгэх үү?")
                                        .setPositiveButton("OK", listener).setTitle("Анхаар")
                                        .setNegativeButton("CANCEL", listener).show();
                            }
                        } else {
                            // An unsuccessful lookup clears the details silently. skucd and addSku
                            // keep their earlier values, but the empty name stops a save.
                            Clear();
                        }

                    } catch (Exception ex) {
                        Clear();
                        Toast.makeText(Count_do_count.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Clear();
                    Toast.makeText(Count_do_count.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Count_GetSku> call, Throwable t) {
                Clear();
                Toast.makeText(Count_do_count.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike CountDoLocation's Clear, this one also empties the quantity. skucd and addSku are not
     * touched.
     */
    public void Clear(){
        txtArea.setText(null);
        txtSeq.setText(null);
        txtName.setText(null);
        txtDepartment.setText(null);
        txtCustomer.setText(null);
        txtNumber.setText(null);
        txtPrice.setText(null);
        txtCount.setText(null);
        etQty.setText(null);
    }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Scanned codes skip the 13-character check that typed input gets. Setting the search
            // text afterwards does not trigger another lookup, since lookups start only on Enter.
            if (requestCode == CREATE_REQUEST_CODE && resultCode == RESULT_OK) {
                String code = data.getStringExtra(BarcodeScanner.BARCODE_KEY);
                Reload(code);
                etSearch.setText(code);
            }
        }
}
