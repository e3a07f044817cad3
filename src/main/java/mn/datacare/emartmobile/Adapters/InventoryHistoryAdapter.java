/*
 * Shows inventory history as one list row per SKU, each holding a block of detail lines whose
 * length varies and which is built in code. getView inflates a row view once and keeps its views
 * in a ViewHolder. It rebuilds the detail block on every bind: it clears llDetails, inflates one
 * line per detail and fills that line's llCells with seven TextViews created on the spot.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.Inventory_History_Detail;
import mn.datacare.emartmobile.Models.Inventory_History_Value;
import mn.datacare.emartmobile.R;

/**
 * One row per SKU: its name, then one line per detail with the seq label and seven cells. The
 * cells follow the activity's header -7 ... -1, so the cell under -k shows getD(k).
 */
public class InventoryHistoryAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    Context context;
    List<Inventory_History_Value> items;

    public InventoryHistoryAdapter(Context context, List<Inventory_History_Value> items) {
        l_Inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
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
            convertView = l_Inflater.inflate(R.layout.row_inventory_history, null);
            holder = new ViewHolder();
            holder.txtSkunm = (TextView) convertView.findViewById(R.id.txtSkunm);
            holder.llDetails = (LinearLayout) convertView.findViewById(R.id.llDetails);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtSkunm.setText(items.get(position).getSkunm());
        // A recycled row still holds the previous SKU's lines.
        holder.llDetails.removeAllViews();
        List<Inventory_History_Detail> details = items.get(position).getDetails();
        // A SKU whose details list is null shows only its name, with an empty block under it.
        if (details != null) {
            for (Inventory_History_Detail detail : details) {
                // Passing llDetails as the parent with attachToRoot false makes the line's own
                // layout params apply; addView below then attaches it.
                View line = l_Inflater.inflate(R.layout.row_inventory_history_line, holder.llDetails, false);
                ((TextView) line.findViewById(R.id.txtSeq)).setText(detail.getSeq());
                LinearLayout llCells = (LinearLayout) line.findViewById(R.id.llCells);
                // Same cells as the header: equal weight, centred, textview_background.
                for (int k = 7; k >= 1; k--) {
                    TextView cell = new TextView(context);
                    // Appending "" hands setText a string, so a numeric value is shown as text
                    // rather than looked up as a resource id.
                    cell.setText(detail.getD(k) + "");
                    cell.setGravity(Gravity.CENTER);
                    // With width 0, the row's width is shared out by the equal weights, so each of
                    // the seven cells gets one seventh of llCells.
                    cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                    cell.setBackgroundResource(R.drawable.textview_background);
                    cell.setPadding(1, 1, 1, 1);
                    llCells.addView(cell);
                }
                holder.llDetails.addView(line);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView txtSkunm;
        LinearLayout llDetails;
    }
}
