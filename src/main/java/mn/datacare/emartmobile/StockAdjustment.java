/*
 * Adjusts the recorded stock of one item. A barcode, typed or scanned, is looked up on the server,
 * and the item's code, name, contract, sale price and current stock are shown. The user enters a
 * quantity that is added or subtracted, depending on a plus/minus toggle, and sends it with a
 * reason code. Several views double as state: a non-empty txtSkucd marks a loaded item, the
 * formatted text of txtStock is the base for both the live preview and the sent stock, and the tag
 * of ivPlus holds the sign. Reasons are fetched once and cached in GeneralUtils.reasonStkAdj, so
 * later openings of the screen reuse them without a request.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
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

import mn.datacare.emartmobile.Models.Stock_adjustment;
import mn.datacare.emartmobile.Models.Stock_sku;
import mn.datacare.emartmobile.Models.Stock_sku_value;
import mn.datacare.emartmobile.Models.Syscodmst;
import mn.datacare.emartmobile.Models.Syscodmst_value;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockAdjustment extends AppCompatActivity {
    /**
     * txtSkucd is bound to the txtBarcode view, but it shows the item code returned by the lookup,
     * not the typed barcode.
     */
    TextView txtSkucd, txtSkunm, txtContract, txtSprice, txtStock, txtAdjQty;
    Button btnSend;
    EditText etBarcode, etQty;
    ImageView ivSearch, ivBarcode, ivPlus;
    Spinner spinReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_adjustment);
        GeneralUtils.addBackButton(this);
        FindID();

        Events();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home runs the back behaviour and then also falls through to the superclass; logout opens
        // the login screen and marks the item as handled.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                Intent intent = new Intent(StockAdjustment.this, Login.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // id тогтоож байна
    private void FindID(){
        txtSkucd = findViewById(R.id.txtBarcode);
        txtSkunm = findViewById(R.id.txtSkunm);
        txtContract = findViewById(R.id.txtContract);
        txtSprice = findViewById(R.id.txtSprice);
        txtStock = findViewById(R.id.txtStock);
        txtAdjQty = findViewById(R.id.txtAdjQty);

        btnSend = findViewById(R.id.btnSend);
        etQty = findViewById(R.id.etQty);
        ivPlus = findViewById(R.id.ivPlus);
        // The tag records which icon is showing, because an ImageView cannot report its current
        // drawable resource. It starts at plus, so a new entry adds to the stock until it is
        // toggled.
        ivPlus.setTag(R.drawable.plus);

        spinReason = findViewById(R.id.spinReason);

        View search_control = findViewById(R.id.search_control);
        etBarcode = search_control.findViewById(R.id.etBarcode);
        ivSearch = search_control.findViewById(R.id.imgSearch);
        ivBarcode = search_control.findViewById(R.id.imgBarcode);

        // Called here, after spinReason is bound, because both of its branches set the spinner's
        // adapter.
        ReloadReason();
    }

    private void ReloadReason(){
        try {
            if (GeneralUtils.reasonStkAdj == null) {  //Syscodmst INV_ADJDRS дээр утга авч байна
                // A fetch only happens when nothing is cached. A failed or unsuccessful reply
                // leaves the cache null, so the next opening of the screen tries again.
                EmartApplication app = (EmartApplication) getApplication();
                app.getAPI().getSyscodmst("INV_ADJDRS").enqueue(new Callback<Syscodmst>() {
                    @Override
                    public void onResponse(Call<Syscodmst> call, Response<Syscodmst> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                // Stored in a static so it outlives this activity; the spinner
                                // adapter shows this same list.
                                GeneralUtils.reasonStkAdj = response.body().getValue();
                                ArrayAdapter<Syscodmst_value> adapter = new ArrayAdapter<>(StockAdjustment.this,
                                        R.layout.spinner_item, GeneralUtils.reasonStkAdj);
                                spinReason.setAdapter(adapter);
                            } else {
                                Clear();
                                GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_warning), response.body().getMessage());

                            }
                        } else {
                            GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_warning), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Syscodmst> call, Throwable t) {
                        GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_error), t.getMessage());
                    }
                });
            }else{
                // Cached path: no request is made and the spinner is filled at once.
                ArrayAdapter<Syscodmst_value> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, GeneralUtils.reasonStkAdj);
                spinReason.setAdapter(adapter);
            }
        }
        catch (Exception e){
            GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private void Events(){
        // баркод унших товч дарагдахад
        ivBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // barcode уншиж буцаана
                Intent intent = new Intent(getBaseContext(), BarcodeScanner.class);
                startActivityForResult(intent, 1);
            }
        });
        // хайх товч дарагдах
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button only requires some text; unlike Enter, it accepts a barcode of
                // any length.
                if (TextUtils.isEmpty(etBarcode.getText())){
                    etBarcode.setError("Заавал бөглөнө үү!");
                    return;
                }
                Reload();
            }
        });
        // баркодыг гараар оруулаад enter дарахад
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // Enter searches only when exactly 13 characters are typed, the length the
                    // scanner result is padded to. Otherwise it flags the field and returns false,
                    // so the editor's default action goes ahead.
                    if (etBarcode.getText().length() == 13){
                        // A hardware Enter comes as key-down and key-up; only key-down searches.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                            Reload();
                        return true;
                    }else{
                        etBarcode.setError("Оруулсан утга буруу байна!");
                    }
                }
                return false;
            }
        });
        // send товч дарах
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // бүх өгөгдлийн mandatory эсэхийг шалгана
                boolean err = false;

                // Only a successful lookup fills txtSkucd, so an empty one means no item is
                // loaded. The error goes on the barcode field because that is where the user can
                // act. Both checks run before returning, so both errors appear together.
                if (TextUtils.isEmpty(txtSkucd.getText())){
                    etBarcode.setError(getResources().getString(R.string.text_must_fill));
                    err = true;
                }

                if (TextUtils.isEmpty(etQty.getText())){
                    etQty.setError(getResources().getString(R.string.text_must_fill));
                    err = true;
                }

                if (err){
                    return;
                }
                // Errors left from earlier failed attempts are cleared once both fields pass.
                etBarcode.setError(null);
                etQty.setError(null);

                Send();
            }
        });

        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FindID and every toggle set the tag as an Integer, so this unboxing cast holds.
                // A tag that matches neither icon leaves the toggle unchanged.
                int img_pointer = (int) ivPlus.getTag();

                switch (img_pointer){
                    case R.drawable.plus:
                        ivPlus.setTag(R.drawable.minus);
                        ivPlus.setImageResource(R.drawable.minus);
                        break;
                    case R.drawable.minus:
                        ivPlus.setTag(R.drawable.plus);
                        ivPlus.setImageResource(R.drawable.plus);
                        break;
                }
                // Setting the quantity again makes the preview follow the new sign.
                etQty.setText(etQty.getText());
                // setText puts the cursor at the start, so it is moved back to the end for further
                // typing.
                etQty.setSelection(etQty.length());
            }
        });

        etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No base stock means no preview: either no item is loaded, or Clear has just
                // emptied txtStock before etQty.
                if (TextUtils.isEmpty(txtStock.getText())){
                    return;
                }
                // The displayed stock is formatted, so commas are removed before parsing.
                double pre_stock =  Double.parseDouble(ConvertString(String.valueOf(txtStock.getText())));

                double new_stock = 0;

                if (!TextUtils.isEmpty(etQty.getText())){
                    try {
                        new_stock = Double.parseDouble(String.valueOf(etQty.getText()));
                    } catch (NumberFormatException e) {
                        // A quantity still being typed, such as ".", counts as 0 too.
                    }
                }

                int img_pointer = (int) ivPlus.getTag();

                // Stock "1,250" with quantity "30" gives 1280 with plus and 1220 with minus; an
                // empty quantity shows the stock itself.
                double adj_val = (img_pointer == R.drawable.plus) ? pre_stock + new_stock : pre_stock - new_stock;
                txtAdjQty.setText(GeneralUtils.currencyFormat(new BigDecimal(adj_val)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // enter дарахад гарыг нууна
        etQty.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        GeneralUtils.hideKeyboard(StockAdjustment.this);
                    }
                }
                // Returning false passes Enter on to the field's own handling after the keyboard
                // is hidden.
                return false;
            }
        });
    }

    // сервэрээс бүтээгдэхүүний мэдээлэл татаж авна
    private void Reload(){
        try {
            // The previous item is cleared first, so a failed lookup leaves nothing of it on
            // screen and the Send check on txtSkucd fails.
            Clear();

            EmartApplication app = (EmartApplication)getApplication();
            // The barcode is sent exactly as typed; store and user come from GeneralUtils statics.
            app.getAPI().getStockSku(GeneralUtils.storeId, etBarcode.getText().toString(), GeneralUtils.userId)
                    .enqueue(new Callback<Stock_sku>() {
                        @Override
                        public void onResponse(Call<Stock_sku> call, Response<Stock_sku> response) {
                            if (response.isSuccessful()){
                                if (response.body().getSuccess()){
                                    Stock_sku_value stkSku = response.body().getValue();
                                    txtSkucd.setText(stkSku.getSkucd());
                                    txtSkunm.setText(stkSku.getSkunm());
                                    txtContract.setText(stkSku.getCtrcd() + " " +stkSku.getCtrnm());
                                    txtSprice.setText(GeneralUtils.currencyFormat(stkSku.getSprice()));
                                    // Once txtStock holds a value, typing a quantity starts
                                    // updating the preview.
                                    txtStock.setText(GeneralUtils.currencyFormat(stkSku.getStock()));
                                }else{
                                    GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                                }
                            }else{
                                GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_warning), response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<Stock_sku> call, Throwable t) {
                            GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
        }
        catch (Exception e){
            GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }
    // дэлгэцийн утгыг цэвэрлэнэ
    private void Clear(){
        // The order matters: txtStock is emptied before etQty, so the quantity watcher returns
        // early, and txtAdjQty is cleared last in any case.
        txtSkucd.setText("");
        txtSkunm.setText("");
        txtContract.setText("");
        txtSprice.setText("");
        txtStock.setText("");
        etQty.setText("");
        txtAdjQty.setText("");
    }
    //илгээх
    private void Send() {
        try {
            String skucd = txtSkucd.getText().toString();
            BigDecimal stock_qty = BigDecimal.ZERO;
            BigDecimal adj_qty = BigDecimal.ZERO;

            // The reason comes from the selected spinner item. If the reasons have not loaded,
            // there is no selection, and the exception that follows ends in the error popup below.
            String reason = ((Syscodmst_value) spinReason.getSelectedItem()).getKeydata();

            if (!TextUtils.isEmpty(txtStock.getText())){
                // stock_qty is the stock shown at lookup time and is not re-read from the server;
                // an empty field is sent as zero.
                stock_qty =  BigDecimal.valueOf(Double.parseDouble(ConvertString(String.valueOf(txtStock.getText()))));
            }
            if (!TextUtils.isEmpty(etQty.getText())){
                // The quantity is sent as a signed change, not as the previewed new total: 5 with
                // the minus icon is sent as -5. A quantity that cannot be parsed throws, and
                // nothing is sent.
                adj_qty = BigDecimal.valueOf(Double.parseDouble(String.valueOf(etQty.getText())));

                int img_pointer = (int) ivPlus.getTag();
                if (img_pointer == R.drawable.minus)
                    adj_qty = adj_qty.multiply(BigDecimal.valueOf(-1));
            }

            Stock_adjustment data = new Stock_adjustment(GeneralUtils.storeId, skucd, stock_qty ,adj_qty, reason, GeneralUtils.userId, null);
            EmartApplication app = (EmartApplication) getApplication();
            app.getAPI().putStockSku(data).enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                @Override
                public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, Response<mn.datacare.emartmobile.Models.Response> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            // After success the whole form is reset, barcode included, ready for
                            // the next item.
                            Clear();
                            etBarcode.setText(null);
                            GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_success), response.body().getMessage());
                        }else{
                            GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_error), response.body().getMessage());
                        }
                    }else{
                        GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                    GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(StockAdjustment.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private String ConvertString(String val){
        // Strips commas from a formatted number so that parseDouble accepts it; "1,250.5" becomes
        // "1250.5".
        return val.replace(",", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // баркод уншигчаар уншсан бараа
        if (requestCode == 1){
            if (resultCode == RESULT_OK){
                String barcode = data.getStringExtra("BARCODE");
                // Pads the code to 13 characters with leading zeros, so "12345" becomes
                // "0000000012345", then looks the item up at once without the Enter key's length
                // check.
                etBarcode.setText(String.format("%13s", barcode).replace(' ', '0'));
                Reload();
            }
        }
    }
}
