/*
 * Adapts a list of Stock_info_store items to row_stock_tab1 rows showing jumcd, skugb, sale price,
 * stock, buying and moving figures. The list is held as passed in, so its size and items are read
 * from it on each call, and getItemId returns the position. getView inflates a row only when no
 * recycled view is offered; otherwise it takes the ViewHolder back from the tag.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.Stock_info_store;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class StockSkuAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<Stock_info_store> items;

    public StockSkuAdapter(Context context, List<Stock_info_store> data) {
        l_Inflater = LayoutInflater.from(context);
        items = data;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // The six TextView lookups happen once per inflated row, and setTag keeps them for
            // later reuse.
            convertView = l_Inflater.inflate(R.layout.row_stock_tab1, null);
            holder = new ViewHolder();

            holder.txtJumcd = (TextView) convertView.findViewById(R.id.txtJumcd);
            holder.txtSprice = (TextView) convertView.findViewById(R.id.txtSprice);
            holder.txtC1 = (TextView) convertView.findViewById(R.id.txtC1qty);
            holder.txtSkugb = (TextView) convertView.findViewById(R.id.txtSkugb);
            holder.txtBuying = (TextView) convertView.findViewById(R.id.txtBuying);
            holder.txtMoving = (TextView) convertView.findViewById(R.id.txtMoving);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All six fields are reset on every bind so that recycled rows don't keep old values.
        // Jumcd and skugb are shown as they are, while price, stock, buying and moving all go
        // through GeneralUtils.currencyFormat.
        holder.txtJumcd.setText(items.get(position).getJumcd());
        holder.txtSprice.setText(GeneralUtils.currencyFormat(items.get(position).getSprice()));
        holder.txtC1.setText(GeneralUtils.currencyFormat(items.get(position).getStock()));
        holder.txtSkugb.setText(items.get(position).getSkugb());
        holder.txtBuying.setText(GeneralUtils.currencyFormat(items.get(position).getBuying()));
        holder.txtMoving.setText(GeneralUtils.currencyFormat(items.get(position).getMoving()));

        return convertView;
    }

    /**
     * Caches the row's TextViews so getView needs no lookups for reused rows.
     */
    static class ViewHolder {

        TextView txtJumcd;
        TextView txtSprice;
        TextView txtC1;
        TextView txtC2;
        TextView txtSkugb;
        TextView txtBuying;
        TextView txtMoving;

    }

}
