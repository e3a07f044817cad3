/*
 * Shows M_STOCKREPORTDEPT rows in row_stockreport with eight columns: deptcd, netsale, stkamt,
 * stkday, overstkamt, overstkrate, scramt and scrstkrate. getView builds the row's ViewHolder once
 * per inflated view, then on every call sets all eight texts from the item at that position.
 * Unlike the other report adapters, it applies no number formatting: every value except deptcd
 * goes through String.valueOf.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.M_STOCKREPORTDEPT;
import mn.datacare.emartmobile.R;

public class ReportStockAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<M_STOCKREPORTDEPT> items;

    public ReportStockAdapter(Context context, List<M_STOCKREPORTDEPT> results) {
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

    /**
     * Caches the eight text views; txtOvrStk1 and txtScrap show the rate values beside their
     * amounts.
     */
    static class ViewHolder {
        TextView txtDivcd;
        TextView txtSaleAmt;
        TextView txtStkAmt;
        TextView txtStkDay;
        TextView txtOvrStk;
        TextView txtOvrStk1;
        TextView txtScrapAmt;
        TextView txtScrap;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the list supplies the row's layout params.
            convertView = l_Inflater.inflate(R.layout.row_stockreport, null);
            holder = new ViewHolder();
            holder.txtDivcd     = (TextView) convertView.findViewById(R.id.txtDivcd);
            holder.txtSaleAmt   = (TextView) convertView.findViewById(R.id.txtSaleAmt);
            holder.txtStkAmt    = (TextView) convertView.findViewById(R.id.txtStkAmt);
            holder.txtStkDay    = (TextView) convertView.findViewById(R.id.txtStkDay);
            holder.txtOvrStk    = (TextView) convertView.findViewById(R.id.txtOvrStk);
            holder.txtOvrStk1   = (TextView) convertView.findViewById(R.id.txtOvrStk1);
            holder.txtScrapAmt  = (TextView) convertView.findViewById(R.id.txtScrapAmt);
            holder.txtScrap     = (TextView) convertView.findViewById(R.id.txtScrap);
            convertView.setTag(holder);
        } else {
            // A reused view already carries its holder from when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // The view named txtDivcd shows getDeptcd.
        holder.txtDivcd.setText(items.get(position).getDeptcd());
        // String.valueOf gives the plain value: a double 1234567.0 shows as 1234567.0 with no
        // grouping, and a null boxed value shows as the text null.
        holder.txtSaleAmt.setText(String.valueOf(items.get(position).getNetsale()));
        holder.txtStkAmt.setText(String.valueOf(items.get(position).getStkamt()));
        holder.txtStkDay.setText(String.valueOf(items.get(position).getStkday()));
        holder.txtOvrStk.setText(String.valueOf(items.get(position).getOverstkamt()));
        holder.txtOvrStk1.setText(String.valueOf(items.get(position).getOverstkrate()));
        holder.txtScrapAmt.setText(String.valueOf(items.get(position).getScramt()));
        holder.txtScrap.setText(String.valueOf(items.get(position).getScrstkrate()));


        // All texts are set on every bind, so a reused row shows only the current item.
        return convertView;
    }


}
