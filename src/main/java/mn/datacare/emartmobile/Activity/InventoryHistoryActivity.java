/*
 * Shows a stock-movement history list for one store and user, filtered by an item code and a
 * department. The code comes from typing or from the barcode scanner, and the department comes
 * from CategoryDialog through returnCategory. Reload reads both filters, sends getSkuHistory
 * asynchronously and puts the returned rows in a fresh InventoryHistoryAdapter. deptcd is shared
 * between the clear icon, the dialog callback and Reload, and null means no department is chosen.
 * A header row of fixed labels is built once in onCreate, above the list.
 */
package mn.datacare.emartmobile.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import mn.datacare.emartmobile.Adapters.InventoryHistoryAdapter;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Login;
import mn.datacare.emartmobile.Models.Inventory_History;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.CategoryDialog;
import mn.datacare.emartmobile.Utils.GeneralUtils;
import mn.datacare.emartmobile.Utils.WaitingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryHistoryActivity extends AppCompatActivity implements CategoryDialog.ReturnCategory {
    LinearLayout container_layout;
    EditText etSearch;
    ImageView imgBarCode,iv_search,iv_clear_depart;
    ListView lv_inventory_history;
    TextView tvDepart;
    /**
     * deptcd holds the chosen department code, or null when none is chosen. skucd is rebuilt from
     * the search field on every Reload.
     */
    String deptcd,skucd;
    View search_control;
    /**
     * Each value becomes one header label in container_layout, in array order.
     */
    int[] numbers = {-7,-6,-5,-4,-3,-2,-1};

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_history);
        GeneralUtils.addBackButton(this);
        GeneralUtils.hideKeyboard(this);


        search_control = findViewById(R.id.search_control);
        ImageView imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgSearch.setVisibility(View.GONE);
        container_layout = (LinearLayout) findViewById(R.id.container_layout);
        etSearch = (EditText) findViewById(R.id.etBarcode);
        imgBarCode = (ImageView) findViewById(R.id.imgBarcode);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_clear_depart = (ImageView) findViewById(R.id.iv_clear_depart);
        tvDepart = (TextView) findViewById(R.id.tv_depart);
        lv_inventory_history = (ListView) findViewById(R.id.lv_inventory_history);

        // Weight 1.0f on every label makes the seven labels split the row width equally. The same
        // params object is reused for each view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        for (int i = 0; i < numbers.length; i++) {
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.colorBlue));
            textView.setText(numbers[i] + "");
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setLayoutParams(params);
            textView.setBackground(getResources().getDrawable(R.drawable.textview_background));
            textView.setPadding(1, 1, 1, 1);
            container_layout.addView(textView);
        }


        imgBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryHistoryActivity.this, BarcodeScanner.class);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reload();
            }
        });
        iv_clear_depart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to null, and not to "%", lets the next Reload substitute "%" again.
                deptcd=null;
                tvDepart.setText(null);
            }
        });
        tvDepart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice comes back through returnCategory.
                CategoryDialog.newInstance("Департ").show(getSupportFragmentManager(), "DEP");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_logout:
                // Login is started without finishing this activity, so this screen stays on the
                // back stack.
                Intent intent = new Intent(this, Login.class);
                this.startActivity(intent);
                return true;
            case android.R.id.home:
                // After going back, control breaks out of the switch and reaches the superclass
                // call.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void returnCategory(String[] category) {
        // Only results tagged "DEP" are used, and any other tag is ignored. A DEP result needs at
        // least three elements: index 1 is stored as the code and shown together with index 2.
        if (category[0].equals("DEP")) {
            tvDepart.setText(category[1] + " " + category[2]);
            deptcd = category[1];
        }
    }

    private void Reload() {
        // The old adapter is removed first, so stale rows vanish while the request runs.
        lv_inventory_history.setAdapter(null);
        // matches("") is true only for empty text. Text made only of spaces is sent as typed.
        if (etSearch.getText().toString().matches("")) {
            skucd = "%";
        } else skucd = etSearch.getText().toString();
        // Once "%" is assigned it stays in deptcd for later searches, until a department is picked
        // or the clear icon resets it to null.
        if (deptcd == null) {
            deptcd = "%";
        }
        final WaitingDialog waitingDialog = new WaitingDialog();
        waitingDialog.showDialog(this);
        try {
            GeneralUtils.hideKeyboard(this);
            Call<Inventory_History> call = ((EmartApplication) getApplication()).getAPI().getSkuHistory(GeneralUtils.storeId, GeneralUtils.userId, skucd, deptcd);
            call.enqueue(new Callback<Inventory_History>() {
                @Override
                public void onResponse(Call<Inventory_History> call, Response<Inventory_History> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            lv_inventory_history.setAdapter(new InventoryHistoryAdapter(InventoryHistoryActivity.this, response.body().getValue()));
                            // The toast shows the number of rows received, for example "12" for
                            // twelve rows.
                            int j=lv_inventory_history.getAdapter().getCount();
                            Toast.makeText(getBaseContext(),""+j,Toast.LENGTH_LONG).show();
                            waitingDialog.dismissDialog();
                        } else {
                            waitingDialog.dismissDialog();
                            Toast.makeText(InventoryHistoryActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // This branch is a non-2xx HTTP reply, and response.message() holds its
                        // status message.
                        waitingDialog.dismissDialog();
                        Log.v("1", "error");
                        GeneralUtils.showPopup(InventoryHistoryActivity.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<Inventory_History> call, Throwable t) {
                    waitingDialog.dismissDialog();
                    Log.v("2", "error");
                    GeneralUtils.showPopup(InventoryHistoryActivity.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueueing the call land here. Errors
            // inside the callbacks are not caught by this block.
            waitingDialog.dismissDialog();
            Log.v("3", "error");
            GeneralUtils.showPopup(this, getResources().getString(R.string.text_error), e.getMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String barcode = data.getStringExtra("BARCODE");
            // Left-pads with spaces to width 13, then turns every space into a zero: "12345"
            // becomes "0000000012345". Codes of 13 or more characters are left unchanged.
            barcode = String.format("%13s", barcode).replace(' ', '0');
            etSearch.setText(barcode);
            // A scan starts the search at once, unlike typing, which waits for the search icon.
            Reload();
        }
    }
}
