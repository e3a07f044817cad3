/*
 * Queries the getOnorder endpoint for the current store by date, status and barcode, with optional
 * etDeptcd and etContract filters, and lists the result followed by a totals row. onCreate binds
 * the views and listeners and sets the defaults. It then creates one list and one OnOrderAdapter,
 * which every later reload refills in place. The date comes from a DatePickerDialog, the two
 * filters from CategoryDialog through returnCategory, and the barcode from BarcodeScanner through
 * onActivityResult. The search icon and a returned barcode both call Reload, but only after
 * checking that a date is filled in.
 */
package mn.datacare.emartmobile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mn.datacare.emartmobile.Adapters.OnOrderAdapter;
import mn.datacare.emartmobile.Models.On_order_value;
import mn.datacare.emartmobile.Models.On_orders;
import mn.datacare.emartmobile.Models.Syscodmst_value;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.CalendarDialog;
import mn.datacare.emartmobile.Utils.CategoryDialog;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnOrder extends AppCompatActivity implements CalendarDialog.ReturnListener, CategoryDialog.ReturnCategory {
    EditText etDate, etBarcode, etDeptcd, etContract;
    ImageView imgSearch, imgBarcode, imgClearDept, imgClearContract;
    Spinner spinState;
    ListView lvMain;

    private DatePickerDialog.OnDateSetListener dateSetListener;

    ArrayList<On_order_value> onOrderValues;
    OnOrderAdapter onOrderAdapter;
    On_order_value onOrderValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_order);

        GeneralUtils.addBackButton(this);

        FindID();
        Events();
        SetDefault();

        // Created after Events and SetDefault. Reload clears and refills this same list instance,
        // so the adapter keeps pointing at the data it shows.
        onOrderValues = new ArrayList<>();
        onOrderAdapter = new OnOrderAdapter(this, onOrderValues);

        lvMain.setAdapter(onOrderAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_logout:
                startActivity(new Intent(this, Login.class));
                return true;
            case android.R.id.home:
                super.onBackPressed();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in the barcode icon listener. A
        // cancelled scan or any other result code leaves the screen unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String barcode = data.getStringExtra("BARCODE");

                // %13s left-pads with spaces to 13 characters, and the spaces are then turned into
                // zeros, so a scanned 12345 becomes 0000000012345. Codes of 13 characters or more
                // pass through unpadded, and any space inside a code also becomes 0.
                etBarcode.setText(String.format("%13s", barcode).replace(' ', '0'));

                // This is the same date check as the search icon uses. Without a date the barcode
                // stays filled in, but no request is made.
                if (TextUtils.isEmpty(etDate.getText())) {
                    etDate.setError(getResources().getString(R.string.text_must_fill));
                    return;
                }
                Reload();
            }
        }
    }

    private void FindID() {
        View myView = findViewById(R.id.search_control);

        View vDepartment = findViewById(R.id.control_deptcd);
        View vContract = findViewById(R.id.control_contract);

        etBarcode = (EditText) myView.findViewById(R.id.etBarcode);
        imgBarcode = (ImageView) myView.findViewById(R.id.imgBarcode);
        imgSearch = (ImageView) myView.findViewById(R.id.imgSearch);

        etDeptcd = (EditText) vDepartment.findViewById(R.id.etControl);
        imgClearDept = (ImageView) vDepartment.findViewById(R.id.imgClear);

        imgClearContract = (ImageView) vContract.findViewById(R.id.imgClear);
        etContract = (EditText) vContract.findViewById(R.id.etControl);

        etDate = (EditText) findViewById(R.id.etDate);
        spinState = (Spinner) findViewById(R.id.spinStatus);

        lvMain = (ListView) findViewById(R.id.lvMain);

        etContract.setHint("Нийлүүлэгч");
        etDeptcd.setHint("Департ");
    }

    private void Events() {
        // TYPE_NULL keeps the soft keyboard from appearing, so these fields change only through
        // the picker and the dialogs.
        etDate.setInputType(InputType.TYPE_NULL);
        etDeptcd.setInputType(InputType.TYPE_NULL);
        etContract.setInputType(InputType.TYPE_NULL);

        imgBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), BarcodeScanner.class);
                // The request code 1 is checked in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etDate.getText())) {
                    etDate.setError(getResources().getString(R.string.text_must_fill));
                    return;
                }
                Reload();
            }
        });

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        OnOrder.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        dateSetListener,
                        year, month, day);

                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT)
                );

                // Earlier dates are blocked from midnight today: the picker holds its selected day
                // at midnight and throws on a later min date of the same day. The max below is
                // 432000000 ms = 5 × 86,400,000 ms, counted from the current moment.
                cal.set(year, month, day, 0, 0, 0);
                cal.set(Calendar.MILLISECOND, 0);
                dialog.getDatePicker().setMinDate(cal.getTimeInMillis());

                // selectable range: today plus five days
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 432000000L);

                dialog.show();
            }
        });

        // This is assigned after the etDate click listener is registered. That works because the
        // listener reads the field only when clicked, and by then Events has finished.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so index 2 becomes 3 and is padded to 03. The
                // text is always the year, then a two-digit month and day, joined by hyphens.
                month = month + 1;

                String month_string, day_string;

                if (month < 10)
                    month_string = "0" + month;
                else
                    month_string = "" + month;

                if (day < 10)
                    day_string = "0" + day;
                else
                    day_string = "" + day;

                String date = year + "-" + month_string + "-" + day_string;

                etDate.setText(date);
            }
        };

        etContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment fragment = CategoryDialog.newInstance("Гэрээ");
                // The tag "CTR" is matched in returnCategory to fill etContract.
                fragment.show(getSupportFragmentManager(), "CTR");
            }
        });

        etDeptcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment fragment = CategoryDialog.newInstance("Департ");
                // The tag "DEP" is matched in returnCategory to fill etDeptcd.
                fragment.show(getSupportFragmentManager(), "DEP");
            }
        });

        imgClearDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty etDeptcd makes Reload send null for that filter.
                etDeptcd.setText(null);
            }
        });

        imgClearContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty etContract makes Reload send null for that filter.
                etContract.setText(null);
            }
        });
    }

    private void Reload() {
        try {
            // Clearing the adapter first blanks the list until the response refills it.
            lvMain.setAdapter(null);
            GeneralUtils.hideKeyboard(OnOrder.this);

            // The shown text goes through GeneralUtils.convertDate before it is sent.
            String date = GeneralUtils.convertDate(etDate.getText().toString());

            // The selected entry's key is sent. The first entry's key is an empty string, which is
            // sent as is rather than as null.
            String status = ((Syscodmst_value) spinState.getSelectedItem()).getKeydata();

            // The barcode is always sent, as an empty string when nothing was scanned or typed,
            // unlike the two filters below.
            String barcode = String.valueOf(etBarcode.getText());

            String deptcd = null;

            if (!TextUtils.isEmpty(etDeptcd.getText()))
                deptcd = etDeptcd.getText().toString().substring(0, 2);

            String contract = null;

            if (!TextUtils.isEmpty(etContract.getText()))
                contract = etContract.getText().toString().substring(0, 6);

            EmartApplication application = (EmartApplication) getApplication();
            application.getAPI().getOnorder(GeneralUtils.storeId, date, deptcd, contract, status, barcode).enqueue(new Callback<On_orders>() {
                @Override
                public void onResponse(Call<On_orders> call, Response<On_orders> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            // The list the adapter already holds is refilled instead of building a
                            // new adapter. Setting that adapter again undoes the null set at the
                            // start of Reload.
                            onOrderValues.clear();
                            onOrderValues.addAll(response.body().getValue());

                            lvMain.setAdapter(onOrderAdapter);

                            // Running totals for the row appended after the data.
                            int stk = 0, skuCount = 0;
                            int bid = 0, buy = 0;

                            onOrderValue = new On_order_value();

                            for (int i = 0; i < onOrderValues.size(); i++){
                                if (onOrderValues.get(i).getStk() != null){
                                    // A zero stock would add nothing anyway; only null values are
                                    // actually skipped. intValue drops any fraction of each
                                    // BigDecimal, so 2.7 adds 2.
                                    if (onOrderValues.get(i).getStk().intValue() != 0){
                                        stk += onOrderValues.get(i).getStk().intValue();
                                    }
                                }

                                // skuCount counts every data row, including rows with null
                                // quantities, rather than summing a field.
                                skuCount++;

                                // Null order and buy quantities count as zero in the totals.
                                if (onOrderValues.get(i).getOrdeRQTY() != null)
                                    bid += onOrderValues.get(i).getOrdeRQTY().intValue();

                                if (onOrderValues.get(i).getBuYQTY() != null)
                                    buy += onOrderValues.get(i).getBuYQTY().intValue();
                            }

                            // totals row appended after the data rows
                            onOrderValue.setStk(BigDecimal.valueOf(stk));
                            // The totals row reuses skucd for the row count, so three data rows
                            // give "3". Eta and dt stay null.
                            onOrderValue.setSkucd(String.valueOf(skuCount));
                            onOrderValue.setOrdeRQTY(BigDecimal.valueOf(bid));
                            onOrderValue.setBuYQTY(BigDecimal.valueOf(buy));
                            onOrderValue.setEta(null);
                            onOrderValue.setDt(null);

                            // The totals row is appended through the adapter after the loop, so it
                            // comes last and is not counted in its own sums.
                            onOrderAdapter.add(onOrderValue);

                            for (int i = 0; i < onOrderAdapter.getCount(); i++) {
                                if (onOrderAdapter.getItem(i).getEta() == null) {
                                    Log.v("null", "detected");
                                    onOrderAdapter.getView(i, null, lvMain);
                                }
                            }

                            // Redraws the list now that the totals row has been added.
                            onOrderAdapter.notifyDataSetChanged();
                        } else
                            GeneralUtils.showPopup(OnOrder.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                    } else
                        GeneralUtils.showPopup(OnOrder.this, getResources().getString(R.string.text_warning), response.message());

                }

                @Override
                public void onFailure(Call<On_orders> call, Throwable t) {
                    // A network or conversion failure shows the throwable's message under the
                    // error title.
                    GeneralUtils.showPopup(OnOrder.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            // Reached by synchronous failures such as a short filter text or a null date field,
            // not by errors inside the callbacks.
            GeneralUtils.showPopup(OnOrder.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private void SetDefault() {
        List<Syscodmst_value> listValue = new ArrayList<>();

        // The keys are what Reload sends as status. The first entry, with the empty key, is the
        // one selected at start.
        listValue.add(new Syscodmst_value("", "Бүгд"));
        listValue.add(new Syscodmst_value("B", "Хүлээн авсан"));
        listValue.add(new Syscodmst_value("N", "Аваагүй"));
        listValue.add(new Syscodmst_value("D", "Дутуу"));

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, listValue);

        spinState.setAdapter(adapter);

        // The default date is today, so a search works without opening the picker.
        etDate.setText(GeneralUtils.getToday());
    }

    /**
     * CalendarDialog results are ignored here; the date is set by dateSetListener instead.
     */
    @Override
    public void returnData(String date) {

    }

    @Override
    public void returnCategory(String[] data) {
        // data[0] is the tag passed to show(). The text stored is data[1], a space, then data[2],
        // which Reload later cuts to its first characters.
        if(data[0].equals("CTR")){
            etContract.setText(data[1] + " " + data[2]);
        } else if(data[0].equals("DEP")){
            etDeptcd.setText(data[1] + " " + data[2]);
        }
    }
}
