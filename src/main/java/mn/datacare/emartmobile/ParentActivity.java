/*
 * Base activity that owns one WaitingDialog and lets subclasses show it over themselves and
 * dismiss it around long work.
 */
package mn.datacare.emartmobile;

import android.support.v7.app.AppCompatActivity;

import mn.datacare.emartmobile.Utils.WaitingDialog;

public class ParentActivity extends AppCompatActivity {

    private WaitingDialog waitingDialog = new WaitingDialog();

    public void showDialog() {
        waitingDialog.showDialog(this);
    }

    public void dissmisDialog() {
        waitingDialog.dismissDialog();
    }
}
