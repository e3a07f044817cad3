/*
 * Checks the main menu for two users. open signs in, builds MainMenu and waits for both grids to
 * have adapters. ids joins the menu ids of a grid's items with commas, and tab selects a
 * bottom-navigation item and reports the title with the menu grid's ids. The tests cover how each
 * user's menus split over four tabs, the recent grid, a tap on a menu cell, and logout and back
 * navigation.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


public class MainMenuTest extends AppRun {

    /** Signs in through the stand-in with the app's API and opens the main menu with both grids filled. */
    private static MainMenu open(String user, String pwd) throws Exception {
        signIn(user, pwd, null);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // The two grids are filled separately, so the condition waits for both adapters.
        await(() -> grid(menu, R.id.gvMenu).getAdapter() != null && grid(menu, R.id.gvRecent).getAdapter() != null);
        return menu;
    }

    private static GridView grid(MainMenu menu, int id) {
        return menu.findViewById(id);
    }

    private static String ids(MainMenu menu, int id) {
        List<String> ids = new ArrayList<>();
        ListAdapter a = grid(menu, id).getAdapter();
        // The items are cast to the model class Models.MainMenu, which is written fully qualified
        // because its simple name clashes with the MainMenu activity.
        for (int i = 0; i < a.getCount(); i++) ids.add(((mn.datacare.emartmobile.Models.MainMenu) a.getItem(i)).getMenuid());
        return String.join(",", ids);
    }

    private static String tab(MainMenu menu, int item) {
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(item);
        // The title is read after the selection, giving "title:ids", for example
        // "Нөөц:STK01,STK02"; a tab with no items leaves nothing after the colon.
        return menu.getTitle() + ":" + ids(menu, R.id.gvMenu);
    }

    @Test
    public void menusSplitIntoFourTabs() throws Exception {
        MainMenu menu = open("10001", "1234");
        assertEquals("MST01,MST02,MST03,MST04", ids(menu, R.id.gvMenu));
        assertEquals("Нөөц:STK01,STK02,STK03,STK04,STK05,STK06", tab(menu, R.id.navigation_stock));
        assertEquals("Тайлан:RPT01,RPT02,RPT03", tab(menu, R.id.navigation_check));
        assertEquals("Нэмэлт:ADD01,ADD02,ADD03", tab(menu, R.id.navigation_additional));
        assertEquals("Бараа:MST01,MST02,MST03,MST04", tab(menu, R.id.navigation_inventory));

        // Signing in as user 10003 rebuilds the menu; that user gets only MST01 in the first grid
        // and empty stock and report tabs.
        menu = open("10003", "0000");
        assertEquals("MST01", ids(menu, R.id.gvMenu));
        assertEquals("Нөөц:", tab(menu, R.id.navigation_stock));
        assertEquals("Тайлан:", tab(menu, R.id.navigation_check));
        assertEquals("Нэмэлт:ADD02,ADD03", tab(menu, R.id.navigation_additional));
    }

    @Test
    public void recentGridAndTapOpensAndReports() throws Exception {
        MainMenu menu = open("10001", "1234");
        assertEquals("STK04,MST01", ids(menu, R.id.gvRecent));
        GridView main = grid(menu, R.id.gvMenu);
        // Child 2 is the third laid-out cell, MST03 in the order asserted above, and tapping it
        // starts the inventory history activity.
        main.getChildAt(2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mn.datacare.emartmobile.Activity.InventoryHistoryActivity.class.getName(), next.getComponent().getClassName());
        // The tap should also put MST03 first in the first user's "recent" array in the server
        // data.
        await(() -> server.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("recent").get(0).getAsString().equals("MST03"));
    }

    @Test
    public void logoutAndBackOpenLogin() throws Exception {
        MainMenu menu = open("10001", "1234");
        // The logout action alone starts Login.
        shadowOf(menu).clickMenuItem(R.id.action_logout);
        assertEquals(Login.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.onBackPressed();
        // A back press opens a confirmation dialog whose positive button reads "Тийм".
        Button yes = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Тийм", yes.getText().toString());
        yes.performClick();
        // Idling the main looper runs work posted by the click before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
