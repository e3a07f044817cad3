/*
 * Lists no-sale items with department, SKU name and code, a total, and three figures passed
 * through GeneralUtils.currencyFormat. The department column's width is worked out once in the
 * constructor from the empty flag. It is applied only when a row view is first inflated, which is
 * enough because every row of one adapter shares that width. The adapter holds the caller's list,
 * so rows follow it after notifyDataSetChanged.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.No_sale_value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

/**
 * No-sale rows. empty (no division chosen) is fixed per adapter: the department column is 90dp
 * wide then and 0 otherwise, the same as NoSaleList sets its header txtColumn.
 */
public class NoSaleAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<No_sale_value> items;
    /**
     * Width of txtDept in pixels: 90dp converted to pixels, or 0, which hides the column.
     */
    int columnWidth;

    /**
     * Example: with empty true and density 1.5 the width is (int)(135 + 0.5) = 135 px; with
     * density 2.625 it is (int)(236.25 + 0.5) = 236 px.
     */
    public NoSaleAdapter(Context context, List<No_sale_value> items, boolean empty) {
        l_Inflater = LayoutInflater.from(context);
        this.items = items;
        // Same dp to px rounding as NoSaleList, so the row column and the header agree.
        this.columnWidth = empty ? (int) (90 * context.getResources().getDisplayMetrics().density + 0.5f) : 0;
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
            convertView = l_Inflater.inflate(R.layout.row_no_sale, null);
            holder = new ViewHolder();
            holder.txtDept = (TextView) convertView.findViewById(R.id.txtDept);
            holder.txtSkunm = (TextView) convertView.findViewById(R.id.txtSkunm);
            holder.txtSkucd = (TextView) convertView.findViewById(R.id.txtSkucd);
            holder.txtTotal = (TextView) convertView.findViewById(R.id.txtTotal);
            holder.txtQty = (TextView) convertView.findViewById(R.id.txtQty);
            holder.txtSprice = (TextView) convertView.findViewById(R.id.txtSprice);
            holder.txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
            // Done only at inflation: recycled views already have this width, and columnWidth
            // never changes for the adapter's life.
            ViewGroup.LayoutParams params = holder.txtDept.getLayoutParams();
            params.width = columnWidth;
            holder.txtDept.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        No_sale_value item = items.get(position);
        holder.txtDept.setText(item.getDeptnm());
        holder.txtSkunm.setText(item.getSkunm());
        holder.txtSkucd.setText(item.getSkucd());
        // Appending "" hands setText a string, so a numeric total is shown as is rather than
        // looked up as a resource id.
        holder.txtTotal.setText(item.getTotal() + "");
        // Quantity, price and amount all go through currencyFormat, so the three columns share one
        // number format.
        holder.txtQty.setText(GeneralUtils.currencyFormat(item.getC2QTY()));
        holder.txtSprice.setText(GeneralUtils.currencyFormat(item.getSprice()));
        holder.txtAmount.setText(GeneralUtils.currencyFormat(item.getAmount()));

        return convertView;
    }

    static class ViewHolder {
        TextView txtDept;
        TextView txtSkunm;
        TextView txtSkucd;
        TextView txtTotal;
        TextView txtQty;
        TextView txtSprice;
        TextView txtAmount;
    }
}
