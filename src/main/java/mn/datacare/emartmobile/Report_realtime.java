/*
 * Shows one day's real-time sales report that the user drills down through the levels DIV, DEP,
 * CAT, SUB and SKU by tapping list rows. The shared state is the date text in txtDate, the current
 * level in type, the code being filtered on in filter, and codeList, which remembers the code
 * chosen on entering each level so back navigation can climb up again. Every change of date or
 * level goes through Reload: it clears the views, requests the report, and in its callback fills
 * the list, the totals and an hourly bar chart. The left and right buttons move the date by one
 * day and restart at the top level.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mn.datacare.emartmobile.Adapters.ReportRealAdapter;
import mn.datacare.emartmobile.Adapters.ReportRealSkuAdapter;
import mn.datacare.emartmobile.Models.Report_RealTime;
import mn.datacare.emartmobile.Models.Report_RealTime_value;
import mn.datacare.emartmobile.Models.Report_Realtime_list;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Report_realtime extends AppCompatActivity {
    ListView lvMain;
    BarChart barChart;
    TextView txtPlan,txtNetsale,txtPref,txtForecast,txtDate,txtName;
    TextView txtHdr1,txtHdr2,txtHdr3,txtHdr4,txtHdr5;
    Button btnLeft, btnRight;
    /**
     * type is always one of DIV, DEP, CAT, SUB or SKU. filter is the code of the row chosen one
     * level up, and null at DIV.
     */
    String type, filter;
    /**
     * Slots 0 to 3 hold the codes chosen on entering DEP, CAT, SUB and SKU, and back navigation
     * restores filter from slots 0 to 2.
     */
    String[] codeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_realtime);
        GeneralUtils.addBackButton(this);

        // FindID must run first because SetDefault styles the chart and reads the date view.
        // SetDefault must also run before Reload, which sends type and filter.
        FindID();
        SetDefault();
        Reload();
        // Sets the five-column header widths. Each response resets them to match the level that
        // was loaded.
        SetWidth(false);
        Events();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Logout, or the item with the app's own home id, opens the login screen and consumes the
        // click. This activity is not finished here.
        if (id == R.id.action_logout || id == R.id.home) {
            startActivity(new Intent(this, Login.class));

            return true;
        }

        // Back navigation steps up one level in the drill-down before leaving the screen
        if (id == android.R.id.home) {
            // Each step up takes the code that led into the target level. For example, after
            // choosing A, B, C and D on the way down, back from SKU returns to SUB filtered by C.
            if(type.equals("SKU")){
                type="SUB";
                filter = codeList[2];
            }else if(type.equals("SUB")){
                type="CAT";
                filter= codeList[1];
            }else if(type.equals("CAT")){
                type="DEP";
                filter = codeList[0];
            }else if(type.equals("DEP")) {
                type = "DIV";
                filter = null;
            }else{
                // Only at DIV level does back leave the screen, with nothing left to load.
                super.onBackPressed();
                return true;
            }

            Reload();
        }
        return super.onOptionsItemSelected(item);
    }
    private void SetDefault() {
        // With the date view still empty, this writes today's date into it in yyyy-MM-dd form.
        SetDate(0);
        type = "DIV";
        filter = null;
        codeList = new String[4] ;
        // The array is indexed by a bar's x value and has 16 entries, indexes 0 to 15. Bars sit at
        // x = 1 to 14, so x = 1 shows "09-10" and x = 14 shows "22-23".
        final String[] xLabel = {" ","09-10","10-11",
                "11-12","12-13","13-14","14-15",
                "15-16","16-17","17-18","18-19",
                "19-20","20-21","21-22","22-23", null };

        // Passing null removes the description text from the chart.
        barChart.setDescription(null);
        barChart.getAxisRight().setDrawLabels(false);
        barChart.getAxisLeft().setDrawLabels(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.enableScroll();
        barChart.getLegend().setEnabled(false);
        barChart.animateY(2000);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are rotated a quarter turn so the 14 hour ranges fit under narrow bars.
        xAxis.setLabelRotationAngle(-90);
        xAxis.setTextSize(10f);
        // Requests one label per hourly bar.
        xAxis.setLabelCount(14);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so a value of 3.0 reads xLabel[3], which is "11-12".
                return xLabel[(int) value];
            }
        });
    }
    private void Events(){
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row supplies the next filter, and one tap descends exactly one
                // level.
                Report_Realtime_list catg = (Report_Realtime_list) parent.getAdapter().getItem(position);
                String sCode = catg.getCatcode();
                // Rows with an empty code are not drillable, and tapping them does nothing.
                if (!TextUtils.isEmpty(sCode)) {

                    // Only the first space-separated word of the code is used, so "12 Foods"
                    // becomes "12".
                    filter = sCode.split(" ")[0];
                    // Each branch advances type one level and stores the chosen code in that
                    // level's slot, which back navigation reads later.
                    if(type.equals("DIV")){
                        type = "DEP";
                        codeList[0] = filter;
                    }
                    else if(type.equals("DEP"))
                    {
                        type = "CAT" ;
                        codeList[1] = filter;
                    }
                    else if(type.equals("CAT"))
                    {
                        type = "SUB";
                        codeList[2] = filter;
                    }
                    else if(type.equals("SUB"))
                    {
                        type = "SKU";
                        codeList[3] = filter;
                    }
                    else {
                        // SKU is the deepest level, so the click is ignored without reloading.
                        return;
                    }

                    Reload();
                }
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the day drops any drill-down and reloads the top level. codeList keeps
                // its old codes, but each slot is rewritten on the way down before back can read
                // it.
                SetDate(-1);
                type = "DIV";
                filter = null;
                SetWidth(false);
                Reload();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetDate(1);
                type = "DIV";
                filter = null;
                SetWidth(false);
                Reload();
            }
        });
    }
    /**
     * false selects five columns that together take the whole width. With appWidth 800, iWidth is
     * 100, giving 200, 180, 180, 100 and 140, which sum to 800 because the -20, -20 and +40 cancel
     * out.
     */
    private void SetWidth(boolean all){
        if(!all){
            int iWidth = GeneralUtils.appWidth/8;
            txtHdr1.setWidth(iWidth * 2);
            txtHdr2.setWidth(iWidth * 2 - 20);
            txtHdr3.setWidth(iWidth * 2 - 20);
            txtHdr4.setWidth(iWidth);
            txtHdr5.setWidth(iWidth + 40);
        }else{
            // true selects a two-column layout used for SUB and SKU. With appWidth 900, the first
            // header gets 600 and the third 300, while the others collapse to 0.
            int nWidth = GeneralUtils.appWidth/3;
            txtHdr1.setWidth(nWidth * 2);
            txtHdr2.setWidth(0);
            txtHdr3.setWidth(nWidth);
            txtHdr4.setWidth(0);
            txtHdr5.setWidth(0);
        }
    }
    private void FindID(){
        barChart = (BarChart) findViewById(R.id.chart);
        lvMain = (ListView) findViewById(R.id.lvMain);
        btnLeft = (Button) findViewById(R.id.btnLeft);
        btnRight = (Button) findViewById(R.id.btnRight);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtPlan = (TextView) findViewById(R.id.txtPlan);
        txtPref = (TextView) findViewById(R.id.txtPref);
        txtNetsale = (TextView) findViewById(R.id.txtNetsale);
        txtForecast = (TextView) findViewById(R.id.txtForecast);
        txtHdr1 = (TextView) findViewById(R.id.txtHdr1);
        txtHdr2 = (TextView) findViewById(R.id.txtHdr2);
        txtHdr3 = (TextView) findViewById(R.id.txtHdr3);
        txtHdr4 = (TextView) findViewById(R.id.txtHdr4);
        txtHdr5 = (TextView) findViewById(R.id.txtHdr5);
        txtName = (TextView) findViewById(R.id.txtName);
    }
    /**
     * Shifts the date shown in txtDate by iDif days; iDif 0 only fills or normalizes it. The view
     * text is the single source of the report date.
     */
    private void SetDate(int iDif){
        String sDate = String.valueOf(txtDate.getText());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // An empty view falls back to today's date.
        if(TextUtils.isEmpty(sDate)){
            sDate = format1.format(cal.getTime());
        }
        // If parsing fails, cal keeps the current time, so the offset is applied to today.
        try {
            cal.setTime(format1.parse(sDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add carries over, so adding 1 to a month's last day gives the first day of the
        // next month.
        cal.add(Calendar.DATE,iDif);
        sDate = format1.format(cal.getTime());
        txtDate.setText(sDate);
    }
    /**
     * Empties the totals, list and chart so nothing from the previous level or date stays visible.
     */
    private void Clear() {
        txtPlan.setText(null);
        txtNetsale.setText(null);
        txtPref.setText(null);
        txtForecast.setText(null);
        txtName.setText(null);
        lvMain.setAdapter(null);
        // Setting null data and invalidating makes the chart draw as empty.
        barChart.setData(null);
        barChart.invalidate();
    }
    private void Reload() {
        try {
            // Clearing first means the old figures disappear while the request runs, and stay
            // cleared if it fails.
            Clear();
            // The displayed yyyy-MM-dd date is converted by GeneralUtils before being sent.
            String sDate = GeneralUtils.convertDate(txtDate.getText().toString());

            EmartApplication emartApp =(EmartApplication)getApplication();
            // The request carries the store id, date, user id, current level and filter, which is
            // null at DIV.
            Call<Report_RealTime> call = emartApp.getAPI().getReportRealTime(GeneralUtils.storeId
                    ,sDate,GeneralUtils.userId,type,filter);

            call.enqueue(new Callback<Report_RealTime>() {
                @Override
                public void onResponse(Call<Report_RealTime> call, Response<Report_RealTime> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess())
                        {
                            Report_RealTime_value rrvalue = response.body().getValue();
                            List<Report_Realtime_list> rrlist = rrvalue.getREALTIMELIST();
                            // The adapter and header layout are chosen from type as it is when the
                            // response arrives. SUB and SKU rows use the SKU adapter with two
                            // columns, and other levels use five.
                            if(type.equals("SUB") || type.equals("SKU")) {
                                lvMain.setAdapter
                                        (new ReportRealSkuAdapter(getApplicationContext(),
                                                rrlist));
                                SetWidth(true);
                            }else{
                                lvMain.setAdapter
                                        (new ReportRealAdapter(getApplicationContext(),
                                                rrlist));
                                SetWidth(false);
                            }
                            // The header texts come from the graph part of the response, with
                            // amounts passed through GeneralUtils.currencyFormat.
                            txtName.setText(rrvalue.getREALTIMEGRAPH().getCatcode());
                            txtPlan.setText(GeneralUtils.currencyFormat(rrvalue.getREALTIMEGRAPH().getPlaNAMT()));
                            txtNetsale.setText(GeneralUtils.currencyFormat(rrvalue.getREALTIMEGRAPH().getSigaN00()));
                            txtPref.setText(GeneralUtils.currencyFormat(rrvalue.getREALTIMEGRAPH().getPerf()));
                            txtForecast.setText(GeneralUtils.currencyFormat(rrvalue.getREALTIMEGRAPH().getForecast()));

                            // Fourteen hourly bars at x = 1 to 14, from getSigaN09 to getSigaN22,
                            // line up with xLabel indexes 1 to 14.
                            ArrayList<BarEntry> entries = new ArrayList<>();
                            entries.add(new BarEntry(1f, rrvalue.getREALTIMEGRAPH().getSigaN09().floatValue()));
                            entries.add(new BarEntry(2f, rrvalue.getREALTIMEGRAPH().getSigaN10().floatValue()));
                            entries.add(new BarEntry(3f, rrvalue.getREALTIMEGRAPH().getSigaN11().floatValue()));
                            entries.add(new BarEntry(4f, rrvalue.getREALTIMEGRAPH().getSigaN12().floatValue()));
                            entries.add(new BarEntry(5f, rrvalue.getREALTIMEGRAPH().getSigaN13().floatValue()));
                            entries.add(new BarEntry(6f, rrvalue.getREALTIMEGRAPH().getSigaN14().floatValue()));
                            entries.add(new BarEntry(7f, rrvalue.getREALTIMEGRAPH().getSigaN15().floatValue()));
                            entries.add(new BarEntry(8f, rrvalue.getREALTIMEGRAPH().getSigaN16().floatValue()));
                            entries.add(new BarEntry(9f, rrvalue.getREALTIMEGRAPH().getSigaN17().floatValue()));
                            entries.add(new BarEntry(10f, rrvalue.getREALTIMEGRAPH().getSigaN18().floatValue()));
                            entries.add(new BarEntry(11f, rrvalue.getREALTIMEGRAPH().getSigaN19().floatValue()));
                            entries.add(new BarEntry(12f, rrvalue.getREALTIMEGRAPH().getSigaN20().floatValue()));
                            entries.add(new BarEntry(13f, rrvalue.getREALTIMEGRAPH().getSigaN21().floatValue()));
                            entries.add(new BarEntry(14f, rrvalue.getREALTIMEGRAPH().getSigaN22().floatValue()));

                            // Hours up to the current one are drawn green, later ones blue
                            int maxHour = rrvalue.getREALTIMEGRAPH().getHour().intValue();
                            // Colors are matched to the bars by index, and index i is compared
                            // directly with the value from getHour. For example, a value of 3
                            // colors indexes 0 to 3, the first four bars, green. A negative value
                            // makes every bar blue, and 13 or more makes every bar green.
                            int[] colors = new int[14];
                            for (int i = 0; i < 14; i++) {
                                if (i <= maxHour) {
                                    colors[i] = R.color.colorGreen;
                                }else {
                                    colors[i] = R.color.colorBlue;
                                }
                            }
                            BarDataSet bardataset = new BarDataSet(entries, null);
                            // These are color resource ids, so the Context overload resolves them
                            // to actual colors.
                            bardataset.setColors(colors, getApplicationContext());
                            BarData data = new BarData(bardataset);
                            data.setValueTextSize(8f);
                            // A bar width of 0.8 leaves a 0.2 gap between neighbouring hourly
                            // bars.
                            data.setBarWidth(0.8f);
                            barChart.setData(data);
                            barChart.invalidate();
                        }
                        else {
                            // A reply whose success flag is false shows the server's own message
                            // in a long toast.
                            Toast.makeText(Report_realtime.this, response.body().getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    else{
                        // Replies outside the HTTP 2xx range show the status message in a warning
                        // popup.
                        GeneralUtils.showPopup(Report_realtime.this
                                , getResources().getString(R.string.text_warning),
                                response.message());
                    }
                }
                @Override
                public void onFailure(Call<Report_RealTime> call, Throwable t) {
                    // Network or conversion failures show the throwable's message in an error
                    // popup.
                    GeneralUtils.showPopup(Report_realtime.this
                            , getResources().getString(R.string.text_error),
                            t.getMessage());
                }
            });
        }
        catch (Exception ex) {
            // Only exceptions thrown while building and enqueuing the request reach this handler.
            // Errors inside the callbacks happen later and are not caught here.
            GeneralUtils.showPopup(Report_realtime.this
                    , getResources().getString(R.string.text_error),
                    ex.getMessage());
        }
    }
}
