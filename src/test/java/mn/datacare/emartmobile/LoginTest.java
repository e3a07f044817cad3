/*
 * Signs in through the Login screen by entering a user id, moving focus to the password field and
 * waiting for the store spinner to show two entries. It picks the second entry, enters the
 * password and taps OK, then checks that MainMenu is started next and that GeneralUtils holds the
 * user id and store id "02".
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import mn.datacare.emartmobile.Utils.GeneralUtils;

public class LoginTest extends AppRun {

    @Test
    public void signInFillsSessionAndOpensMainMenu() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.userField.setText("10001");
        // Focus goes from the user field to the password field before the store spinner is
        // awaited.
        login.userField.requestFocus();
        login.passField.requestFocus();
        Spinner stores = login.findViewById(R.id.sp_store_spinner);
        await(() -> stores.getVisibility() == View.VISIBLE && stores.getCount() == 2);
        stores.setSelection(1);
        login.passField.setText("1234");
        login.btnOk.performClick();
        // A one-element array lets the lambda hand back the intent it found, since a local
        // captured by a lambda must be effectively final.
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(login)) != null);
        assertEquals(MainMenu.class.getName(), next[0].getComponent().getClassName());
        assertEquals("10001", GeneralUtils.userId);
        assertEquals("02", GeneralUtils.storeId);
    }
}
