/*
 * Binds a list of On_order_value records to rows of the row_on_order layout, one record per row.
 * The constructor hands the same list to ArrayAdapter and also keeps it in items, so the row count
 * comes from the superclass while getView reads fields straight from items. getView inflates a row
 * only when no view is offered for reuse and caches its eight text views in a ViewHolder tag. On
 * every call it then resets the background, the name gravity and all texts, because list views
 * hand back rows that showed other positions.
 */
package mn.datacare.emartmobile.Adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mn.datacare.emartmobile.Models.On_order_value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class OnOrderAdapter extends ArrayAdapter<On_order_value> {

    LayoutInflater l_Inflater;
    /**
     * The same list object the superclass counts, so a position valid for getCount is valid here
     * too.
     */
    List<On_order_value> items;
    AppCompatActivity activity;

    public OnOrderAdapter(AppCompatActivity activity, ArrayList<On_order_value> items) {
        // The layout id given to the superclass is not used to build rows, because getView below
        // inflates row_on_order itself.
        super(activity, R.layout.row_on_order, items);
        l_Inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    /**
     * Caches the row's text views so findViewById runs only when a row is first inflated, not on
     * each rebind.
     */
    static class ViewHolder {
        TextView txtDate;
        TextView txtSkucd;
        TextView txtSkunm;
        TextView txtQty;
        TextView txtOrder;
        TextView txtReceive;
        TextView txtStock;
        TextView txtDc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied; the list supplies its own when it adds the row.
            convertView = l_Inflater.inflate(R.layout.row_on_order, null);
            holder = new ViewHolder();
            holder.txtDate      = (TextView) convertView.findViewById(R.id.txtDate);
            holder.txtSkucd     = (TextView) convertView.findViewById(R.id.txtSkucd);
            holder.txtSkunm     = (TextView) convertView.findViewById(R.id.txtSkunm);
            holder.txtQty       = (TextView) convertView.findViewById(R.id.txtQty);
            holder.txtOrder     = (TextView) convertView.findViewById(R.id.txtOrder);
            // The field names and ids differ here: txtReceive is bound to the view with id
            // txtBuying, and txtStock to txtStk.
            holder.txtReceive   = (TextView) convertView.findViewById(R.id.txtBuying);
            holder.txtStock     = (TextView) convertView.findViewById(R.id.txtStk);
            holder.txtDc        = (TextView) convertView.findViewById(R.id.txtDc);
            // The tag carries the holder to later calls that receive this view back as
            // convertView.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // A row with neither an ETA nor a DC date is painted dark grey with its name centered.
        // Every other row is set to white with its name at the start, so a recycled grey view is
        // redone.
        if (items.get(position).getEta() == null && items.get(position).getDt() == null) {
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.DarkerGrey));
            holder.txtSkunm.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.txtSkunm.setGravity(Gravity.START | Gravity.TOP);
        }

        // Every text is set on each bind, so nothing from the position this view showed before is
        // left behind.
        holder.txtDate.setText(items.get(position).getEta());
        holder.txtSkucd.setText(items.get(position).getSkucd());
        holder.txtSkunm.setText(items.get(position).getSkunm());
        // The four quantity and stock fields go through GeneralUtils.currencyFormat, while getEta
        // and getDt are shown as given.
        holder.txtQty.setText(GeneralUtils.currencyFormat(items.get(position).getBoxqty()));
        holder.txtOrder.setText(GeneralUtils.currencyFormat(items.get(position).getOrdeRQTY()));
        holder.txtReceive.setText(GeneralUtils.currencyFormat(items.get(position).getBuYQTY()));
        holder.txtStock.setText(GeneralUtils.currencyFormat(items.get(position).getStk()));
        holder.txtDc.setText(items.get(position).getDt());

        return convertView;
    }
}
