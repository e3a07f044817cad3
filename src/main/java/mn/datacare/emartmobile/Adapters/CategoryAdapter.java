/*
 * Supplies category rows (code and name) to a list and narrows them as the user types. items holds
 * the full list and filtered holds the rows on screen; both start as the same list. The Filter
 * builds a match list in performFiltering, which Filter runs on a worker thread. publishResults
 * then swaps that list into filtered and redraws. getCount, getItem and getView all read filtered,
 * so a position always points into the current matches, not into the full list.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import mn.datacare.emartmobile.Models.Category_value;
import mn.datacare.emartmobile.R;

/**
 * Category rows (code and name) for CategoryDialog. The filter builds a new list of matches, so
 * the list given, often a shared GeneralUtils cache, is never changed.
 */
public class CategoryAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater l_Inflater;
    /**
     * The full list that every filter pass searches; filtering never swaps it out.
     */
    ArrayList<Category_value> items;
    /**
     * The list on screen, replaced whole by each published result, so the same position can name a
     * different item after filtering.
     */
    ArrayList<Category_value> filtered;
    /**
     * Created on the first getFilter call and reused after that, so every filter request goes
     * through one Filter instance.
     */
    Filter filter;

    public CategoryAdapter(Context context, ArrayList<Category_value> items) {
        l_Inflater = LayoutInflater.from(context);
        this.items = items;
        this.filtered = items;
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public Object getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its two TextViews looked up; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_category, null);
            holder = new ViewHolder();
            holder.txtCode = (TextView) convertView.findViewById(R.id.txtCode);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtCode.setText(filtered.get(position).getCode());
        holder.txtName.setText(filtered.get(position).getName());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    ArrayList<Category_value> list = new ArrayList<>();
                    // A null constraint becomes the empty string, which every string contains, so
                    // clearing the text matches all items again.
                    String text = constraint == null ? "" : constraint.toString().toLowerCase();
                    // Matches the typed text anywhere in the code or the name, ignoring case.
                    for (Category_value item : items) {
                        // String.valueOf turns a null code or name into the text "null" instead of
                        // throwing. Example: typed "AB" becomes "ab", which keeps a row with code
                        // "xAb1".
                        if (String.valueOf(item.getCode()).toLowerCase().contains(text)
                                || String.valueOf(item.getName()).toLowerCase().contains(text)) {
                            list.add(item);
                        }
                    }
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // This runs on the UI thread, so filtered is replaced here and not in
                    // performFiltering, and never changes while getView is reading it.
                    filtered = (ArrayList<Category_value>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    static class ViewHolder {
        TextView txtCode;
        TextView txtName;
    }
}
