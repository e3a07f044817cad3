/*
 * Looks up one item by its code within the count number and area passed in the starting intent,
 * shows its details, and records it with a put request. A code arrives either typed and confirmed
 * with Enter or from the scanner activity, and both paths call Reload. Reload fills the detail
 * views and stores the looked-up code in skucd only when the lookup succeeds. The save button
 * first checks that the name view is filled, then shows a progress dialog and calls SendData.
 * Failed lookups clear the views, so an item from an earlier lookup cannot be saved after a later
 * lookup fails.
 */
package mn.datacare.emartmobile;

import android.app.ProgressDialog;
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
import mn.datacare.emartmobile.Models.Count_PutSku;
import mn.datacare.emartmobile.Models.Count_SkuModel;
import mn.datacare.emartmobile.Models.Response;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Views are looked up once in SetControls. invcd and areacd stay fixed for the activity's life,
 * and skucd is overwritten on each successful lookup.
 */
public class CountDoLocation extends AppCompatActivity {
    TextView txtArea, txtSeq, txtFreq, txtName, txtDepartment, txtCustomer, txtStatus, txtNumber, txtPrice;
    Button btnSave;
    EditText etSearch;
    ImageButton imgSearch;
    private ProgressDialog progress;
    /**
     * Request code for the scanner activity; onActivityResult ignores results that carry any other
     * code.
     */
    int CREATE_REQUEST_CODE = 11;
    /** skucd is the code the shown details were looked up for. */
    public String invcd, areacd, skucd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_do_location);
        // These are the extras CountLocation's Next button puts in. getExtras() returns null when
        // the activity is started without extras, and the next line would then throw.
        Bundle extras = getIntent().getExtras();
        invcd = extras.getString("code");
        areacd = extras.getString("area");
        SetControls();
    }

    public void SetControls() {
        etSearch = findViewById(R.id.etSearchSku);
        txtArea = findViewById(R.id.txtAreacd);
        txtSeq = findViewById(R.id.txtSeq);
        txtFreq = findViewById(R.id.txtFreq);
        txtName = findViewById(R.id.txtName);
        txtDepartment = findViewById(R.id.txtDepartment);
        txtCustomer = findViewById(R.id.txtCustomer);
        txtStatus = findViewById(R.id.txtStatus);
        txtNumber = findViewById(R.id.txtNumber);
        txtPrice = findViewById(R.id.txtPrice);
        imgSearch = findViewById(R.id.imgSearch);
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name means no lookup has succeeded since the last Clear. Failed
                // lookups, rejected items and successful saves all clear it, so this check blocks
                // saving without a current item.
                if (TextUtils.isEmpty(txtName.getText())) {
                    etSearch.setError("Бөглөнө үү!");
                } else {
                    // A new dialog is built for each save, and every branch of SendData's
                    // callbacks dismisses it. Because it is cancelable, the user can close it
                    // while the request is still running.
                    progress = new ProgressDialog(CountDoLocation.this);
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
                // Only the key-down event is handled, so one Enter press starts one lookup rather
                // than one per down and up event. A code of any other length, e.g. 12 characters,
                // gets the error, and the event is passed on by returning false.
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
    }

    /**
     * Sends the code the shown details were loaded for, so editing the field after a lookup does
     * not change what is saved.
     */
    private void SendData() {
        ((EmartApplication) getApplication()).getAPI().putSku(new Count_PutSku(invcd, areacd, skucd, GeneralUtils.userId)).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getSuccess()) {
                            // After a successful save the views and the search field are emptied
                            // for the next item. skucd keeps the old code, but the empty name
                            // blocks saving it again until a new lookup succeeds.
                            Clear();
                            etSearch.setText(null);
                            progress.dismiss();
                        } else {
                            progress.dismiss();
                            // A refusal from the server shows the server's own message. The
                            // details stay on screen so the user can try again.
                            Toast.makeText(CountDoLocation.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {
                        progress.dismiss();
                        Toast.makeText(CountDoLocation.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progress.dismiss();
                    // A non-2xx HTTP status shows the HTTP reason text.
                    Toast.makeText(CountDoLocation.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(CountDoLocation.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Opens the scanner; its result comes back through onActivityResult under CREATE_REQUEST_CODE.
     */
    public void scanCode(View view) {
        Intent intent = new Intent(this, BarcodeScanner.class);
        startActivityForResult(intent, CREATE_REQUEST_CODE);
    }

    /**
     * Empties only the detail views. The search field and skucd are left for the caller to handle.
     */
    public void Clear() {
        txtArea.setText(null);
        txtSeq.setText(null);
        txtFreq.setText(null);
        txtName.setText(null);
        txtDepartment.setText(null);
        txtCustomer.setText(null);
        txtStatus.setText(null);
        txtNumber.setText(null);
        txtPrice.setText(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scanned code is looked up without the 13-character check that typed input gets.
        // Setting the search text afterwards does not start a second lookup, because lookups start
        // only on Enter.
        if (requestCode == CREATE_REQUEST_CODE && resultCode == RESULT_OK) {
            String code = data.getStringExtra(BarcodeScanner.BARCODE_KEY);
            Reload(code);
            etSearch.setText(code);
        }
    }

    private void Reload(final String code) {
        ((EmartApplication) getApplication()).getAPI().getCountSku(invcd, areacd, code).enqueue(new Callback<Count_GetSku>() {
            @Override
            public void onResponse(Call<Count_GetSku> call, retrofit2.Response<Count_GetSku> response) {
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getSuccess()) {
                            Count_SkuModel skuModel = response.body().getValue();
                            // The captured code is stored, not the current search text, so skucd
                            // matches the details being shown.
                            skucd = code;
                            txtArea.setText(areacd);
                            txtSeq.setText(String.valueOf(skuModel.getSeq()));
                            txtFreq.setText(String.valueOf(skuModel.getFreq()));
                            txtName.setText(skuModel.getSkunm());
                            txtDepartment.setText(skuModel.getDeptcd());
                            txtCustomer.setText(skuModel.getCtrcd());
                            txtStatus.setText(skuModel.getSkugb());
                            txtNumber.setText(String.valueOf(skuModel.getBoxqty()));
                            txtPrice.setText(String.valueOf(skuModel.getSprice()));
                            // Items whose count flag contains "N", or whose add flag contains "Y",
                            // are filled and then cleared at once. That leaves the name empty, so
                            // Save rejects them. A null flag throws here and lands in the catch,
                            // which also clears.
                            if (skuModel.getCntsku().contains("N")) {
                                Clear();
                                etSearch.setText(null);

                            } else if (skuModel.getAddsku().contains("Y")) {
                                Clear();
                                etSearch.setText(null);
                            }
                        } else {
                            // A lookup that the server reports as unsuccessful clears the views
                            // and shows no message.
                            Clear();
                        }

                    } catch (Exception ex) {
                        Clear();
                        Toast.makeText(CountDoLocation.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Clear();
                    Toast.makeText(CountDoLocation.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Count_GetSku> call, Throwable t) {
                Clear();
                Toast.makeText(CountDoLocation.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
