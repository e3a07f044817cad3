package mn.datacare.emartmobile.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Blocking progress dialog. A new dialog is made on each showDialog, so one instance can be
 * shown again after it was dismissed.
 */
public class WaitingDialog {

    private Context context;
    private ProgressDialog dialog;

    public void showDialog(Context ctx) {
        dismissDialog();
        context = ctx;
        dialog = new ProgressDialog(ctx);
        dialog.setMessage("Түр хүлээнэ үү...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismissDialog() {
        // A destroyed activity has already taken its window, and the dialog, with it.
        if (dialog != null && dialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
