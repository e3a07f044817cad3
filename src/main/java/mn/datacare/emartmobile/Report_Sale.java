/*
 * Shows a store's sales report for a date picked in a horizontal calendar. A long press on a date
 * calls Reload, which sends the selected date and the shared store id to the application's API.
 * Its asynchronous callback fills the list from one part of the response and passes the graph rows
 * to DrawGraph. DrawGraph either refreshes the chart's three existing data sets or creates them on
 * first use. Nothing is loaded when the screen opens; onCreate only configures how the chart and
 * calendar look.
 */
package mn.datacare.emartmobile;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mn.datacare.emartmobile.Adapters.ReportSaleAdapter;
import mn.datacare.emartmobile.Models.M_Report_Sale;
import mn.datacare.emartmobile.Models.M_SALEREPORTGRAPH;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Report_Sale extends AppCompatActivity {
    ListView listView;
    BarChart barChart;
    HorizontalCalendar horizontalCalendar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_sale);
        barChart = (BarChart) findViewById(R.id.chartSale);
        listView = (ListView) findViewById(R.id.lvSale);

        barChart.enableScroll();
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getXAxis().setTextSize(10f);
        // The description text is placed at pixel coordinates 300, 80 inside the chart view.
        barChart.getDescription().setPosition(300,80);
        barChart.getAxisLeft().setDrawLabels(false);

        barChart.getDescription().setText("Last 4 week report");

        //Make calendar
        Date currentdate = new Date();
        // The calendar shows seven dates at once and starts with today selected, so a long press
        // before any scrolling loads today's report.
        horizontalCalendar = new HorizontalCalendar.Builder (this, R.id.cvRepSale)
                .datesNumberOnScreen(7)
                .dayNameFormat("EEE")
                .dayNumberFormat("dd")
                .monthFormat("MMM")
                .showDayName(true)
                .showMonthName(true)
                .textColor(Color.BLACK, Color.WHITE)
                .selectedDateBackground(Color.GREEN)
                .selectorColor(Color.GREEN)
                .defaultSelectedDate(currentdate)
                .build();

        // Tapping a date runs no code here. Only a long press calls Reload, and returning true
        // marks the long click as handled.
        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Date date, int position) {

            }
            @Override
            public boolean onDateLongClicked(Date date, int position) {
                Reload();
                return true;
            }
        });
    }
    private void Reload( ){
        // The selected date is sent to the API as an eight-digit yyyyMMdd string.
        String sDate = new SimpleDateFormat("yyyyMMdd").format( horizontalCalendar.getSelectedDate());

        EmartApplication emartAPP = (EmartApplication) getApplication();
        // Retrofit's enqueue runs the request in the background and delivers the result to the
        // callback below on the main thread.
        Call<M_Report_Sale> call = emartAPP.getAPI().getReportSale(GeneralUtils.storeId,sDate);

        call.enqueue(new Callback<M_Report_Sale>() {
            @Override
            public void onResponse(Call<M_Report_Sale> call, Response<M_Report_Sale> response) {
                if (response.isSuccessful()) {
                    // Any exception while reading the body or filling the views is shown as a
                    // short toast instead of ending the activity.
                    try{
                        // When the server reports no success, nothing is shown, and the previous
                        // list and chart stay as they were.
                        if (response.body().getSuccess())
                        {
                            listView.setAdapter(
                                    new ReportSaleAdapter(Report_Sale.this,
                                            response.body().getValue().getSALEREPORTDIV())
                            );

                            DrawGraph(response.body().getValue().getSALEREPORTGRAPH());
                        }
                    }catch (Exception ex){
                        Toast.makeText(Report_Sale.this,ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
                else{
                    // Replies outside the HTTP 2xx range show the HTTP status message.
                    Toast.makeText(Report_Sale.this, response.message(), Toast.LENGTH_SHORT)
                            .show();
                }

            }
            @Override
            public void onFailure(Call<M_Report_Sale> call, Throwable t) {
                // Network or conversion failures show the throwable's message.
                Toast.makeText(Report_Sale.this,t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void DrawGraph(final List<M_SALEREPORTGRAPH> listgraf) {
        barChart.animateY(5000);
        // Holds one label per week plus a trailing empty string. With four weeks, indexes 0 to 3
        // hold labels and index 4 holds "", which the formatter returns for the slot after the
        // last week.
        final String[] labels = new String[listgraf.size()+1];
        for (int i=0;i<listgraf.size();i++) {
            // Each label is the week number followed by "th week", so 12 gives "12th week".
            labels[i] = listgraf.get(i).getWeeknum()+"th week";
        }

        labels[listgraf.size()] = "";

        XAxis xAxis = barChart.getXAxis();
        // Granularity 1 keeps labels on whole x steps, and centering puts each label under its
        // group of bars rather than at a bar edge.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Bars sit at x = 1 to 5, so x maps to labels[x - 1]. For example, x = 1 shows the
                // first week, and with four weeks x = 5 shows the trailing "". Any x outside 1 to
                // 5 or past the array gives a blank label.
                int idx = (int)value;

                if(idx < 6 && idx >= 1 && idx-1 < labels.length){
                    return labels[idx-1];
                }

                return "";
            }
        });

        YAxis yAxis = barChart.getAxisLeft();

        yAxis.setDrawGridLines(false);
        // Leaves 30 percent headroom above the tallest bar, and the axis starts at zero so bar
        // heights compare directly.
        yAxis.setSpaceTop(30);
        yAxis.setAxisMinValue(0f);

        barChart.getAxisRight().setEnabled(false);

        List<BarEntry> yVal1 = new ArrayList<>();
        List<BarEntry> yVal2 = new ArrayList<>();
        List<BarEntry> yVal3 = new ArrayList<>();
        // Only the first five weeks are plotted, at x = 1 to 5. A missing week adds a zero to the
        // plan set alone, so with four weeks Plan gets five entries and the other two sets get
        // four. An empty list adds no entries at all.
        if(listgraf.size()>0){
            for (int i = 1; i < 6; i++) {
                if(i-1<listgraf.size()) {
                    yVal1.add(new BarEntry(i, listgraf.get(i - 1).getPlanamt().intValue()));
                    yVal2.add(new BarEntry(i, listgraf.get(i - 1).getNetsale().intValue()));
                    yVal3.add(new BarEntry(i, listgraf.get(i - 1).getCustcnt().intValue()));
                }else {
                    yVal1.add(new BarEntry(i, 0));
                }
            }
        }

        BarDataSet set1,set2,set3;
        // On later loads, the data sets at index 0, 1 and 2 are reused so their colors and labels
        // stay. Both the data object and the chart must be notified, or the chart keeps its old
        // bounds.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0 ) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) barChart.getData().getDataSetByIndex(2);
            set1.setValues(yVal1);
            set2.setValues(yVal2);
            set3.setValues(yVal3);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        }
        else{
            // First load creates the sets in the order Plan, Netsale, QTY, which the index lookups
            // above depend on.
            set1 = new BarDataSet(yVal1, "Plan");
            set1.setColor(Color.rgb(104, 241, 175));
            set2 = new BarDataSet(yVal2, "Netsale");
            set2.setColor(Color.rgb(164, 228, 251));
            set3 = new BarDataSet(yVal3, "QTY");
            set3.setColor(Color.RED);


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);

            BarData data = new BarData(dataSets);
            barChart.setData(data);
        }

        // The bar width must be set before grouping, because groupBars spaces the bars using the
        // current width.
        barChart.getBarData().setBarWidth(0.306f);
        barChart.getXAxis().setAxisMinValue(1);

        // Groups start at x = 1 with 0.04 between groups and 0.02 between bars. Each group of
        // three spans (0.306 + 0.02) × 3 + 0.04 = 1.018 x units.
        barChart.groupBars(1, 0.04f, 0.02f);
        barChart.invalidate();

    }
}
