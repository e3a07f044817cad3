/*
 * Lists Price_list_value records in row_price_list rows: code, name, skugb text, new and old
 * prices and stock, plus a strymd column that depends on the isEmer flag fixed at construction.
 * getView builds or reuses a row through a ViewHolder, then applies the flag. When it is set, the
 * strymd view is shrunk to zero size and the linearWidth layout is given zero width with weight 1
 * so it takes the freed space; otherwise the strymd text is filled. Prices and stock pass through
 * GeneralUtils.currencyFormat.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.Price_list_value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class PriceListAdapter extends BaseAdapter {

    LayoutInflater l_Inflater;
    /**
     * Chosen once in the constructor, so every row of one adapter takes the same branch in getView
     * and rows never mix both layouts.
     */
    boolean isEmer;
    List<Price_list_value> items;

    public PriceListAdapter(Context context, List<Price_list_value> data, boolean isEmerReq) {
        l_Inflater = LayoutInflater.from(context);
        this.items = data;
        this.isEmer = isEmerReq;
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

    /**
     * Holds the row's views, including the linearWidth layout that is resized when isEmer is set.
     */
    static class ViewHolder {
        TextView txtStrymd;
        TextView txtSkunm;
        TextView txtSkucd;
        TextView txtState;
        TextView txtNewPrice;
        TextView txtOldPrice;
        TextView txtStk;
        LinearLayout linearLayout;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_price_list, null);
            holder = new ViewHolder();
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearWidth);
            holder.txtStrymd    = (TextView) convertView.findViewById(R.id.txtStrymd);
            holder.txtSkunm     = (TextView) convertView.findViewById(R.id.txtSkunm);
            holder.txtSkucd     = (TextView) convertView.findViewById(R.id.txtSkucd);
            holder.txtState     = (TextView) convertView.findViewById(R.id.txtState);
            holder.txtNewPrice  = (TextView) convertView.findViewById(R.id.txtNew);
            holder.txtOldPrice  = (TextView) convertView.findViewById(R.id.txtOld);
            holder.txtStk       = (TextView) convertView.findViewById(R.id.txtStk);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isEmer) {
            // LinearLayout.LayoutParams(0,0) gives width and height 0, hiding the strymd view
            // while it stays in the row; it is applied on each bind, so reused rows get it too.
            holder.txtStrymd.setLayoutParams(new LinearLayout.LayoutParams(0,0));
            // Width 0 with weight 1 lets the layout take whatever width the row has left after its
            // other children.
            holder.linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }else {
            // Only this branch sets the strymd text.
            holder.txtStrymd.setText(items.get(position).getStrymd());
        }

        holder.txtSkucd.setText(items.get(position).getSkucd());
        holder.txtSkunm.setText(items.get(position).getSkunm());
        // The state view shows the value of getSkugb.
        holder.txtState.setText(items.get(position).getSkugb());
        holder.txtNewPrice.setText(GeneralUtils.currencyFormat(items.get(position).getNeWSPRICE()));
        holder.txtOldPrice.setText(GeneralUtils.currencyFormat(items.get(position).getOlDSPRICE()));
        holder.txtStk.setText(GeneralUtils.currencyFormat(items.get(position).getStk()));



        return convertView;
    }
}
