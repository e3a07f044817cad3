/*
 * Adapts a list of Stock_sku_list_value items to row_stk_sku rows showing code, name, contract and
 * formatted price. The list is kept as given, getCount and getItem read it live, and getItemId is
 * just the position. getView recycles rows through a ViewHolder kept in the view's tag.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.Stock_sku_list_value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class StkSkuListAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<Stock_sku_list_value> items;

    public StkSkuListAdapter(Context context, List<Stock_sku_list_value> data) {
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
        // A new row is inflated and its four TextViews are looked up only when no recycled row is
        // offered. The holder is saved as the tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_stk_sku, null);
            holder = new ViewHolder();

            holder.txtSkucd = (TextView) convertView.findViewById(R.id.txtSkucd);
            holder.txtSkunm = (TextView) convertView.findViewById(R.id.txtSkunm);
            holder.txtContract = (TextView) convertView.findViewById(R.id.txtContract);
            holder.txtSprice = (TextView) convertView.findViewById(R.id.txtSprice);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind, because a recycled row still shows the previous
        // item's text.
        holder.txtSkucd.setText(items.get(position).getSkucd());
        holder.txtSkunm.setText(items.get(position).getSkunm());
        // Contract code and name are joined by one space, so code C01 and name Foods give "C01
        // Foods".
        holder.txtContract.setText(items.get(position).getCtrcd() + " " + items.get(position).getCtrnm());
        holder.txtSprice.setText(GeneralUtils.currencyFormat(items.get(position).getSprice()));

        return convertView;
    }

    static class ViewHolder {

        TextView txtSkucd;
        TextView txtSkunm;
        TextView txtContract;
        TextView txtSprice;
    }

}
