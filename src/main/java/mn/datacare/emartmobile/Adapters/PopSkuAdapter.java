/*
 * Shows a list of PopRequest.Value items, each row with name, code with formatted sprice, an
 * editable quantity and a checkbox, and writes user edits back into the items themselves. getView
 * binds a row through a cached ViewHolder and on each call attaches new focus and check listeners
 * tied to the current position before filling the views. The quantity is stored on the item when
 * the field loses focus; the checkbox state is stored on every change. The caller reads the edited
 * values from the same list it passed in.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import mn.datacare.emartmobile.Models.PopRequest;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class PopSkuAdapter extends BaseAdapter {

    LayoutInflater l_Inflater;
    /**
     * Edited in place by the row listeners; no copy is made, so the caller's list holds the new
     * qty and chk values.
     */
    List<PopRequest.Value> items;


    public PopSkuAdapter(Context context, List<PopRequest.Value> data) {
        l_Inflater = LayoutInflater.from(context);
        this.items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView txtSkucd;
        TextView txtName;
        EditText etQty;
        CheckBox chkBox;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Final so the listeners created below can reach the holder's views.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_pop_sku, null);
            holder = new ViewHolder();
            holder.txtName    = (TextView) convertView.findViewById(R.id.txtName);
            holder.txtSkucd   = (TextView) convertView.findViewById(R.id.txtSkucd);
            holder.chkBox     = (CheckBox) convertView.findViewById(R.id.chkBox);
            holder.etQty      = (EditText) convertView.findViewById(R.id.etQty);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are replaced on every bind, so a reused row writes to the item at its current
        // position, not the one it showed before.
        holder.etQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Text is read only when focus leaves the field; for example "12.5" becomes
                // BigDecimal 12.5 through a double, while text that does not parse leaves the
                // item's qty unchanged.
                if (!hasFocus) {
                    EditText etValue = (EditText) v;
                    etValue.setFocusable(true);
                    holder.etQty.setFocusable(true);
                    try {
                        items.get(position).setQty(BigDecimal.valueOf(Double.parseDouble(etValue.getText().toString())));
                    }catch (NumberFormatException e)
                    {
                        System.out.println("Could not parse "+e);
                    }
                }
                ((EditText)v).selectAll();
            }
        });


        // Attached before setChecked below, so if setChecked flips the box it writes the item's
        // own value back to that same item.
        holder.chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the value captured when this row was last bound.
                items.get(position).setChk(isChecked);
            }
        });
        holder.txtName.setText(items.get(position).getSkunm());
        holder.txtSkucd.setText(items.get(position).getSkucd() + " | " + GeneralUtils.currencyFormat(items.get(position).getSprice()));
        holder.etQty.setText(GeneralUtils.currencyFormat( items.get(position).getQty()) );
        // getChk is used as the box state; it is set last so the fresh listener is already in
        // place.
        holder.chkBox.setChecked( items.get(position).getChk()  );

        return convertView;
    }
}
