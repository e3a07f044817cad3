/*
 * Shows M_SALEREPORTDIV rows in row_salereport: divcd, netsale, salegw, custcnt and custgw.
 * Netsale and custcnt use a US integer format, which adds grouping commas, so 1234567 shows as
 * 1,234,567, with no fraction digits. The two gw values are shown through String.valueOf. Each gw
 * text is red when its value is negative and black otherwise, and is recolored on every bind so
 * reused rows do not keep an old color.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import mn.datacare.emartmobile.Models.M_SALEREPORTDIV;
import mn.datacare.emartmobile.R;

public class ReportSaleAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<M_SALEREPORTDIV> items;

    public ReportSaleAdapter(Context context, List<M_SALEREPORTDIV> results) {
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
        TextView txtDivcd;
        TextView txtNetsale;
        TextView txtGW;
        TextView txtQty;
        TextView txtGW2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_salereport, null);
            holder = new ViewHolder();
            holder.txtDivcd     = (TextView) convertView.findViewById(R.id.txtDivcd);
            holder.txtNetsale   = (TextView) convertView.findViewById(R.id.txtNetsale);
            holder.txtGW        = (TextView) convertView.findViewById(R.id.txtGw);
            holder.txtQty       = (TextView) convertView.findViewById(R.id.txtQty);
            holder.txtGW2       = (TextView) convertView.findViewById(R.id.txtGw2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtDivcd.setText(items.get(position).getDivcd());
        // The integer instance drops fraction digits with half-even rounding, so 10.5 shows as 10
        // and 11.5 as 12.
        holder.txtNetsale.setText(NumberFormat.getIntegerInstance(Locale.US).format(items.get(position).getNetsale()));
        holder.txtGW.setText(String.valueOf(items.get(position).getSalegw()));
        holder.txtQty.setText(NumberFormat.getIntegerInstance(Locale.US).format(items.get(position).getCustcnt()));
        holder.txtGW2.setText(String.valueOf(items.get(position).getCustgw()));
        // Zero counts as non-negative and stays black.
        if (items.get(position).getCustgw() >= 0) {
            holder.txtGW2.setTextColor(Color.BLACK);
        }else {
            holder.txtGW2.setTextColor(Color.RED);
        }
        // salegw is tested through intValue; for a Double or BigDecimal that truncates toward
        // zero, so a value of -0.5 gives 0 and its text stays black.
        if (items.get(position).getSalegw().intValue() >= 0) {
            holder.txtGW.setTextColor(Color.BLACK);
        }else {
            holder.txtGW.setTextColor(Color.RED);
        }



        return convertView;
    }


}
