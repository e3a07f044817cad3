/*
 * Shows a list of Sku_Note_Value items as rows with a checkbox, a name and a quantity, and writes
 * each tick straight back into its item. ArrayAdapter holds the items, and getView builds a fresh
 * row_sku_note row on every call and binds the item at that position. Ticks therefore live in the
 * model objects, not in the views.
 */
package mn.datacare.emartmobile.Adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import mn.datacare.emartmobile.Models.Sku_Note_Value;
import mn.datacare.emartmobile.R;

public class SkuNoteAdapter extends ArrayAdapter<Sku_Note_Value> {

    LayoutInflater inflater;
    ArrayList<Sku_Note_Value> items;

    AppCompatActivity activity;

    public SkuNoteAdapter(AppCompatActivity activity, ArrayList<Sku_Note_Value> items) {
        super(activity, R.layout.row_sku_note, items);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        final Sku_Note_Value item = getItem(position);

        final ViewHolder holder = new ViewHolder();
        // convertView is not reused, so each call inflates a new row and builds a new holder, and
        // the holder is never stored as a tag.
        View view = inflater.inflate(R.layout.row_sku_note, null);

        holder.checkBox = (CheckBox) view.findViewById(R.id.cb_checkbox);
        holder.tv_sku_name = (TextView) view.findViewById(R.id.tv_sku_name);
        holder.tv_sku_qty = (TextView) view.findViewById(R.id.tv_sku_qty);


        // Appending an empty string sets each value as text whatever its type, and a null becomes
        // the word null.
        holder.tv_sku_name.setText(item.getCatname() + "");
        holder.tv_sku_qty.setText(item.getQty() + "");
        // The fresh row's box shows the item's ticked state.
        holder.checkBox.setChecked(item.isIschecked());

        // The listener copies the box state into the item, so a redrawn row gets it back through
        // the setChecked call above.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    item.setIschecked(true);
                } else {
                    item.setIschecked(false);
                }

            }
        });


        return view;
    }

    static class ViewHolder {
        CheckBox checkBox;
        TextView tv_sku_name, tv_sku_qty;
    }
}
