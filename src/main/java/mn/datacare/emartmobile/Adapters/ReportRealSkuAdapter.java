/*
 * Shows Report_Realtime_list rows in a two-column row_realtime_sku layout, catcode and sale. It
 * uses the same ViewHolder pattern as the other report adapters, sizing the columns from
 * GeneralUtils.appWidth split into thirds. Widths are set only when a row is inflated; later binds
 * change only the text.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.Report_Realtime_list;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class ReportRealSkuAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<Report_Realtime_list> items;

    public ReportRealSkuAdapter(Context context, List<Report_Realtime_list> results) {
        l_Inflater = LayoutInflater.from(context);
        this.items = results;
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
        TextView txtCatcode;
        TextView txtSale;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_realtime_sku, null);
            holder = new ViewHolder();
            holder.txtCatcode   = (TextView) convertView.findViewById(R.id.txtCatcode);
            holder.txtSale      = (TextView) convertView.findViewById(R.id.txtSale);
            // Thirds by integer division: appWidth 900 gives 300, so catcode gets 600 and sale
            // 300; with 901 the one leftover pixel is not assigned.
            int unitWidth = GeneralUtils.appWidth/3;
            holder.txtCatcode.setWidth(unitWidth*2);
            holder.txtSale.setWidth(unitWidth);
            // The tag carries the sized holder to later calls that reuse this view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtCatcode.setText(items.get(position).getCatcode());
        // Sale is formatted with GeneralUtils.currencyFormat, while catcode is shown as is.
        holder.txtSale.setText(GeneralUtils.currencyFormat(items.get(position).getSale()));

        return convertView;
    }


}
