/*
 * Looks up one SKU for the current store and shows its details, stock figures and buyer contacts.
 * A code reaches the search field from the launching intent's SKUCD extra, from the barcode
 * scanner or by typing. Reload clears every field, sends getSkuInfo with the field's text, and
 * fills the TextViews from the response. While a result is shown, editing the search text wipes
 * it. Tapping a phone icon dials the buyer's or assistant's number, requesting the call permission
 * first if needed. FindID must run before Events and SetWidth, since both use the views it binds.
 */
package mn.datacare.emartmobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import mn.datacare.emartmobile.Models.Sku_info;
import mn.datacare.emartmobile.Models.Sku_info_value;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkuInfo extends AppCompatActivity {

    EditText etSearch;
    ImageView imgBarcode, imgSearch, imgCall1, imgCall2;
    TextView txtSkuname, txtDeptcd, txtCatcd, txtSubcatcd, txtCtrcd, txtSprice,txtESprice, txtSkugb,
            txtBoxqty, txtStock, txtDms, txtOverstock, txtIntransit, txtOrderCycle, txtDeliverygb,
            txtEvent,txtMgcd, txtRealstock, txtShortage, txtNosale, txtMoving, txtBuyer,
            txtSubbuyer, txtBuyerMob, txtSubMob, txtCntr, txtIntraDate, txtMovDate;
    /**
     * Four layout columns; SetWidth gives columns 2 and 4 equal shares of the width left over by
     * columns 1 and 3.
     */
    LinearLayout column1, column2, column3, column4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_info);

        // Order matters: the views must be bound before listeners are attached or widths measured.
        FindID();
        Events();
        SetWidth();

        Bundle extras = getIntent().getExtras();
        // With any extras present, the SKUCD value is placed in the search field and looked up at
        // once.
        if (extras != null) {
            String SKUCD = (String.valueOf(extras.get("SKUCD")));
            etSearch.setText(SKUCD);
            Reload();
        }

        // Adds the back arrow handled by the android.R.id.home case below.
        GeneralUtils.addBackButton(this);
        GeneralUtils.hideKeyboard(this);
    }

    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item){

        // Home goes back and then falls through to the superclass call; logout starts Login on top
        // of this screen without finishing it.
        switch (item.getItemId()){

            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                startActivity(new Intent(SkuInfo.this, Login.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posting to column3 defers the work until after layout, when getWidth returns measured sizes
     * instead of 0.
     */
    private void SetWidth(){
        column3.post( new Runnable(){
            @Override
            public void run() {
                int c1 = column1.getWidth();
                int c3 = column3.getWidth();
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20 , getResources().getDisplayMetrics());

                // Width is (appWidth - c1 - c3 - 20dp) / 2; with appWidth 1080, c1 300, c3 300 and
                // 20dp as 60px, each of columns 2 and 4 gets 210px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ((GeneralUtils.appWidth - c1 - c3- px)/2f), ViewGroup.LayoutParams.WRAP_CONTENT);

                // The same params object is shared by both columns, so they always get equal
                // width.
                column2.setLayoutParams(params);
                column4.setLayoutParams(params);
            }
        } );
    }

    private void Events(){
        imgBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the one onActivityResult checks for the scan result.
                Intent barcodeIntent = new Intent(SkuInfo.this, BarcodeScanner.class);
                startActivityForResult(barcodeIntent, 1);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this fires for a non-null Enter key event or for
                // the IME Done action even when event is null.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only exactly 13 characters are accepted here; anything else shows an error
                    // on the field and returns false so the key is not consumed.
                    if(etSearch.getText().length() == 13) {
                        // A hardware Enter comes as key-down and key-up; only key-down searches.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                            Reload();
                        return true;
                    }
                    else{
                        etSearch.setError("Оруулсан утга буруу байна!");
                    }
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Clears only while a SKU name is shown, so typing over an old code removes stale
                // details, and editing an empty form does nothing.
                if(!TextUtils.isEmpty(txtSkuname.getText())){
                    Clear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        imgCall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty number field makes the icon do nothing.
                if(!TextUtils.isEmpty(txtBuyerMob.getText())){
                    CallNumber(txtBuyerMob.getText().toString());
                }
            }
        });

        imgCall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(txtSubMob.getText())){
                    CallNumber(txtSubMob.getText().toString());
                }
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the keyboard action, the search icon accepts any non-empty length.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    etSearch.setError(getResources().getString(R.string.text_must_fill));
                } else {
                    Reload();
                }
            }
        });
    }

    private void FindID() {
        txtSkuname = (TextView) findViewById(R.id.txtSkunm);
        txtDeptcd = (TextView) findViewById(R.id.txtDepartment);
        txtCatcd = (TextView) findViewById(R.id.txtCategory);
        txtSubcatcd = (TextView) findViewById(R.id.txtSubcat);
        txtCtrcd = (TextView) findViewById(R.id.txtContract);
        txtSprice = (TextView) findViewById(R.id.txtSprice);
        txtSkugb = (TextView) findViewById(R.id.txtSkugb);
        txtBoxqty = (TextView) findViewById(R.id.txtBoxqty);
        txtStock = (TextView) findViewById(R.id.txtStock);
        txtDms = (TextView) findViewById(R.id.txtDms);
        txtOverstock = (TextView) findViewById(R.id.txtOverstock);
        txtESprice = (TextView) findViewById(R.id.txtEventSprice);
        txtIntransit = (TextView) findViewById(R.id.txtIntransit);
        txtOrderCycle = (TextView) findViewById(R.id.txtOrdercycle);
        txtDeliverygb = (TextView) findViewById(R.id.txtDeliverygb);
        txtEvent = (TextView) findViewById(R.id.txtEvent);
        txtMgcd = (TextView) findViewById(R.id.txtMgcd);
        txtRealstock = (TextView) findViewById(R.id.txtRealstock);
        txtShortage = (TextView) findViewById(R.id.txtShortage);
        txtNosale = (TextView) findViewById(R.id.txtNoSales);
        txtMoving = (TextView) findViewById(R.id.txtMoving);
        txtBuyer = (TextView) findViewById(R.id.txtBuyer);
        txtBuyerMob = (TextView) findViewById(R.id.txtBuyerMob);
        txtSubbuyer = (TextView) findViewById(R.id.txtSubbuyer);
        txtSubMob = (TextView) findViewById(R.id.txtAssMob);
        txtCntr = (TextView) findViewById(R.id.txtCntr);
        txtIntraDate = (TextView) findViewById(R.id.txtIntraDate);
        txtMovDate = (TextView) findViewById(R.id.txtMovDate);

        View searchView = findViewById(R.id.search_control);
        etSearch = (EditText) searchView.findViewById(R.id.etBarcode);
        imgBarcode = (ImageView) searchView.findViewById(R.id.imgBarcode);
        imgSearch = (ImageView) searchView.findViewById(R.id.imgSearch);
        imgCall1 = (ImageView) findViewById(R.id.imgCall);
        imgCall2 = (ImageView) findViewById(R.id.imgCall2);

        column1 = (LinearLayout) findViewById(R.id.column1);
        column2 = (LinearLayout) findViewById(R.id.column2);
        column3 = (LinearLayout) findViewById(R.id.column3);
        column4 = (LinearLayout) findViewById(R.id.column4);
    }

    /**
     * Clears first so old values never sit beside a pending request; if the call fails, the fields
     * stay empty.
     */
    private void Reload() {
        try {
            Clear();
            GeneralUtils.hideKeyboard(this);
            ((EmartApplication) this.getApplication()).getAPI().getSkuInfo(GeneralUtils.storeId, etSearch.getText().toString()).enqueue(new Callback<Sku_info>() {
                @Override
                public void onResponse(Call<Sku_info> call, Response<Sku_info> response) {
                    if (response.isSuccessful()) {
                        // A successful HTTP call that reports failure shows the server's message
                        // as a long toast, leaving the fields cleared.
                        if (response.body().getSuccess()) {
                            Sku_info_value item = response.body().getValue();

                            txtSkuname.setText(item.getSkunm());
                            txtCatcd.setText(item.getCatcd());
                            txtDeptcd.setText(item.getDeptcd());
                            txtSubcatcd.setText(item.getSubcatcd());
                            // Contract code and name are joined with a single space.
                            txtCtrcd.setText(item.getCtrcd() + " " + item.getCtrnm());
                            // Money and quantity figures go through GeneralUtils.currencyFormat;
                            // box quantity and shortage date are shown with String.valueOf
                            // instead.
                            txtSprice.setText(GeneralUtils.currencyFormat(item.getSprice()));
                            txtESprice.setText(GeneralUtils.currencyFormat(item.getEsprice()));
                            txtSkugb.setText(item.getSkugb());
                            txtBoxqty.setText(String.valueOf(item.getBoxqty()));
                            txtStock.setText(GeneralUtils.currencyFormat(item.getC2QTY()));
                            txtDms.setText(GeneralUtils.currencyFormat(item.getDms()));
                            txtOverstock.setText(GeneralUtils.currencyFormat(item.getOverstk()));
                            txtIntransit.setText(GeneralUtils.currencyFormat(item.getIntransit()));
                            txtIntraDate.setText(item.getIntransitdate());
                            txtOrderCycle.setText(item.getOc());
                            txtDeliverygb.setText(item.getDeliverygb());
                            txtEvent.setText(item.getEvent());
                            txtMgcd.setText(item.getMgcd());
                            txtRealstock.setText(GeneralUtils.currencyFormat(item.getStock()));
                            txtShortage.setText(String.valueOf(item.getShortagedate()));
                            txtNosale.setText(GeneralUtils.currencyFormat(item.getNosaleweek()));
                            txtMoving.setText(GeneralUtils.currencyFormat(item.getMov()));
                            txtMovDate.setText(item.getMovdate());
                            txtBuyer.setText(item.getBuyername());
                            txtSubbuyer.setText(item.getAssistant());
                            txtBuyerMob.setText(item.getBuyermobile());
                            txtSubMob.setText(item.getAssistmobile());
                            txtCntr.setText(item.getCntr());

                            // Drops focus from the search field once results are shown.
                            etSearch.clearFocus();
                        } else {
                            Toast.makeText(getBaseContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Non-2xx responses show a warning popup with the HTTP status message.
                        GeneralUtils.showPopup(SkuInfo.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<Sku_info> call, Throwable t) {
                    GeneralUtils.showPopup(SkuInfo.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    /**
     * Empties every result field but leaves the search text alone; once the name is cleared, the
     * text watcher stops clearing on each keystroke.
     */
    private void Clear(){
        txtSkuname.setText(null);
        txtCatcd.setText(null);
        txtDeptcd.setText(null);
        txtSubcatcd.setText(null);
        txtCtrcd.setText(null);
        txtSprice.setText(null);
        txtESprice.setText(null);
        txtSkugb.setText(null);
        txtBoxqty.setText(null);
        txtStock.setText(null);
        txtDms.setText(null);
        txtOverstock.setText(null);
        txtIntransit.setText(null);
        txtOrderCycle.setText(null);
        txtDeliverygb.setText(null);
        txtEvent.setText(null);
        txtMgcd.setText(null);
        txtRealstock.setText(null);
        txtShortage.setText(null);
        txtNosale.setText(null);
        txtMoving.setText(null);
        txtBuyer.setText(null);
        txtSubbuyer.setText(null);
        txtBuyerMob.setText(null);
        txtSubMob.setText(null);
        txtCntr.setText(null);
        txtMovDate.setText(null);
        txtIntraDate.setText(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner's request code 1 with RESULT_OK is handled; a cancelled scan leaves the
        // field unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("BARCODE");
                // "%13s" left-pads to 13 characters with spaces, which then become zeros, so
                // "12345678" turns into "0000012345678"; a code of 13 or more characters is kept
                // as is.
                etSearch.setText(String.format("%13s", result).replace(' ', '0'));
                Reload();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void CallNumber(String number) {
        // Without the call permission it is asked for first; the call is made on the next tap.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 identifies this permission request.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 2);
            return;
        }
        // ACTION_CALL places the call directly on the tel: URI rather than opening the dialer.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }
}
