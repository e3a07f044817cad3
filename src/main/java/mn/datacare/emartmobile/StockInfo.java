/*
 * Looks up one product's stock across stores from a barcode that comes from typing with Enter,
 * from the search icon or from the scanner activity. Every path ends in Reload, which clears the
 * screen, hides the keyboard and queries the API with the session store and user from
 * GeneralUtils, so sign-in must have set them. The asynchronous answer fills the header views from
 * its SKU part and the list from its store part. Scanner results come back through
 * onActivityResult under request code 1.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import mn.datacare.emartmobile.Adapters.StockSkuAdapter;
import mn.datacare.emartmobile.Models.Stock_info;
import mn.datacare.emartmobile.Models.Stock_info_sku;
import mn.datacare.emartmobile.Models.Stock_info_value;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stock of one SKU in every store. The SKU is typed or scanned; the header shows the SKU and the
 * list one row per store.
 */
public class StockInfo extends AppCompatActivity {
    /**
     * Header fields, blanked by Clear before each lookup and set only when the answer carries a
     * SKU part.
     */
    TextView txtSkucd, txtSkunm, txtBoxqty;
    EditText etBarcode;
    ImageView ivSearch, ivBarcode;
    /**
     * One row per store through StockSkuAdapter; its adapter is null while a lookup is pending or
     * after one fails.
     */
    ListView lvMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_info);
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
                startActivity(new Intent(StockInfo.this, Login.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run before Events, which attaches listeners to these views; the search widgets sit
     * inside the included search_control layout, so they are found under that view.
     */
    private void FindID() {
        txtSkucd = findViewById(R.id.txtSkucd);
        txtSkunm = findViewById(R.id.txtSkunm);
        txtBoxqty = findViewById(R.id.txtBoxqty);
        lvMain = findViewById(R.id.lvMain);

        View search_control = findViewById(R.id.search_control);
        etBarcode = search_control.findViewById(R.id.etBarcode);
        ivSearch = search_control.findViewById(R.id.imgSearch);
        ivBarcode = search_control.findViewById(R.id.imgBarcode);
    }

    private void Events() {
        ivBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult accepts.
                startActivityForResult(new Intent(getBaseContext(), BarcodeScanner.class), 1);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path only rejects empty text, so a short code such as 123 is still sent,
                // unlike the Enter path below.
                if (TextUtils.isEmpty(etBarcode.getText())) {
                    etBarcode.setError("Заавал бөглөнө үү!");
                    return;
                }
                Reload();
            }
        });
        // гараар оруулаад enter: зөвхөн 13 оронтой код
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter arrives with a KeyEvent, while the soft keyboard's Done may
                // pass a null event, so both are accepted.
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
                // False leaves the action to the default handling, for other keys and for codes of
                // the wrong length.
                return false;
            }
        });
    }

    private void Reload() {
        try {
            Clear();
            GeneralUtils.hideKeyboard(StockInfo.this);

            ((EmartApplication) getApplication()).getAPI()
                    .getStockInfo(GeneralUtils.storeId, GeneralUtils.userId, etBarcode.getText().toString(), "SKU")
                    .enqueue(new Callback<Stock_info>() {
                        @Override
                        public void onResponse(Call<Stock_info> call, Response<Stock_info> response) {
                            if (response.isSuccessful()) {
                                // A refusal shows the server's message and leaves the screen
                                // blank, since Clear already ran.
                                if (response.body().getSuccess()) {
                                    Stock_info_value value = response.body().getValue();
                                    Stock_info_sku sku = value.getStock_info_sku();
                                    // The two parts are checked separately, so an answer with only
                                    // one of them still shows that one.
                                    if (sku != null) {
                                        txtSkucd.setText(sku.getSkucd());
                                        txtSkunm.setText(sku.getSkunm());
                                        txtBoxqty.setText(GeneralUtils.currencyFormat(sku.getBoxqty()));
                                    }
                                    if (value.getStock_info_stores() != null)
                                        lvMain.setAdapter(new StockSkuAdapter(StockInfo.this, value.getStock_info_stores()));
                                } else {
                                    GeneralUtils.showPopup(StockInfo.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                                }
                            } else {
                                GeneralUtils.showPopup(StockInfo.this, getResources().getString(R.string.text_warning), response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<Stock_info> call, Throwable t) {
                            GeneralUtils.showPopup(StockInfo.this, getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Catches only what is thrown while building and queuing the call; the callbacks run
            // later and are outside this block.
            GeneralUtils.showPopup(StockInfo.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    /**
     * Empties header and list so an earlier product is not shown beside a new barcode while its
     * answer is pending.
     */
    private void Clear() {
        txtSkucd.setText("");
        txtSkunm.setText("");
        txtBoxqty.setText("");
        lvMain.setAdapter(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // баркод уншигчаар уншсан бараа
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String barcode = data.getStringExtra("BARCODE");
                // Left-pads with zeros to 13 characters, e.g. the 8-digit 96385074 becomes
                // 0000096385074; a longer code is left whole. Reload follows directly, so the
                // 13-character check of the Enter path does not apply here.
                etBarcode.setText(String.format("%13s", barcode).replace(' ', '0'));
                Reload();
            }
        }
    }
}
