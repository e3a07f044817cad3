/*
 * Shows a weekly stock report for the store in GeneralUtils.storeId as a list of department rows
 * plus a grouped bar chart of net sale against stock amount per week. onCreate configures the
 * chart axes and a horizontal date strip, and long-pressing a date runs Reload. Reload formats the
 * selected date, sends the report request through the application's API, and on success fills the
 * list adapter. It then either replaces the values of the two datasets already on the chart or
 * builds both datasets anew. It then groups the bars so that each week occupies one x unit
 * starting at 1980.
 */
package mn.datacare.emartmobile;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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

import mn.datacare.emartmobile.Adapters.ReportStockAdapter;
import mn.datacare.emartmobile.Models.M_Report_Stock;
import mn.datacare.emartmobile.Models.M_Report_Stock_value;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Report_stock extends AppCompatActivity {


    /**
     * Date strip built in onCreate; Reload reads its selected date each time it runs.
     */
    HorizontalCalendar calendar;
    ListView listView;
    BarChart barChart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_stock);

        barChart = (BarChart) findViewById(R.id.chartStock);
        listView = (ListView) findViewById(R.id.lvStock);

        // Lets the user scroll the chart horizontally when it is zoomed in.
        barChart.enableScroll();

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        Description description= barChart.getDescription();
        // Places the description text at pixel coordinates 300,80 inside the chart view, not
        // relative to the data.
        description.setPosition(300f,80f);
        // Only the labels are hidden; the left axis itself stays and is styled again in Reload.
        barChart.getAxisLeft().setDrawLabels(false);
        barChart.getDescription().setText("Last 4 week report");

        // The strip starts on today's date.
        Date selectedDate = new Date();

        // Seven dates are visible at once; selected and unselected text colours are black and
        // white on a green selection.
        calendar = new HorizontalCalendar.Builder(this, R.id.cvRepStk)
                .datesNumberOnScreen(7)
                .dayNameFormat("EEE")
                .dayNumberFormat("dd")
                .monthFormat("MMM")
                .showDayName(true)
                .showMonthName(true)
                .textColor(Color.BLACK, Color.WHITE)
                .selectedDateBackground(Color.GREEN)
                .selectorColor(Color.GREEN)
                .defaultSelectedDate(selectedDate)
                .build();

        calendar.setCalendarListener(new HorizontalCalendarListener() {
            // A plain tap only moves the selection; it loads nothing.
            @Override
            public void onDateSelected(Date date, int position) {

            }

            @Override
            public boolean onDateLongClicked(Date date, int position) {
                // A long press loads the report for the pressed date, and returning true consumes
                // the event.
                Reload();
                return true;
            }
        });

    }

    /**
     * Formats the selected date, clears the chart and enqueues the request, so the chart stays
     * empty until the callback redraws it; all chart and list work below runs in the Retrofit
     * callback.
     */
    private void Reload() {
        // Eight digits, year then month then day, as the request's date parameter.
        String d = new SimpleDateFormat("yyyyMMdd").format(calendar.getSelectedDate());
        barChart.clear();
        ((EmartApplication) this.getApplication()).getAPI().getReportStock(GeneralUtils.storeId, d ).enqueue(new Callback<M_Report_Stock>() {
            @Override
            public void onResponse(Call<M_Report_Stock> call, Response<M_Report_Stock> response) {
                // A non-2xx response skips all of this and shows the HTTP message at the else
                // branch.
                if (response.isSuccessful()) {

                    // Any exception while reading the body or building the chart is caught and its
                    // message shown as a toast.
                    try {
                        // When the body reports failure nothing is drawn, so the chart stays
                        // cleared.
                        if (response.body().getSuccess()) {
                            barChart.animateY(5000);
                            M_Report_Stock_value item = response.body().getValue();

                            listView.setAdapter(new ReportStockAdapter(Report_stock.this, item.getSTOCKREPORTDEPT()));

                        // One slot longer than the week list, and the extra slot stays empty; with
                        // 4 weeks the array has 5 entries, indices 0 to 3 named and index 4 blank.
                        final String[] labels = new String[item.getSTOCKREPORTGRAPH().size() +1];

                        for(int i = 0; i< item.getSTOCKREPORTGRAPH().size(); i++){

                            // A week number of 12 becomes "12th week".
                            labels[i] = String.valueOf(item.getSTOCKREPORTGRAPH().get(i).getWeeknum()) + "th week";

                        }

                        labels[item.getSTOCKREPORTGRAPH().size()] = "";

                            XAxis xAxis = barChart.getXAxis();
                            // Granularity 1 allows at most one label per whole x unit, and
                            // centring puts each label under the middle of its group.
                            xAxis.setGranularity(1f);
                            xAxis.setCenterAxisLabels(true);

                            // Bar x positions start at 1980, so a value is shifted back by 1980 to
                            // index the labels. Positions outside 1980–1985 or past the label
                            // array get an empty string.
                            xAxis.setValueFormatter(new IAxisValueFormatter() {

                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {

                                    // Truncates the axis position, so 1982 and 1982.7 both map to
                                    // labels[2].
                                    int val = (int) value;
                                    String text = "";
                                    if (val < 1986 && val >=1980 && val - 1980 < labels.length)
                                        text = labels[val - 1980];

                                    return text;
                                }


                            });

                        YAxis axis = barChart.getAxisLeft();
                        axis.setDrawGridLines(false);
                        // Leaves 30 percent headroom above the tallest bar, and the axis never
                        // starts below zero.
                        axis.setSpaceTop(30);
                        axis.setAxisMinValue(0f);

                        barChart.getAxisRight().setEnabled(false);

                        List<BarEntry> yValueSale = new ArrayList<>();
                        List<BarEntry> yValueStock = new ArrayList<>();


                        // An empty week list leaves both entry lists empty.
                        if (item.getSTOCKREPORTGRAPH().size() > 0) {
                            // Always six x slots, 1980 to 1985; sale gets an entry for each slot,
                            // zero-padded, while stock gets one entry only per real week, so 4
                            // weeks give 6 sale entries and 4 stock entries.
                            for (int i = 1980; i < 1986; i++) {

                                if (i - 1980 < item.getSTOCKREPORTGRAPH().size()) {
                                    yValueSale.add(new BarEntry(i, item.getSTOCKREPORTGRAPH().get(i - 1980).getNetsale()));
                                    yValueStock.add(new BarEntry(i, item.getSTOCKREPORTGRAPH().get(i - 1980).getStkamt()));
                                } else {
                                    yValueSale.add(new BarEntry(i, 0));
                                }
                            }
                        }

                            // This branch casts dataset 0 and 1 to BarDataSet, matching the sale
                            // and stock sets the else branch creates in that order.
                            if (barChart.getData() != null &&
                                    barChart.getData().getDataSetCount() > 0) {

                                BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                                BarDataSet set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);

                                set1.setValues(yValueSale);
                                set2.setValues(yValueStock);

                                // Both notifications are needed so the data recomputes its min and
                                // max and the chart recomputes its axes.
                                barChart.getData().notifyDataChanged();
                                barChart.notifyDataSetChanged();

                            } else {
                                // create 2 datasets
                                BarDataSet set1 = new BarDataSet(yValueSale, "Sale");
                                set1.setColor(Color.rgb(104, 241, 175));

                                BarDataSet set2 = new BarDataSet(yValueStock, "Stock");
                                set2.setColor(Color.rgb(164, 228, 251));


                                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                                dataSets.add(set1);
                                dataSets.add(set2);

                                BarData data = new BarData(dataSets);
                                barChart.setData(data);
                            }

                            float groupSpace = 0.04f;
                            float barSpace = 0.02f; // x2 dataset
                            float barWidth = 0.46f; // x2 dataset
                            // (0.46 + 0.02) * 2 + 0.04 = 1.00 -> interval per "group"

                            int startYear = 1980;

                            // Bar width must be set before groupBars, which lays bars out using
                            // that width.
                            barChart.getBarData().setBarWidth(barWidth);

                            // restrict the x-axis range
                            barChart.getXAxis().setAxisMinValue(startYear);

                            // Groups start at x 1980 and each spans exactly 1.0, so group k covers
                            // 1980+k up to 1981+k, which is the range the label formatter maps
                            // back to labels[k].
                            barChart.groupBars(startYear, groupSpace, barSpace);
                            barChart.invalidate();

                        }
                    } catch (Exception e){
                        // Shows the caught exception's message as a toast.
                        Toast.makeText(Report_stock.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Report_stock.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<M_Report_Stock> call, Throwable t) {
                // Network or conversion failures show the throwable's message as a toast.
                Toast.makeText(Report_stock.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
