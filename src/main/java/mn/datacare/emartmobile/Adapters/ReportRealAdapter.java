/*
 * Shows Report_Realtime_list rows in a five-column row_realtime layout: catcode, plan amount,
 * sale, perf and forecast. Column widths come from the static GeneralUtils.appWidth and are set
 * only when a row is first inflated. So appWidth must hold its value before the list is shown, and
 * later changes do not reach rows that already exist. Every number goes through
 * GeneralUtils.currencyFormat.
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

public class ReportRealAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<Report_Realtime_list> items;

    public ReportRealAdapter(Context context, List<Report_Realtime_list> results) {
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
        TextView txtPlanAmt;
        TextView txtSale;
        TextView txtPerf;
        TextView txtForecast;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            // Only a newly inflated view gets a holder and widths; the else branch takes both from
            // the view's tag.
            convertView = l_Inflater.inflate(R.layout.row_realtime, null);
            holder = new ViewHolder();
            holder.txtCatcode   = (TextView) convertView.findViewById(R.id.txtCatcode);
            holder.txtPlanAmt   = (TextView) convertView.findViewById(R.id.txtPlanAmt);
            holder.txtSale      = (TextView) convertView.findViewById(R.id.txtSale);
            holder.txtPerf      = (TextView) convertView.findViewById(R.id.txtPerf);
            holder.txtForecast  = (TextView) convertView.findViewById(R.id.txtForecast);

            // Width is split into eighths by integer division: appWidth 800 gives 100, so the
            // columns get 200, 180, 180, 100 and 140, exactly 800 since the -20, -20 and +40
            // cancel; any remainder of the division stays unused.
            int unitWidth = GeneralUtils.appWidth/8;
            holder.txtCatcode.setWidth(unitWidth*2);
            holder.txtPlanAmt.setWidth(unitWidth*2-20);
            holder.txtSale.setWidth(unitWidth*2-20);
            holder.txtPerf.setWidth(unitWidth);
            holder.txtForecast.setWidth(unitWidth+40);

            // Widths live on the inflated text views, so a reused row keeps them without being
            // sized again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Texts are set on every bind; only the widths are skipped for reused rows.
        holder.txtCatcode.setText(items.get(position).getCatcode());
        holder.txtPlanAmt.setText(GeneralUtils.currencyFormat(items.get(position).getPlaNAMT()));
        holder.txtSale.setText(GeneralUtils.currencyFormat(items.get(position).getSale()));
        holder.txtPerf.setText(GeneralUtils.currencyFormat(items.get(position).getPerf()));
        holder.txtForecast.setText(GeneralUtils.currencyFormat(items.get(position).getForecast()));

        return convertView;
    }


}
