/*
 * Builds the main menu screen from two asynchronous API calls, one for the menus the user may open
 * and one for recently used ones, each keyed by GeneralUtils.userId. Each menu id becomes a model
 * holding an icon, a label and a launch Intent. Menus are split by id prefix into four lists kept
 * as statics in GeneralUtils. The bottom navigation then swaps which of those lists the main grid
 * shows, so it relies on GenerateMenu having filled them. Back and logout both lead to Login, and
 * the static MenuClick reports a menu use to the server.
 */
package mn.datacare.emartmobile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import mn.datacare.emartmobile.Activity.AddSkuNote;
import mn.datacare.emartmobile.Activity.InventoryHistoryActivity;
import mn.datacare.emartmobile.Adapters.MainMenuAdapter;
import mn.datacare.emartmobile.Models.Menus;
import mn.datacare.emartmobile.Models.MenusValue;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainMenu extends AppCompatActivity {
    /**
     * mainMenuAdapter backs gvMain and is replaced on every tab switch; recentMenuAdapter backs
     * gvRecent and is replaced each time the recent list is reloaded.
     */
    MainMenuAdapter mainMenuAdapter,recentMenuAdapter;
    GridView gvMain,gvRecent;

    /**
     * Maps each bottom-navigation item to a title and one of the four category lists built by
     * GenerateMenu.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_inventory:
                    setTitle(R.string.title_main_inventory);
                    SelectMenu(GeneralUtils.invMenusList);
                    return true;
                case R.id.navigation_stock:
                    setTitle(R.string.title_main_stock);
                    SelectMenu(GeneralUtils.stkMenusList);
                    return true;
                case R.id.navigation_check:
                    setTitle(R.string.title_main_check);
                    SelectMenu(GeneralUtils.chkMenusList);
                    return true;
                case R.id.navigation_additional:
                    setTitle(R.string.title_main_add);
                    SelectMenu(GeneralUtils.addMenusList);
                    return true;
            }
            // Returning false for an unknown item tells BottomNavigationView not to show it as
            // selected.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // Matches GenerateMenu, which puts the inventory list in the main grid first.
        setTitle(R.string.title_main_inventory);

        // Both grids must be found before the requests below, because their callbacks bind
        // adapters to gvMain and gvRecent.
        gvMain = findViewById(R.id.gvMenu);
        gvRecent = findViewById(R.id.gvRecent);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The two requests run in parallel, and each callback fills its grid when it arrives, so
        // the grids may appear in either order.
        GetMenus();
        GetRecent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {
            Intent intent = new Intent(this,Login.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both buttons share this listener. Only the positive button leads to Login; the negative
        // button just dismisses the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Yes button clicked
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // getBaseContext is used because inside the anonymous listener "this" refers
                    // to the listener, not the activity.
                    Intent intent = new Intent(getBaseContext(),Login.class);
                    startActivity(intent);
                }
            }
        };
        // AlertDialog is cancelable by default, so the back key or a tap outside also dismisses it
        // without opening Login.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Програмаас гарах уу?").
                setPositiveButton("Тийм", dialogClickListener).
                setNegativeButton("Үгүй", dialogClickListener).show();
    }

    /**
     * Loads the recent menu ids, rebuilds GeneralUtils.recentMenusList through AddMenuItem and
     * binds it to gvRecent. Ids AddMenuItem does not recognise add nothing, so the grid can hold
     * fewer items than the server returned. When the body's success flag is false, nothing is
     * changed or shown.
     */
    private void GetRecent() {
        // The try only covers building and enqueuing the call; the callbacks run later and are
        // outside it.
        try{
            ((EmartApplication)getApplication()).getAPI().getRecentMenus(GeneralUtils.userId).enqueue(new Callback<Menus>() {
                @Override
                public void onResponse(Call<Menus> call, Response<Menus> response) {
                    // isSuccessful means an HTTP 2xx code; any other code shows the HTTP status
                    // message as a warning.
                    if (response.isSuccessful()) {
                        if(response.body().getSuccess()){
                            ArrayList<MenusValue> values = response.body().getValue();
                            // A new list is created on every load so repeated calls do not pile up
                            // duplicates.
                            GeneralUtils.recentMenusList = new ArrayList<>();
                            for (int i = 0; i < values.size(); i++) {
                                AddMenuItem(values.get(i).getMenuid(), GeneralUtils.recentMenusList);
                            }
                            recentMenuAdapter = new MainMenuAdapter(getApplicationContext(), GeneralUtils.recentMenusList);
                            gvRecent.setAdapter(recentMenuAdapter);
                        }
                    } else {
                        GeneralUtils.showPopup(MainMenu.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<Menus> call, Throwable t) {
                    // onFailure covers network errors and failures in building the request or
                    // reading the response.
                    GeneralUtils.showPopup(MainMenu.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(MainMenu.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    /**
     * Loads the full menu list for the user, stores it as GeneralUtils.menusList and hands it to
     * GenerateMenu. A body with success false shows the server's own message, while an HTTP error
     * shows the status message.
     */
    private void GetMenus() {
        try{
            ((EmartApplication)getApplication()).getAPI().getMenus(GeneralUtils.userId).enqueue(new Callback<Menus>() {
                @Override
                public void onResponse(Call<Menus> call, Response<Menus> response) {
                    if (response.isSuccessful()) {
                        if(response.body().getSuccess()){
                            GeneralUtils.menusList = response.body().getValue();
                            GenerateMenu();
                        } else {
                            GeneralUtils.showPopup(MainMenu.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                        }
                    } else {
                        GeneralUtils.showPopup(MainMenu.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<Menus> call, Throwable t) {
                    GeneralUtils.showPopup(MainMenu.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(MainMenu.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    /**
     * Rebuilds the four category lists from GeneralUtils.menusList, choosing a list by the first
     * three characters of each menu id. For example, "STK03" has prefix "STK", so it goes to
     * stkMenusList, where AddMenuItem turns it into a StkSkuList entry. Ids with any other prefix
     * are skipped. Once built, the main grid shows the inventory list.
     */
    private void GenerateMenu(){
        GeneralUtils.invMenusList = new ArrayList<>();
        GeneralUtils.stkMenusList = new ArrayList<>();
        GeneralUtils.chkMenusList = new ArrayList<>();
        GeneralUtils.addMenusList = new ArrayList<>();
        for (int i=0; i<GeneralUtils.menusList.size(); i++ ) {
            switch (GeneralUtils.menusList.get(i).getMenuid().substring(0,3)) {
                case "MST":
                    AddMenuItem(GeneralUtils.menusList.get(i).getMenuid(), GeneralUtils.invMenusList);
                    break;
                case "STK":
                    AddMenuItem(GeneralUtils.menusList.get(i).getMenuid(), GeneralUtils.stkMenusList);
                    break;
                // "RPT" reports go to the list shown by the check tab, and "MST" ids go to the
                // inventory tab.
                case "RPT":
                    AddMenuItem(GeneralUtils.menusList.get(i).getMenuid(), GeneralUtils.chkMenusList);
                    break;
                case "ADD":
                    AddMenuItem(GeneralUtils.menusList.get(i).getMenuid(), GeneralUtils.addMenusList);
                    break;
                default:
                    break;
            }
        }
        SelectMenu(GeneralUtils.invMenusList);
    }

    private void SelectMenu(ArrayList<mn.datacare.emartmobile.Models.MainMenu> menusList) {
        // A fresh adapter is created for the passed list instead of updating the previous one.
        mainMenuAdapter = new MainMenuAdapter(getApplicationContext(), menusList);
        gvMain.setAdapter(mainMenuAdapter);
    }

    /**
     * Turns a known menu id into a model with a group code ("01" for MST, "02" for STK, "03" for
     * RPT, "04" for ADD), the id, a fixed label, an icon and an Intent for its screen, and appends
     * it to menusList. An unknown id adds nothing. FLAG_ACTIVITY_NEW_TASK lets the Intent be
     * started from a non-Activity context, such as the application context the adapters receive.
     */
    private void AddMenuItem(String menuid, ArrayList<mn.datacare.emartmobile.Models.MainMenu> menusList) {
        Intent iNext;
        // The icon drawable is named after the lowercase menu id
        int icon = getResources().getIdentifier(menuid.toLowerCase(), "drawable", getApplicationContext().getPackageName());
        // The String switch compares with equals and is case-sensitive, so only the exact
        // upper-case ids match.
        switch (menuid) {
            case "ADD01":
                iNext = new Intent(this, AddSkuNote.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("04", menuid, "Бараа тэмдэглэх", icon, iNext));
                break;
            case "ADD02":
                iNext = new Intent(this, NewsBoard.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("04", menuid, "Мэдээллийн самбар", icon, iNext));
                break;
            case "ADD03":
                iNext = new Intent(this, FeedBack.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("04", menuid, "Санал хүсэлт", icon, iNext));
                break;
            case "MST01":
                iNext = new Intent(this, SkuInfo.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("01", menuid, "Барааны мэдээлэл", icon, iNext));
                break;
            case "MST02":
                iNext = new Intent(this, PriceList.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("01", menuid, "Үнийн өөрчлөлт", icon, iNext));
                break;
            case "MST03":
                iNext = new Intent(this, InventoryHistoryActivity.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("01", menuid, "Барааны түүх", icon, iNext));
                break;
            case "MST04":
                iNext = new Intent(this, PopList.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("01", menuid, "Барааны шошго", icon, iNext));
                break;
            case "STK01":
                iNext = new Intent(this, StockInfo.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("02", menuid, "Нөөцийн мэдээлэл", icon, iNext));
                break;
            case "STK02":
                iNext = new Intent(this, StockSubInfo.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("02", menuid, "Нөөц /Дэд бүлгээр/", icon, iNext));
                break;
            case "STK03":
                iNext = new Intent(this, StkSkuList.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("02", menuid, "Барааны жагсаалт", icon, iNext));
                break;
            case "STK04":
                iNext = new Intent(this, StockAdjustment.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("02", menuid, "Нөөцийн засалт", icon, iNext));
                break;
            case "STK05":
                iNext = new Intent(this, BuyingReturn.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("02", menuid, "Татан авалтын буцаалт", icon, iNext));
                break;
            case "STK06":
                iNext = new Intent(this, StoreOrder.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("02", menuid, "Дэлгүүрийн захиалга", icon, iNext));
                break;
            case "RPT01":
                iNext = new Intent(this, Report_realtime.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("03", menuid, "Цагийн борлуулалт", icon, iNext));
                break;
            case "RPT02":
                iNext = new Intent(this, OnOrder.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("03", menuid, "Замд яваа бараа", icon, iNext));
                break;
            case "RPT03":
                iNext = new Intent(this, NoSaleList.class);
                iNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menusList.add(new mn.datacare.emartmobile.Models.MainMenu("03", menuid, "Борлуулалтгүй бараа", icon, iNext));
                break;
        }
    }

    /**
     * Tells the server that the user opened menuid. The cast requires context to be the
     * EmartApplication instance. Successful responses are ignored; only HTTP errors and failures
     * appear, as short toasts.
     */
    public static void MenuClick(Context context, String menuid) {
        ((EmartApplication)context).getAPI().menuClick(GeneralUtils.userId, menuid).enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
            @Override
            public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, Response<mn.datacare.emartmobile.Models.Response> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
