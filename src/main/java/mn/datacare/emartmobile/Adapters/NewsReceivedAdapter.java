package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Fragments.NewsTab1;
import mn.datacare.emartmobile.Models.News_received;
import mn.datacare.emartmobile.R;

/**
 * Received notices: the sender in txtUser, bold while unseen, the text and the send time. The
 * delete icon deletes the notice on the server and drops the row from the list at once.
 */
public class NewsReceivedAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    Context context;
    List<News_received.Value> items;

    public NewsReceivedAdapter(Context context, List<News_received.Value> items) {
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
            convertView = l_Inflater.inflate(R.layout.row_news_received, null);
            holder = new ViewHolder();
            holder.txtUser = (TextView) convertView.findViewById(R.id.txtUser);
            holder.txtText = (TextView) convertView.findViewById(R.id.txtText);
            holder.txtDate = (TextView) convertView.findViewById(R.id.txtDate);
            holder.imgDelete = (ImageView) convertView.findViewById(R.id.imgDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final News_received.Value item = items.get(position);
        holder.txtUser.setText(item.getEmpnm() + " " + item.getEmpcd());
        // Set on every bind, because a recycled row may still be bold from an unseen notice.
        holder.txtUser.setTypeface(null, Boolean.TRUE.equals(item.getSeen()) ? Typeface.NORMAL : Typeface.BOLD);
        holder.txtText.setText(item.getText());
        holder.txtDate.setText(item.getSndymd());
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DeleteNotice casts its context to EmartApplication.
                NewsTab1.DeleteNotice(context.getApplicationContext(), item.getId());
                items.remove(item);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView txtUser;
        TextView txtText;
        TextView txtDate;
        ImageView imgDelete;
    }
}
