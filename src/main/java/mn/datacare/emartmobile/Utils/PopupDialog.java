/*
 * Builds and shows a modal message dialog from the dialog_popup layout. Network-related messages
 * are rewritten into fixed texts before display. The icon and button colour are then picked by
 * exact match on the final title: success, error, or warning as the fallback.
 */
package mn.datacare.emartmobile.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mn.datacare.emartmobile.R;

public class PopupDialog {
    public void showDialog(Context ctx, String title, String msg) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close it; only its button does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
        ImageView img = (ImageView) dialog.findViewById(R.id.imgStatus);
        Button btn = (Button) dialog.findViewById(R.id.btn_dialog);

        String mess = "";
        // The lowercased copy is used only for matching. The displayed text stays msg unless one
        // of the rules below replaces it.
        if (!TextUtils.isEmpty(msg)) {
            mess = msg.toLowerCase();
        } else {
            mess = "Алдаа гарлаа";
        }

        // Өөр өөр мессаж харуулах
        if (mess.contains("failed to connect to")) {
            msg = "Сүлжээний холболтоо шалгаад дахин оролдоно уу...";
        } else if (mess.contains("timeout") || mess.contains("timed")) {
            msg = "Дахин оролдоно уу...";
            title = "Анхаар";
        }

        text.setText(title);
        txtMsg.setText(msg);
        // Exact string comparison: any other title gets the warning icon and an orange button.
        if (title.equals("Амжилттай")) {
            img.setImageResource(R.drawable.pop_success);
            btn.setBackgroundColor(ContextCompat.getColor(ctx.getApplicationContext(), R.color.colorGreen));
        } else if (title.equals("Алдаа")) {
            img.setImageResource(R.drawable.pop_error);
            btn.setBackgroundColor(ContextCompat.getColor(ctx.getApplicationContext(), R.color.colorRed));
        } else {
            img.setImageResource(R.drawable.pop_warning);
            btn.setBackgroundColor(ContextCompat.getColor(ctx.getApplicationContext(), R.color.colorOrange));
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
