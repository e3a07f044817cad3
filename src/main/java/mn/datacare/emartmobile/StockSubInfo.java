/*
 * Lists the stock of every product in one subcategory. Tapping the subcategory field opens a
 * CategoryDialog under the tag SUB; the dialog hands its choice back through returnCategory, which
 * fills the field and calls Reload with the chosen code. Reload queries the API with the session
 * store and user, the code and the kind SUB, and fills the list through StockSubcatAdapter when
 * the answer succeeds.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import mn.datacare.emartmobile.Adapters.StockSubcatAdapter;
import mn.datacare.emartmobile.Models.Stock_info1;
import mn.datacare.emartmobile.Utils.CategoryDialog;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stock of every SKU in one subcategory. Picking the subcategory loads the list.
 */
public class StockSubInfo extends AppCompatActivity implements CategoryDialog.ReturnCategory {
    EditText etSubcat;
    ListView lvMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_sub_info);
        GeneralUtils.addBackButton(this);

        etSubcat = findViewById(R.id.etSubcat);
        lvMain = findViewById(R.id.lvMain);

        // Each tap shows a fresh dialog; the picked item arrives later in returnCategory, not
        // here.
        etSubcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryDialog.newInstance("Дэд бүлэг").show(getSupportFragmentManager(), "SUB");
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
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                startActivity(new Intent(StockSubInfo.this, Login.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // data = {type, code, name}
    @Override
    public void returnCategory(String[] data) {
        // Answers of any other type are ignored, so the field and list keep their state.
        if (data[0].equals("SUB")) {
            // Shows code then name, e.g. code 0101 and name Drinks give 0101 Drinks; only the code
            // goes to the server.
            etSubcat.setText(data[1] + " " + data[2]);
            Reload(data[1]);
        }
    }

    private void Reload(String subcatcd) {
        try {
            // The old list is removed first, so after a failed request the screen shows no stale
            // rows.
            lvMain.setAdapter(null);

            ((EmartApplication) getApplication()).getAPI()
                    .getStockInfo1(GeneralUtils.storeId, GeneralUtils.userId, subcatcd, "SUB")
                    .enqueue(new Callback<Stock_info1>() {
                        @Override
                        public void onResponse(Call<Stock_info1> call, Response<Stock_info1> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess()) {
                                    // The value list goes to the adapter as received.
                                    lvMain.setAdapter(new StockSubcatAdapter(StockSubInfo.this, response.body().getValue()));
                                } else {
                                    // A refusal shows the server's message; the list stays empty.
                                    GeneralUtils.showPopup(StockSubInfo.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                                }
                            } else {
                                GeneralUtils.showPopup(StockSubInfo.this, getResources().getString(R.string.text_warning), response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<Stock_info1> call, Throwable t) {
                            GeneralUtils.showPopup(StockSubInfo.this, getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Only exceptions while building and queuing the call land here; callback errors are
            // outside this block.
            GeneralUtils.showPopup(StockSubInfo.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }
}
