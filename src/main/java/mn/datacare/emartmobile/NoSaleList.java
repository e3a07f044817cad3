/*
 * Shows a weekly list fetched from the server for the current store, optionally filtered by the
 * value picked into etDivcd. onCreate binds the views, attaches the listeners and then fills in
 * the defaults. The week and etDivcd fields can only be filled through CategoryDialog, whose
 * choice comes back through returnCategory. Reload reads both fields, resizes txtColumn and
 * enqueues getNoSaleList, and its callback either installs a fresh NoSaleAdapter or shows a popup.
 * Picking a week reloads at once, while picking a value for etDivcd waits for the search icon.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import mn.datacare.emartmobile.Adapters.NoSaleAdapter;
import mn.datacare.emartmobile.Models.No_sale;
import mn.datacare.emartmobile.Models.No_sale_value;
import mn.datacare.emartmobile.Utils.CategoryDialog;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoSaleList extends AppCompatActivity implements CategoryDialog.ReturnCategory {
    EditText etDivcd, etWeek;
    TextView txtDate, txtColumn;
    ImageView imgSearch, imgClear;
    ListView lvMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_sale_list);

        GeneralUtils.addBackButton(this);

        FindID();
        Events();
        SetDefault();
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
                // Opens Login on top of this screen without finishing it, so Back from Login can
                // return here.
                startActivity(new Intent(this, Login.class));
                return true;
            case android.R.id.home:
                // The up arrow acts as Back, and the item is still passed to the superclass
                // afterwards.
                super.onBackPressed();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void FindID() {
        View vDiv = findViewById(R.id.control_division);

        etDivcd = (EditText) vDiv.findViewById(R.id.etControl);
        imgClear = (ImageView) vDiv.findViewById(R.id.imgClear);

        lvMain = (ListView) findViewById(R.id.lvMain);
        txtDate = (TextView) findViewById(R.id.txtDate);

        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        etWeek = (EditText) findViewById(R.id.etWeek);

        txtColumn = (TextView) findViewById(R.id.txtColumn);

    }

    private void SetDefault() {
        // TYPE_NULL keeps the soft keyboard from appearing, so these two fields change only
        // through the dialogs opened by their click listeners.
        etWeek.setInputType(InputType.TYPE_NULL);
        etDivcd.setInputType(InputType.TYPE_NULL);
        etDivcd.setHint("Хэлтэс");

        Calendar cal = Calendar.getInstance();
        // The week number follows the default locale's rules for the first week of the year, and
        // Reload sends this text as it is.
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        etWeek.setText(String.valueOf(week));

        SimpleDateFormat df = new SimpleDateFormat("MM/dd");
        // Moves the calendar to the Monday of the current week as the locale defines it. Adding
        // six days then gives that week's Sunday, so the label reads Monday's MM/dd, a tilde, then
        // Sunday's MM/dd.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String startDate = df.format(cal.getTime());
        cal.add(Calendar.DATE, 6);
        String endDate = df.format(cal.getTime());

        txtDate.setText(startDate + "~" + endDate);
    }

    private void Events() {
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload clears the adapter as well, so the old rows disappear while the request
                // is in flight.
                lvMain.setAdapter(null);
                Reload();
            }
        });

        etWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment fragment = CategoryDialog.newInstance("7 хоногийн жагсаалт");
                // The tag "WEEK" is what returnCategory later compares against data[0].
                fragment.show(getSupportFragmentManager(), "WEEK");
            }
        });

        etDivcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment fragment = CategoryDialog.newInstance("Хэлтэс");
                // The tag "DIV" is what returnCategory later compares against data[0].
                fragment.show(getSupportFragmentManager(), "DIV");
            }
        });

        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With etDivcd empty, the next Reload sends a null filter and widens txtColumn
                // again.
                etDivcd.setText(null);
            }
        });
    }


    private void Reload() {
        try {
            lvMain.setAdapter(null);

            String week = String.valueOf(etWeek.getText());
            String div = null;

            boolean empty = true;

            ViewGroup.LayoutParams params = txtColumn.getLayoutParams();

            if (!TextUtils.isEmpty(etDivcd.getText())) {
                // Only the first two characters are sent. The text is built in returnCategory as
                // data[1], a space, then data[2]. A text shorter than two characters throws here,
                // and the catch block shows an error popup.
                div = etDivcd.getText().toString().substring(0, 2);
                empty = false;
                // A width of 0 hides txtColumn whenever a filter is set; empty=false tells the
                // adapter the same thing.
                params.width = 0;
            } else {
                Resources r = getBaseContext().getResources();
                // Converts 90 dp to pixels with rounding. At density 2.0 this is 90 × 2.0 + 0.5 =
                // 180.5, which the cast truncates to 180.
                int px = (int) (90 * r.getDisplayMetrics().density + 0.5f);
                params.width = px;
            }

            txtColumn.setLayoutParams(params);

            // The anonymous Callback can only read a final local, hence this copy of empty.
            final boolean finalEmpty = empty;

            EmartApplication application = (EmartApplication) getApplication();
            // The request runs asynchronously. The surrounding catch covers only exceptions thrown
            // while the call is built and enqueued, not those raised later inside onResponse or
            // onFailure.
            application.getAPI().getNoSaleList(GeneralUtils.storeId, week, div).enqueue(new Callback<No_sale>() {
                @Override
                public void onResponse(Call<No_sale> call, Response<No_sale> response) {
                    // An HTTP success whose body reports failure shows the body's message, while
                    // an HTTP error shows the status message of the response.
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            List<No_sale_value> data = response.body().getValue();

                            NoSaleAdapter adapter = new NoSaleAdapter(getBaseContext(), data, finalEmpty);

                            lvMain.setAdapter(adapter);
                        } else
                            GeneralUtils.showPopup(NoSaleList.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                    } else
                        GeneralUtils.showPopup(NoSaleList.this, getResources().getString(R.string.text_warning), response.message());
                }

                @Override
                public void onFailure(Call<No_sale> call, Throwable t) {
                    GeneralUtils.showPopup(NoSaleList.this, getResources().getString(R.string.text_error), t.getMessage());

                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(NoSaleList.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    @Override
    public void returnCategory(String[] data) {
        // data[0] carries the tag string that was given to show(). DIV only fills the field. WEEK
        // replaces the week text and the date label with data[1] and data[2], then reloads at
        // once.
        if (data[0].equals("DIV")) {
            etDivcd.setText(data[1] + " " + data[2]);
        } else if (data[0].equals("WEEK")) {
            etWeek.setText(data[1]);
            txtDate.setText(data[2]);

            Reload();
        }

    }
}
