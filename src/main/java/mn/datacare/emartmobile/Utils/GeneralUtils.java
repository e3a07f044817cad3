/*
 * Process-wide static state plus small helpers. Session values and menu lists live in public
 * static fields, and the category lists are lazily filled caches that CategoryDialog reads and
 * writes. The remaining methods format numbers and dates, hide the keyboard, set up a back button,
 * decode Base64 images and show popups through PopupDialog. Nothing here is synchronised, so the
 * fields are only as consistent as their callers keep them.
 */
package mn.datacare.emartmobile.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mn.datacare.emartmobile.Models.Category_value;
import mn.datacare.emartmobile.Models.MainMenu;
import mn.datacare.emartmobile.Models.MenusValue;
import mn.datacare.emartmobile.Models.Syscodmst_value;
import mn.datacare.emartmobile.R;

public class GeneralUtils {

    // Push notification token
    public static String notif_token;

    // Access token
    public static String access_token;
    /**
     * Both ids are reset to empty strings by logOut.
     */
    public static String userId;
    public static String storeId;

    // Дэлгэцийн өргөн
    public static int appWidth;

    /**
     * logOut uses a non-null menusList as its sign that a session is loaded.
     */
    public static ArrayList<MenusValue> menusList = null;
    public static ArrayList<MainMenu> invMenusList = null;
    public static ArrayList<MainMenu> stkMenusList = null;
    public static ArrayList<MainMenu> chkMenusList = null;
    public static ArrayList<MainMenu> addMenusList = null;
    public static ArrayList<MainMenu> recentMenusList;

    // Агуулахын категориуд
    public static ArrayList<Category_value> divList = null;
    /**
     * Like divList, each of these stays null until CategoryDialog's first successful fetch of its
     * kind. After that, a non-empty list is reused instead of calling the API again.
     */
    public static ArrayList<Category_value> departList = null;
    public static ArrayList<Category_value> subcatList = null;
    public static ArrayList<Category_value> contractList = null;
    public static ArrayList<Category_value> brandList = null;
    public static ArrayList<Category_value> paperList = null;
    public static ArrayList<Category_value> popCatList = null;
    public static ArrayList<Category_value> weekList = null;
    public static ArrayList<Syscodmst_value> reasonStkAdj = null;

    //Popup
    public static void showPopup(Context ctx, String title, String msg) {
        // A new PopupDialog is created on each call, so popups stack if several are shown.
        PopupDialog pd = new PopupDialog();
        pd.showDialog(ctx, title, msg);
    }

    //Keyboard нуух
    public static void hideKeyboard(Context ctx) {
        // ctx must be an Activity or the cast throws. When no view has focus, nothing happens.
        Activity activity = (Activity) ctx;
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) ctx.getSystemService(
                    Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }
    }

    //Toolbar ын буцах товч
    public static void addBackButton(AppCompatActivity act) {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays. The
        // activity must have a support action bar, or the following calls fail.
        act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        act.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        act.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        act.getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    // Огноог хөрвүүлэх
    public static String convertDate(String s){
        // Joins the first three dash-separated parts, turning "yyyy-MM-dd" into "yyyyMMdd". Fewer
        // than three parts throws; extra parts are dropped.
        String[] arr = s.split("-");
        String temp = arr[0] + arr[1] + arr[2];
        return temp;
    }

    // Тоог formatlax
    public static String currencyFormat(BigDecimal cost) {
        if (cost == null) {
            return null;
        } else {
            // Uses grouping and up to two decimals, with trailing zeros dropped. In a locale with
            // comma grouping, 1234567.5 becomes "1,234,567.5".
            DecimalFormat formatter = new DecimalFormat("#,###.##");
            return formatter.format(cost);
        }
    }

    // Тоог хоёр оронтой бутархайгаар харуулах
    public static String numberFormatter(Double num){
        if(num == null){
            return null;
        }else{
            // Always prints two decimals, so 0.5 gives "0.50" and 3.14159 gives "3.14".
            DecimalFormat formatter = new DecimalFormat("#0.00");
            return formatter.format(num);
        }
    }

    // Тооны таслал
    public static String numberIntFormatter(int num) {
        // Zero yields null rather than "0". Other values use US grouping regardless of the device
        // locale, so 1234567 gives "1,234,567".
        if (num == 0) {
            return null;
        } else {
            return NumberFormat.getNumberInstance(Locale.US).format(num);
        }
    }

    // Одоогийн огноо
    public static String getToday() {
        Date today = Calendar.getInstance().getTime();
        // Uses the device's default time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String reportDate = dateFormat.format(today);
        return reportDate;
    }

    //Logout
    public static void logOut() {
        // Clears the menu lists in place, so any holder of the same references sees them empty.
        // Category caches and tokens are left as they are.
        if (menusList != null) {
            GeneralUtils.userId = "";
            GeneralUtils.storeId = "";
            menusList.clear();
            invMenusList.clear();
            stkMenusList.clear();
            chkMenusList.clear();
            addMenusList.clear();
            recentMenusList.clear();
        }
    }

    // Base64-г Bitmap форматруу хөрвүүлэх
    public static Bitmap ConvertImage(String image) {
        // Invalid Base64 throws IllegalArgumentException. Bytes that are not a decodable image
        // make BitmapFactory return null.
        byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }
}
