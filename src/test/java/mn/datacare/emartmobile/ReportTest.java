/*
 * Exercises the report screens after `signIn()`: the realtime drill-down, on-order, no-sale, sale
 * and stock reports. Each test builds its activity with Robolectric. It then uses `await` to wait
 * until a list adapter or chart data is set before it reads rows, because the answers arrive after
 * the activity is built. The helpers `shows`, `orders` and `noSale` hold the row checks that the
 * tests repeat. Expected codes, names and amounts are the ones the server answers with for store
 * data seen through these screens.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;

import mn.datacare.emartmobile.Models.M_Report_Sale_value;
import mn.datacare.emartmobile.Models.M_SALEREPORTDIV;
import mn.datacare.emartmobile.Models.M_STOCKREPORTDEPT;
import mn.datacare.emartmobile.Models.No_sale_value;
import mn.datacare.emartmobile.Models.On_order_value;
import mn.datacare.emartmobile.Models.Report_Realtime_list;

public class ReportTest extends AppRun {

    /**
     * Casts the item to `Report_Realtime_list`, so it only works on lists whose adapter holds that
     * model; the row's catcode carries code and name together, for example "10 Хүнс".
     */
    private static String row(ListView lv, int i) {
        return ((Report_Realtime_list) lv.getItemAtPosition(i)).getCatcode();
    }

    /** Waits for the realtime answer, then checks the level, the parent named on top and the rows. */
    private static void shows(Report_realtime rt, String type, String name, String... rows) {
        // Only a non-null adapter is awaited, so this returns as soon as any adapter is set.
        await(() -> rt.lvMain.getAdapter() != null);
        assertEquals(type, rt.type);
        assertEquals(name, rt.txtName.getText().toString());
        // The count is compared exactly, so an extra or missing row fails even when the listed
        // rows match.
        assertEquals(rows.length, rt.lvMain.getCount());
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], row(rt.lvMain, i));
    }

    @Test
    public void realtimeDrillsDownAndBackUp() throws Exception {
        signIn();
        Report_realtime rt = Robolectric.buildActivity(Report_realtime.class).setup().get();
        shows(rt, "DIV", "Нийт", "10 Хүнс", "20 Ахуйн бараа", "30 Хувцас");
        // Net sale is shown with a thousands separator, so the total for the DIV level reads
        // "64,600".
        assertEquals("64,600", rt.txtNetsale.getText().toString());
        rt.lvMain.performItemClick(null, 0, 0);
        shows(rt, "DEP", "10 Хүнс", "11 Сүүн бүтээгдэхүүн", "12 Ундаа");
        rt.lvMain.performItemClick(null, 0, 0);
        shows(rt, "CAT", "11 Сүүн бүтээгдэхүүн", "111 Сүү", "112 Бяслаг");
        rt.lvMain.performItemClick(null, 0, 0);
        shows(rt, "SUB", "111 Сүү", "1111 Шингэн сүү", "1112 Тараг");
        rt.lvMain.performItemClick(null, 0, 0);
        shows(rt, "SKU", "1111 Шингэн сүү", "8650001000015 Сүү 1л", "8650001000022 Сүү 0.5л");
        assertEquals("40,000", rt.txtNetsale.getText().toString());
        // Clicking a row at SKU level leaves the level at SKU, so SKU is the bottom of the
        // drill-down.
        rt.lvMain.performItemClick(null, 0, 0);
        assertEquals("SKU", rt.type);
        shadowOf(rt).clickMenuItem(android.R.id.home);
        shows(rt, "SUB", "111 Сүү", "1111 Шингэн сүү", "1112 Тараг");
        shadowOf(rt).clickMenuItem(android.R.id.home);
        shows(rt, "CAT", "11 Сүүн бүтээгдэхүүн", "111 Сүү", "112 Бяслаг");
        shadowOf(rt).clickMenuItem(android.R.id.home);
        shows(rt, "DEP", "10 Хүнс", "11 Сүүн бүтээгдэхүүн", "12 Ундаа");
        shadowOf(rt).clickMenuItem(android.R.id.home);
        shows(rt, "DIV", "Нийт", "10 Хүнс", "20 Ахуйн бараа", "30 Хувцас");
        // At DIV level home has not yet closed the screen; only the next press finishes the
        // activity.
        assertTrue(!rt.isFinishing());
        shadowOf(rt).clickMenuItem(android.R.id.home);
        assertTrue(rt.isFinishing());
    }
    @Test
    public void realtimeDayArrowsAndChart() throws Exception {
        signIn();
        Report_realtime rt = Robolectric.buildActivity(Report_realtime.class).setup().get();
        LocalDate today = LocalDate.now();
        await(() -> rt.barChart.getData() != null);
        BarDataSet set = (BarDataSet) rt.barChart.getData().getDataSetByIndex(0);
        // The chart holds 14 bars for today; entries 0 and 3 carry 10200 and 6000.
        assertEquals(14, set.getEntryCount());
        assertEquals(10200f, set.getEntryForIndex(0).getY(), 0);
        assertEquals(6000f, set.getEntryForIndex(3).getY(), 0);
        rt.lvMain.performItemClick(null, 0, 0);
        shows(rt, "DEP", "10 Хүнс", "11 Сүүн бүтээгдэхүүн", "12 Ундаа");
        // The left arrow moves the date back one day and returns the list to DIV level, even
        // though it was at DEP.
        rt.btnLeft.performClick();
        shows(rt, "DIV", "Нийт", "10 Хүнс", "20 Ахуйн бараа", "30 Хувцас");
        assertEquals(today.minusDays(1).toString(), rt.txtDate.getText().toString());
        await(() -> rt.barChart.getData() != null);
        set = (BarDataSet) rt.barChart.getData().getDataSetByIndex(0);
        assertEquals(9600f, set.getEntryForIndex(0).getY(), 0);
        int green = rt.getResources().getColor(R.color.colorGreen);
        // For the previous day each of the 14 bars uses the green color.
        for (int i = 0; i < 14; i++) assertEquals(green, set.getColor(i));
        // The first right press returns to today and the second to tomorrow; both presses keep the
        // DIV level.
        rt.btnRight.performClick();
        shows(rt, "DIV", "Нийт", "10 Хүнс", "20 Ахуйн бараа", "30 Хувцас");
        rt.btnRight.performClick();
        shows(rt, "DIV", "Нийт", "10 Хүнс", "20 Ахуйн бараа", "30 Хувцас");
        assertEquals(today.plusDays(1).toString(), rt.txtDate.getText().toString());
        await(() -> rt.barChart.getData() != null);
        set = (BarDataSet) rt.barChart.getData().getDataSetByIndex(0);
        // Tomorrow's first bar is zero and drawn in blue, unlike the green bars of the past day.
        assertEquals(0f, set.getEntryForIndex(0).getY(), 0);
        assertEquals(rt.getResources().getColor(R.color.colorBlue), set.getColor(0));
    }
    /** Searches and checks the SKUs listed, then the totals row after them. */
    private static void orders(OnOrder o, String... skus) {
        // Searches with whatever filters are set, then expects the given SKUs in order followed by
        // one totals row. The totals row has a null ETA and the SKU count as its skucd. For
        // example, three SKUs give four rows, with "3" at position 3.
        o.imgSearch.performClick();
        await(() -> o.lvMain.getAdapter() != null);
        assertEquals(skus.length + 1, o.lvMain.getCount());
        for (int i = 0; i < skus.length; i++) assertEquals(skus[i], ((On_order_value) o.lvMain.getItemAtPosition(i)).getSkucd());
        On_order_value total = (On_order_value) o.lvMain.getItemAtPosition(skus.length);
        assertEquals(null, total.getEta());
        assertEquals(String.valueOf(skus.length), total.getSkucd());
    }

    @Test
    public void onOrderFiltersAndTotalsRow() throws Exception {
        signIn();
        OnOrder o = Robolectric.buildActivity(OnOrder.class).setup().get();
        // With no filter set, three SKUs are listed.
        orders(o, "8650001000015", "8650001000053", "8650001000077");
        On_order_value total = (On_order_value) o.lvMain.getItemAtPosition(3);
        // The totals row sums the listed rows: order quantity 84, buy quantity 54 and stock 180.
        assertEquals(84, total.getOrdeRQTY().intValue());
        assertEquals(54, total.getBuYQTY().intValue());
        assertEquals(180, total.getStk().intValue());
        // State spinner positions 2 and 3 each narrow the list to a single SKU; position 0 is set
        // back before the department filter is tried.
        o.spinState.setSelection(2);
        orders(o, "8650001000077");
        o.spinState.setSelection(3);
        orders(o, "8650001000053");
        o.spinState.setSelection(0);
        o.etDeptcd.performClick();
        // `pick` chooses code "12" from the DEP picker; the field then shows code and name.
        pick(o, "DEP", "12");
        assertEquals("12 Ундаа", o.etDeptcd.getText().toString());
        orders(o, "8650001000053", "8650001000077");
        // Each filter is cleared before the next is set, so every search here checks one filter
        // alone.
        o.imgClearDept.performClick();
        o.etContract.performClick();
        pick(o, "CTR", "100001");
        orders(o, "8650001000015");
        o.imgClearContract.performClick();
        o.etBarcode.setText("8650001000077");
        orders(o, "8650001000077");
        o.etBarcode.setText(null);
        o.etDate.performClick();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePicker` months count from 0, hence the -1 on the ISO month.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date field shows the ISO form, for example "2024-03-06", once the dialog's OK is
        // applied.
        await(() -> o.etDate.getText().toString().equals(tomorrow.toString()));
        // Tomorrow's date lists a SKU that today's search did not.
        orders(o, "8650001000039");
    }

    private static void noSale(NoSaleList n, String... skus) {
        // Waits for an adapter, then requires exactly the given SKUs in this order.
        await(() -> n.lvMain.getAdapter() != null);
        assertEquals(skus.length, n.lvMain.getCount());
        for (int i = 0; i < skus.length; i++) assertEquals(skus[i], ((No_sale_value) n.lvMain.getItemAtPosition(i)).getSkucd());
    }

    @Test
    public void noSaleByWeekAndDivision() throws Exception {
        signIn();
        NoSaleList n = Robolectric.buildActivity(NoSaleList.class).setup().get();
        // `mon` is the Monday of the current week, seven weeks back; `week` is its ISO week
        // number. For example, a Wednesday in ISO week 20 gives the Monday of week 13 and `week`
        // "13".
        LocalDate mon = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(7);
        String week = String.valueOf(mon.get(WeekFields.ISO.weekOfWeekBasedYear()));
        n.etWeek.performClick();
        pick(n, "WEEK", week);
        assertEquals(week, n.etWeek.getText().toString());
        // Picking a week fills the date text with Monday to Sunday as "MM/dd~MM/dd".
        assertEquals(mon.format(DateTimeFormatter.ofPattern("MM/dd")) + "~" + mon.plusDays(6).format(DateTimeFormatter.ofPattern("MM/dd")),
                n.txtDate.getText().toString());
        noSale(n, "8650001000015", "8650001000022", "8650001000039", "8650001000046", "8650001000053", "8650001000060",
                "8650001000077", "8650001000084");
        n.etDivcd.performClick();
        // Division 20 with a fresh search leaves one SKU.
        pick(n, "DIV", "20");
        n.imgSearch.performClick();
        noSale(n, "8650001000084");
    }

    @Test
    public void saleReportOnDateStrip() throws Exception {
        signIn();
        Report_Sale r = Robolectric.buildActivity(Report_Sale.class).setup().get();
        LocalDate day = LocalDate.now().minusDays(1);
        // Cells of the date strip are tagged with their ISO date; yesterday's cell is clicked and
        // then long-clicked before the report loads.
        View cell = r.findViewById(R.id.cvRepSale).findViewWithTag(day.toString());
        cell.performClick();
        cell.performLongClick();
        await(() -> r.listView.getAdapter() != null);
        // Reads the same report straight from the API for store "01", with the date in yyyyMMdd
        // form (for example "20240305"), so the screen can be compared with the raw answer.
        M_Report_Sale_value api = ((EmartApplication) r.getApplication()).getAPI()
                .getReportSale("01", day.format(DateTimeFormatter.BASIC_ISO_DATE)).execute().body().getValue();
        // Three division rows, the first being "10 Хүнс" with the API's net sale.
        assertEquals(3, r.listView.getCount());
        M_SALEREPORTDIV div = (M_SALEREPORTDIV) r.listView.getItemAtPosition(0);
        assertEquals("10 Хүнс", div.getDivcd());
        assertEquals(api.getSALEREPORTDIV().get(0).getNetsale(), div.getNetsale());
        BarData data = r.barChart.getData();
        // Three data sets. Set 0 holds 1365000 in each of the first five entries, set 1 the
        // graph's net sale and set 2 its customer count, index by index.
        assertEquals(3, data.getDataSetCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(1365000f, data.getDataSetByIndex(0).getEntryForIndex(i).getY(), 0);
            assertEquals(api.getSALEREPORTGRAPH().get(i).getNetsale(), data.getDataSetByIndex(1).getEntryForIndex(i).getY(), 0);
            assertEquals(api.getSALEREPORTGRAPH().get(i).getCustcnt(), data.getDataSetByIndex(2).getEntryForIndex(i).getY(), 0);
            // At each index, set 0's x lies left of set 1's.
            assertTrue(data.getDataSetByIndex(0).getEntryForIndex(i).getX() < data.getDataSetByIndex(1).getEntryForIndex(i).getX());
        }
        // The x-axis formatter turns position 5 into the report day's ISO week number followed by
        // "th week".
        assertEquals(day.get(WeekFields.ISO.weekOfWeekBasedYear()) + "th week", r.barChart.getXAxis().getValueFormatter().getFormattedValue(5, null));
    }

    @Test
    public void stockReportOnDateStrip() throws Exception {
        signIn();
        Report_stock r = Robolectric.buildActivity(Report_stock.class).setup().get();
        // Long-clicking today's cell on the stock date strip loads the report.
        r.findViewById(R.id.cvRepStk).findViewWithTag(LocalDate.now().toString()).performLongClick();
        await(() -> r.listView.getAdapter() != null);
        // Four department rows; the first is "11 Сүүн бүтээгдэхүүн" with stock amount 486500.
        assertEquals(4, r.listView.getCount());
        M_STOCKREPORTDEPT dept = (M_STOCKREPORTDEPT) r.listView.getItemAtPosition(0);
        assertEquals("11 Сүүн бүтээгдэхүүн", dept.getDeptcd());
        assertEquals(486500f, dept.getStkamt(), 0);
        BarData data = r.barChart.getData();
        // Data set 0 has six entries, the last being zero; data set 1 has four, the fourth at
        // 960500.
        assertEquals(6, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(4, data.getDataSetByIndex(1).getEntryCount());
        assertEquals(960500f, data.getDataSetByIndex(1).getEntryForIndex(3).getY(), 0);
        assertEquals(0f, data.getDataSetByIndex(0).getEntryForIndex(5).getY(), 0);
    }
}
