/*
 * Places a store order for one product in two steps. Reload looks the barcode up with the session
 * store and user, keeps the answer in sku and shows its code, name, contract, box quantity, order
 * cycle, week and stock. The send button checks that a product is loaded and a quantity typed,
 * then Send posts a Stock_adjustment built from sku and the quantity. The field sku is the state
 * between the steps: Clear nulls it and only a successful lookup sets it, so an order always
 * refers to the last product the server returned.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import mn.datacare.emartmobile.Models.Stock_adjustment;
import mn.datacare.emartmobile.Models.Store_order;
import mn.datacare.emartmobile.Models.Store_order_value;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Orders one SKU for the store. The SKU is looked up by barcode with its order cycle, then an
 * order quantity is sent.
 */
public class StoreOrder extends AppCompatActivity {
    /**
     * Display fields, written only in a successful lookup and blanked by Clear.
     */
    TextView txtSkucd, txtSkunm, txtContract, txtBoxqty, txtOc, txtWeeknm, txtStock;
    Button btnSend;
    EditText etBarcode, etQty;
    ImageView ivSearch, ivBarcode;
    // хайсан бараа; null бол илгээхгүй
    Store_order_value sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order);
        GeneralUtils.addBackButton(this);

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
                startActivity(new Intent(StoreOrder.this, Login.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run before Events; the search widgets are found inside the included search_control
     * layout.
     */
    private void FindID() {
        txtSkucd = findViewById(R.id.txtSkucd);
        txtSkunm = findViewById(R.id.txtSkunm);
        txtContract = findViewById(R.id.txtContract);
        txtBoxqty = findViewById(R.id.txtBoxqty);
        txtOc = findViewById(R.id.txtOc);
        txtWeeknm = findViewById(R.id.txtWeeknm);
        txtStock = findViewById(R.id.txtStock);
        btnSend = findViewById(R.id.btnSend);
        etQty = findViewById(R.id.etQty);

        View search_control = findViewById(R.id.search_control);
        etBarcode = search_control.findViewById(R.id.etBarcode);
        ivSearch = search_control.findViewById(R.id.imgSearch);
        ivBarcode = search_control.findViewById(R.id.imgBarcode);
    }

    private void Events() {
        ivBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(new Intent(getBaseContext(), BarcodeScanner.class), 1);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected here; the 13-character rule applies to the Enter
                // path alone.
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
                // Hardware Enter comes with a KeyEvent, while the soft keyboard's Done may come
                // with a null event; both count.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (etBarcode.getText().length() == 13) {
                        // A hardware Enter comes as key-down and key-up; only key-down searches.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                            Reload();
                        return true;
                    } else {
                        etBarcode.setError("Оруулсан утга буруу байна!");
                    }
                }
                // False hands other actions and wrong-length codes to the default handling.
                return false;
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sku is null before any lookup, while one is pending and after one fails, because
                // Clear nulls it and only a successful answer sets it.
                if (sku == null) {
                    GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_warning), getResources().getString(R.string.text_nosku));
                    return;
                }
                // Only emptiness is checked; text that is not a decimal number fails in Send's
                // BigDecimal parse and shows the error popup from its catch.
                if (TextUtils.isEmpty(etQty.getText())) {
                    GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_warning), getResources().getString(R.string.text_must_fill));
                    return;
                }
                Send();
            }
        });
    }

    // сервэрээс барааны мэдээлэл татна
    private void Reload() {
        try {
            // Clearing first nulls sku, so pressing send while this lookup is pending warns
            // instead of ordering the previous product.
            Clear();
            GeneralUtils.hideKeyboard(StoreOrder.this);

            ((EmartApplication) getApplication()).getAPI()
                    .getStoreOrderSku(GeneralUtils.storeId, etBarcode.getText().toString(), GeneralUtils.userId)
                    .enqueue(new Callback<Store_order>() {
                        @Override
                        public void onResponse(Call<Store_order> call, Response<Store_order> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess()) {
                                    // Stored before the views are filled, so Send sees the same
                                    // object that is displayed.
                                    sku = response.body().getValue();
                                    txtSkucd.setText(sku.getSkucd());
                                    txtSkunm.setText(sku.getSkunm());
                                    txtContract.setText(sku.getCtrcd() + " " + sku.getCtrnm());
                                    txtBoxqty.setText(GeneralUtils.currencyFormat(sku.getBoxqty()));
                                    txtOc.setText(sku.getOc());
                                    txtWeeknm.setText(sku.getWeeknm());
                                    // The raw stock stays in sku and is sent with the order as
                                    // read here; Send does not fetch it again.
                                    txtStock.setText(GeneralUtils.currencyFormat(sku.getStock()));
                                } else {
                                    // A refusal leaves sku null, so the send button keeps warning.
                                    GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                                }
                            } else {
                                GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_warning), response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<Store_order> call, Throwable t) {
                            GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
        } catch (Exception e) {
            GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private void Clear() {
        // Nulling sku first blocks Send until a new lookup succeeds.
        sku = null;
        txtSkucd.setText("");
        txtSkunm.setText("");
        txtContract.setText("");
        txtBoxqty.setText("");
        txtOc.setText("");
        txtWeeknm.setText("");
        txtStock.setText("");
        // The quantity is cleared too, so a number typed for one product is not sent for the next.
        etQty.setText("");
    }

    //илгээх
    private void Send() {
        try {
            // Parses the typed text as a decimal, e.g. 12.5 gives 12.5; text such as abc throws
            // and ends in the catch below.
            BigDecimal qty = new BigDecimal(etQty.getText().toString());

            // Uses the store from the session, the SKU code and stock from the lookup and the
            // parsed quantity; both null arguments are passed as they stand.
            Stock_adjustment data = new Stock_adjustment(GeneralUtils.storeId, sku.getSkucd(), sku.getStock(), qty, null, GeneralUtils.userId, null);
            ((EmartApplication) getApplication()).getAPI().putStoreOrder(data).enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                @Override
                public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, Response<mn.datacare.emartmobile.Models.Response> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            // On success the form and barcode are emptied and sku is nulled, so a
                            // second press warns instead of sending the same order again.
                            Clear();
                            etBarcode.setText(null);
                            GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_success), response.body().getMessage());
                        } else {
                            // A refusal keeps the form filled, so the quantity can be changed and
                            // sent again.
                            GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_error), response.body().getMessage());
                        }
                    } else {
                        GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                    GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            // Covers parse errors and failures while queuing the call; the callbacks run later,
            // outside this block.
            GeneralUtils.showPopup(StoreOrder.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // баркод уншигчаар уншсан бараа
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String barcode = data.getStringExtra("BARCODE");
                // Zero-pads to 13 characters, e.g. 96385074 becomes 0000096385074, and searches at
                // once without the length check of the Enter path.
                etBarcode.setText(String.format("%13s", barcode).replace(' ', '0'));
                Reload();
            }
        }
    }
}
