/*
 * Returns a quantity of one SKU. A barcode that is typed, scanned or searched triggers Reload,
 * which clears the form and asks the API for the SKU details and the reason list; the reply fills
 * the text views, the skuInfo field and the reason spinner. Send builds a Stock_adjustment from
 * skuInfo, the selected reason's code and the typed quantity, and posts it; on success it clears
 * the form and the barcode. skuInfo is the state that the lookup and the send share: Clear nulls
 * it and only a successful lookup sets it, so the send button refuses until a lookup has returned
 * a SKU. Every error path ends in a popup.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;

import mn.datacare.emartmobile.Models.Buying_ret_sku;
import mn.datacare.emartmobile.Models.Buying_ret_sku_info;
import mn.datacare.emartmobile.Models.Category_value;
import mn.datacare.emartmobile.Models.Stock_adjustment;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Returns a quantity of one SKU to its supplier. The SKU is looked up by barcode, the reason comes
 * from the RETURNMASTER list of the same lookup.
 */
public class BuyingReturn extends AppCompatActivity {
    /**
     * Read-only views that a lookup fills and Clear empties.
     */
    TextView txtSkucd, txtSkunm, txtContract, txtBoxqty, txtStock;
    Button btnSend;
    EditText etBarcode, etQty;
    ImageView ivSearch, ivBarcode;
    Spinner spinReason;
    // хайсан бараа; null бол илгээхгүй
    Buying_ret_sku_info skuInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_return);
        GeneralUtils.addBackButton(this);

        // FindID must run before Events, because the listeners are attached to views that FindID
        // assigns; in the other order the first setOnClickListener would throw
        // NullPointerException.
        FindID();
        Events();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                startActivity(new Intent(BuyingReturn.this, Login.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void FindID() {
        txtSkucd = findViewById(R.id.txtSkucd);
        txtSkunm = findViewById(R.id.txtSkunm);
        txtContract = findViewById(R.id.txtContract);
        txtBoxqty = findViewById(R.id.txtBoxqty);
        txtStock = findViewById(R.id.txtStock);
        btnSend = findViewById(R.id.btnSend);
        etQty = findViewById(R.id.etQty);
        spinReason = findViewById(R.id.spinReason);

        // The barcode field and its two icons belong to the included search_control layout, so
        // they are looked up through that view.
        View search_control = findViewById(R.id.search_control);
        etBarcode = search_control.findViewById(R.id.etBarcode);
        ivSearch = search_control.findViewById(R.id.imgSearch);
        ivBarcode = search_control.findViewById(R.id.imgBarcode);
    }

    private void Events() {
        ivBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the check in onActivityResult; if only one side
                // changes, scanned barcodes are ignored.
                startActivityForResult(new Intent(getBaseContext(), BarcodeScanner.class), 1);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon checks only for emptiness, so any length is looked up, unlike
                // the editor action, which requires 13 characters.
                if (TextUtils.isEmpty(etBarcode.getText())) {
                    etBarcode.setError("Заавал бөглөнө үү!");
                    return;
                }
                Reload();
            }
        });
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to a hardware Enter key event or to the keyboard's Done action; event may
                // be null, so it is checked before use.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // Only a 13-character entry searches here. A 12-digit entry, for example, gets
                    // the error and returns false, so the key is not consumed.
                    if (etBarcode.getText().length() == 13) {
                        // A hardware Enter comes as key-down and key-up; only key-down searches.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                            Reload();
                        // Both key-down and key-up of a valid entry are consumed, but only
                        // key-down has called Reload.
                        return true;
                    } else {
                        etBarcode.setError("Оруулсан утга буруу байна!");
                    }
                }
                return false;
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // skuInfo is null before any lookup, after a lookup that returned no SKU, and
                // after Clear.
                if (skuInfo == null) {
                    GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_warning), getResources().getString(R.string.text_nosku));
                    return;
                }
                // Only emptiness is checked; text that BigDecimal cannot parse makes Send throw,
                // and its catch shows the error popup.
                if (TextUtils.isEmpty(etQty.getText())) {
                    GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_warning), getResources().getString(R.string.text_must_fill));
                    return;
                }
                Send();
            }
        });
    }

    // сервэрээс барааны мэдээлэл, буцаалтын шалтгаан татна
    private void Reload() {
        // The try covers only building and enqueuing the call; the reply arrives later in the
        // callback, which has its own error popups.
        try {
            // Clearing first means a failed or empty lookup leaves skuInfo null, so the previous
            // SKU cannot be sent under the new barcode.
            Clear();
            GeneralUtils.hideKeyboard(BuyingReturn.this);

            ((EmartApplication) getApplication()).getAPI()
                    .getBuyingRetSku(GeneralUtils.storeId, etBarcode.getText().toString(), GeneralUtils.userId, "1")
                    .enqueue(new Callback<Buying_ret_sku>() {
                        @Override
                        public void onResponse(Call<Buying_ret_sku> call, Response<Buying_ret_sku> response) {
                            // There are three outcomes: an HTTP error shows response.message(),
                            // success=false shows the server's message, and success fills the
                            // form.
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess()) {
                                    // Assigned even when the value carries no SKU; the null then
                                    // keeps the send button refusing, and the views stay blank
                                    // from Clear.
                                    skuInfo = response.body().getValue().getReturnSkuIinfo();
                                    if (skuInfo != null) {
                                        txtSkucd.setText(skuInfo.getSkucd());
                                        txtSkunm.setText(skuInfo.getSkunm());
                                        // The contract is shown as its code and name joined by one
                                        // space.
                                        txtContract.setText(skuInfo.getCtrcd() + " " + skuInfo.getCtrnm());
                                        txtBoxqty.setText(GeneralUtils.currencyFormat(skuInfo.getBoxqty()));
                                        txtStock.setText(GeneralUtils.currencyFormat(skuInfo.getStock()));
                                    }
                                    // The reason list is applied independently of the SKU; when it
                                    // is absent, the spinner keeps the null adapter that Clear
                                    // set.
                                    if (response.body().getValue().getReturnMaster() != null)
                                        spinReason.setAdapter(new ArrayAdapter<>(BuyingReturn.this, R.layout.spinner_item, response.body().getValue().getReturnMaster()));
                                } else {
                                    GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                                }
                            } else {
                                GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_warning), response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<Buying_ret_sku> call, Throwable t) {
                            GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
        } catch (Exception e) {
            GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private void Clear() {
        // Nulling skuInfo is what blocks sending until the next successful lookup.
        skuInfo = null;
        txtSkucd.setText("");
        txtSkunm.setText("");
        txtContract.setText("");
        txtBoxqty.setText("");
        txtStock.setText("");
        etQty.setText("");
        // With no adapter, the spinner has no selected item.
        spinReason.setAdapter(null);
    }

    //илгээх
    private void Send() {
        try {
            // шалтгаан сонгоогүй бол (жагсаалт ирээгүй) алдаа catch-д харагдана
            String reason = ((Category_value) spinReason.getSelectedItem()).getCode();
            // The quantity is parsed exactly, e.g. "2.5" becomes 2.5; it is not compared with the
            // stock or box quantity here.
            BigDecimal qty = new BigDecimal(etQty.getText().toString());

            // The arguments are the store, the SKU code, the stock as shown by the last lookup,
            // the quantity, the reason code, the user, and null for the last parameter.
            Stock_adjustment data = new Stock_adjustment(GeneralUtils.storeId, skuInfo.getSkucd(), skuInfo.getStock(), qty, reason, GeneralUtils.userId, null);
            ((EmartApplication) getApplication()).getAPI().putBuyingReturn(data).enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                @Override
                public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, Response<mn.datacare.emartmobile.Models.Response> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            // Only success clears the form; on failure the entered values stay, so
                            // the user can retry.
                            Clear();
                            // Clear does not touch the barcode field, so it is emptied here
                            // separately.
                            etBarcode.setText(null);
                            GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_success), response.body().getMessage());
                        } else {
                            GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_error), response.body().getMessage());
                        }
                    } else {
                        GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                    GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(BuyingReturn.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // баркод уншигчаар уншсан бараа
        if (requestCode == 1) {
            // A cancelled scan or any other result code leaves the field and the form unchanged.
            if (resultCode == RESULT_OK) {
                String barcode = data.getStringExtra("BARCODE");
                // Left-pads the scanned code to 13 characters: "%13s" right-aligns it with spaces,
                // then the spaces become '0', e.g. "12345678" becomes "0000012345678"; a longer
                // code is kept whole.
                etBarcode.setText(String.format("%13s", barcode).replace(' ', '0'));
                // The scan path calls Reload directly, without the 13-character check that the
                // editor action applies.
                Reload();
            }
        }
    }
}
