/*
 * Searches the store's stock list by any mix of barcode, name, sale price, weight with a measure
 * unit, supplier contract and brand, and shows the matches in a list. The barcode is typed or
 * comes back from the scanner activity through onActivityResult under request code 1. Contract and
 * brand come only from CategoryDialog, which calls returnCategory and writes "code name" text into
 * read-only fields. Reload reads every filter from the views, sends one asynchronous request and
 * replaces the list adapter when the reply arrives. FindID must bind the views before Events and
 * SetDefault use them, which fixes the call order in onCreate.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import mn.datacare.emartmobile.Adapters.StkSkuListAdapter;
import mn.datacare.emartmobile.Models.Category_value;
import mn.datacare.emartmobile.Models.Stock_sku_list;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.CategoryDialog;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StkSkuList extends AppCompatActivity implements CategoryDialog.ReturnCategory{
    ListView lvMain;
    /**
     * etContract and etBrand hold the text written by returnCategory; Reload takes their leading
     * characters as codes.
     */
    EditText etSkunm, etSprice, etWeight, etBarcode, etContract, etBrand;
    Spinner spinMeasure;
    ImageView imgBarcode, imgSearch, imgClearCon, imgClearBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stk_sku_list);
        GeneralUtils.addBackButton(this);
        FindID();
        Events();
        SetDefault();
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
        // the login screen and reports the item as handled.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                Intent intent = new Intent(StkSkuList.this, Login.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The contract and brand pickers reuse one included layout, so etControl and imgClear must be
     * looked up through each container view; a lookup on the activity would only find the first
     * match.
     */
    private void FindID(){
        lvMain = findViewById(R.id.lvMain);
        etSkunm = findViewById(R.id.etSkunm);
        etSprice = findViewById(R.id.etSprice);
        etWeight = findViewById(R.id.etWeight);
        spinMeasure = findViewById(R.id.spinMeasure);

        View control_barcode = findViewById(R.id.control_barcode);
        etBarcode = control_barcode.findViewById(R.id.etBarcode);
        imgBarcode = control_barcode.findViewById(R.id.imgBarcode);
        imgSearch = control_barcode.findViewById(R.id.imgSearch);

        View control_contract = findViewById(R.id.control_contract);
        etContract = control_contract.findViewById(R.id.etControl);
        imgClearCon = control_contract.findViewById(R.id.imgClear);

        View control_brand = findViewById(R.id.control_brand);
        etBrand = control_brand.findViewById(R.id.etControl);
        imgClearBrand = control_brand.findViewById(R.id.imgClear);
    }

    private void Events(){
        imgBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // barcode уншиж буцаана
                Intent intent = new Intent(getBaseContext(), BarcodeScanner.class);
                // Request code 1 is the one onActivityResult checks before it accepts the scanned
                // barcode.
                startActivityForResult(intent, 1);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reload();
            }
        });
        imgClearCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field removes the contract filter, because Reload sends null for it.
                etContract.setText(null);
            }
        });
        imgClearBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBrand.setText(null);
            }
        });
        etContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field cannot be typed in, so a tap opens the picker instead; the choice
                // arrives in returnCategory.
                CategoryDialog.newInstance("Гэрээ").show(getSupportFragmentManager(), "CONTRACT");
            }
        });
        etBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryDialog.newInstance("Брэнд").show(getSupportFragmentManager(), "BRAND");
            }
        });
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on a hardware Enter key (event is non-null, once on key-down and once on
                // key-up) or the soft keyboard's Done action. Only one of them searches. Returning
                // true consumes it so the editor does nothing further.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                        Reload();
                    return true;
                }
                return false;
            }
        });
    }

    private void SetDefault(){
        etBrand.setHint("Брэнд");
        etContract.setHint("Нийлүүлэгч");
        // TYPE_NULL stops the keyboard from editing these fields, so their text only comes from
        // returnCategory or the clear buttons, which keeps the code prefix that Reload cuts.
        etBrand.setInputType(InputType.TYPE_NULL);
        etContract.setInputType(InputType.TYPE_NULL);

        ArrayList<Category_value> measures = new ArrayList<>();
        measures.add(new Category_value("", "Бүгд"));
        measures.add(new Category_value("E", "ш"));
        measures.add(new Category_value("K", "кг"));
        measures.add(new Category_value("G", "гр"));
        measures.add(new Category_value("L", "л"));
        measures.add(new Category_value("M", "мл"));
        measures.add(new Category_value("T", "м"));

        // The first entry is selected by default, so Reload sends its empty code unless another
        // unit is picked.
        ArrayAdapter<Category_value> adapterType = new ArrayAdapter<>(getBaseContext(), R.layout.spinner_item, measures);
        spinMeasure.setAdapter(adapterType);
    }

    private void Reload(){
        try {
            // Empty barcode and name fields are sent as empty strings, not as null like contract
            // and brand below.
            String barcode = String.valueOf(etBarcode.getText());
            String skunm = String.valueOf(etSkunm.getText());

            String wght_measure = ((Category_value) spinMeasure.getSelectedItem()).getCode();

            Double weight = 0.0;
            Double sale_price = 0.0;

            // The code is the leading part of the "code name" text from returnCategory: 6
            // characters for a contract, 4 for a brand. Shorter text throws, and the catch below
            // shows the popup.
            String ctrcd = (TextUtils.isEmpty(etContract.getText())) ? null : etContract.getText().toString().substring(0, 6);
            String brandid = (TextUtils.isEmpty(etBrand.getText())) ? null : etBrand.getText().toString().substring(0, 4);

            // An empty price or weight stays 0.0; text that is not a number throws
            // NumberFormatException, which the catch turns into a popup, and no request is sent.
            if (!TextUtils.isEmpty(etSprice.getText())){
                sale_price = Double.parseDouble(etSprice.getText().toString());
            }
            if (!TextUtils.isEmpty(etWeight.getText())){
                weight = Double.parseDouble(etWeight.getText().toString());
            }

            EmartApplication app = (EmartApplication)getApplication();
            // Store and user come from GeneralUtils statics, so they must be set before this
            // screen can search.
            app.getAPI().getStockSkuList(GeneralUtils.storeId, GeneralUtils.userId, barcode, weight, wght_measure,
                    skunm, sale_price, ctrcd, brandid)
                    .enqueue(new Callback<Stock_sku_list>() {
                        @Override
                        public void onResponse(Call<Stock_sku_list> call, Response<Stock_sku_list> response) {
                            if (response.isSuccessful()){
                                // A reply with success false removes the earlier results, so stale
                                // rows do not stay on screen beside the warning.
                                if (response.body().getSuccess()){
                                    StkSkuListAdapter adapter = new StkSkuListAdapter(getBaseContext(), response.body().getValue());
                                    lvMain.setAdapter(adapter);
                                }else{
                                    lvMain.setAdapter(null);
                                    GeneralUtils.showPopup(StkSkuList.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                                }
                            }else{
                                GeneralUtils.showPopup(StkSkuList.this, getResources().getString(R.string.text_warning), response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<Stock_sku_list> call, Throwable t) {
                            GeneralUtils.showPopup(StkSkuList.this, getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
            // Runs as soon as the request is queued, before any reply arrives.
            GeneralUtils.hideKeyboard(this);
        }
        catch (Exception e){
            GeneralUtils.showPopup(StkSkuList.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // баркод уншигчаар уншсан бараа
        if (requestCode == 1){
            if (resultCode == RESULT_OK){
                String barcode = data.getStringExtra("BARCODE");
                // Left-pads the scanned code to 13 characters with zeros, so "12345" becomes
                // "0000000012345", and longer codes pass unchanged. Any space inside the code also
                // becomes a zero. This screen does not search here; the user still presses search
                // or Enter.
                etBarcode.setText(String.format("%13s", barcode).replace(' ', '0'));
            }
        }
    }

    @Override
    public void returnCategory(String[] value) {
        // Only the first element picks the target: "CTR" fills the contract, and any other value
        // fills the brand. Elements 1 and 2 are joined with a space, and Reload later cuts the
        // codes from that text.
        if (value[0].equals("CTR")){
            etContract.setText(value[1] + " " +value[2]);
        }else{
            etBrand.setText(value[1] + " " +value[2]);
        }
    }
}
