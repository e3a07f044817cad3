/*
 * Shows sent notices in a list, one row per entry in items, with no actions on the rows. getView
 * inflates row_news_sent only for a new row and keeps its three TextViews in a ViewHolder stored
 * as the view's tag. It then fills them from the entry at that position. The adapter holds the
 * caller's list by reference, so changes to it show after notifyDataSetChanged.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.News_received;
import mn.datacare.emartmobile.R;

/**
 * Sent notices, one row per recipient: the recipient (empnm empcd), the text and the send time.
 */
public class NewsSentAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<News_received.Value> items;

    public NewsSentAdapter(Context context, List<News_received.Value> items) {
        l_Inflater = LayoutInflater.from(context);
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
        // A recycled view brings its holder back in the tag, so findViewById runs once per row
        // view rather than on every bind.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_news_sent, null);
            holder = new ViewHolder();
            holder.txtUser = (TextView) convertView.findViewById(R.id.txtUser);
            holder.txtText = (TextView) convertView.findViewById(R.id.txtText);
            holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        News_received.Value item = items.get(position);
        // Joins name and code with one space: name "N" and code "C01" show as "N C01".
        holder.txtUser.setText(item.getEmpnm() + " " + item.getEmpcd());
        holder.txtText.setText(item.getText());
        holder.txtDate.setText(item.getSndymd());

        return convertView;
    }

    static class ViewHolder {
        TextView txtUser;
        TextView txtText;
        TextView txtDate;
    }
}
