/*
 * Checks the `GeneralUtils` formatting helpers and the popup's icon and button color. It runs on
 * the plain Robolectric runner, with no sign-in or server.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import mn.datacare.emartmobile.Utils.GeneralUtils;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void formattersAndDate() {
        // The currency form keeps at most two decimals: 1234567.891 becomes "1,234,567.89", while
        // 1234.5 stays "1,234.5" without a padded zero.
        assertEquals("1,234,567.89", GeneralUtils.currencyFormat(new BigDecimal("1234567.891")));
        assertEquals("1,234.5", GeneralUtils.currencyFormat(new BigDecimal("1234.5")));
        assertNull(GeneralUtils.currencyFormat(null));
        // `numberFormatter` always prints two decimals: 3.0 gives "3.00" and 0.5 gives "0.50".
        assertEquals("3.00", GeneralUtils.numberFormatter(3.0));
        assertEquals("0.50", GeneralUtils.numberFormatter(0.5));
        assertNull(GeneralUtils.numberFormatter(null));
        assertEquals("1,234,567", GeneralUtils.numberIntFormatter(1234567));
        // Zero gives null rather than "0".
        assertNull(GeneralUtils.numberIntFormatter(0));
        // The dashes are dropped from an ISO date: "2024-03-05" becomes "20240305".
        assertEquals("20240305", GeneralUtils.convertDate("2024-03-05"));
    }

    @Test
    public void popupIconAndColorFollowTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The success title gets the success icon and green, the error title the error icon and
        // red. Another title, here the device-code one, gets the warning icon and orange.
        String[] titles = {activity.getString(R.string.text_success), activity.getString(R.string.text_error), "Утасны нууц код"};
        int[] icons = {R.drawable.pop_success, R.drawable.pop_error, R.drawable.pop_warning};
        int[] colors = {R.color.colorGreen, R.color.colorRed, R.color.colorOrange};
        for (int i = 0; i < titles.length; i++) {
            GeneralUtils.showPopup(activity, titles[i], "msg");
            Dialog popup = ShadowDialog.getLatestDialog();
            ImageView img = popup.findViewById(R.id.imgStatus);
            // The icon is matched by the resource it was created from. The button's background
            // must be a `ColorDrawable` for its color to be read.
            assertEquals(icons[i], shadowOf(img.getDrawable()).getCreatedFromResId());
            assertEquals(activity.getColor(colors[i]), ((ColorDrawable) popup.findViewById(R.id.btn_dialog).getBackground()).getColor());
        }
    }
}
