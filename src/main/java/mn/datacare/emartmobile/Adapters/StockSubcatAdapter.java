/*
 * Adapts a list of Stock_info1_value items to row_stock_tab2 rows with code, name, price, box
 * quantity, stock, skugb, buying and moving columns. The list is kept by reference with no copy,
 * getCount and getItem read it directly, and getItemId is the position. getView follows the holder
 * pattern: a row is inflated and its views are found once, and later calls with a recycled row
 * reuse the holder stored in its tag.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.Stock_info1_value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class StockSubcatAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<Stock_info1_value> items;

    public StockSubcatAdapter(Context context, List<Stock_info1_value> data) {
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
        // convertView is null only when no recycled row is available, so inflation and the eight
        // lookups happen only then.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_stock_tab2, null);
            holder = new ViewHolder();

            holder.txtSkucd = (TextView) convertView.findViewById(R.id.txtSkucd);
            holder.txtSkunm= (TextView) convertView.findViewById(R.id.txtSkunm);
            holder.txtSprice = (TextView) convertView.findViewById(R.id.txtSprice);
            holder.txtQty= (TextView) convertView.findViewById(R.id.txtQty);
            holder.txtStock= (TextView) convertView.findViewById(R.id.txtStock);
            holder.txtSkugb = (TextView) convertView.findViewById(R.id.txtSkugb);
            holder.txtBuying = (TextView) convertView.findViewById(R.id.txtBuying);
            holder.txtMoving= (TextView) convertView.findViewById(R.id.txtMoving);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, because a recycled row still shows its last item, and
        // the item is fetched by position for each field.
        holder.txtSkucd.setText(items.get(position).getSkucd());
        holder.txtSkunm.setText(items.get(position).getSkunm());
        holder.txtSprice.setText(GeneralUtils.currencyFormat(items.get(position).getSprice()));
        // Box quantity, stock, buying and moving go through GeneralUtils.currencyFormat like the
        // price, while code, name and skugb are shown unformatted.
        holder.txtQty.setText(GeneralUtils.currencyFormat(items.get(position).getBoxqty()));
        holder.txtStock.setText(GeneralUtils.currencyFormat(items.get(position).getStock()));
        holder.txtSkugb.setText(items.get(position).getSkugb());
        holder.txtBuying.setText(GeneralUtils.currencyFormat(items.get(position).getBuying()));
        holder.txtMoving.setText(GeneralUtils.currencyFormat(items.get(position).getMoving()));

        return convertView;
    }

    static class ViewHolder {

        TextView txtSkucd;
        TextView txtSkunm;
        TextView txtSprice;
        TextView txtQty;
        TextView txtStock;
        TextView txtSkugb;
        TextView txtBuying;
        TextView txtMoving;
    }

}
