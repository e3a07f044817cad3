package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mn.datacare.emartmobile.Models.MainMenu;
import mn.datacare.emartmobile.R;

/**
 * Menu grid cells. The grid has no item listener, so a tap on a cell opens its screen here and
 * reports the click. The context is the application, which MenuClick casts to EmartApplication.
 */
public class MainMenuAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    Context context;
    ArrayList<MainMenu> items;

    public MainMenuAdapter(Context context, ArrayList<MainMenu> items) {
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
            convertView = l_Inflater.inflate(R.layout.grid_menu, null);
            holder = new ViewHolder();
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MainMenu item = items.get(position);
        // An icon id of 0 (no drawable found) clears the image.
        holder.imgIcon.setImageResource(item.getIcon());
        holder.txtName.setText(item.getName());
        // Set on every bind, so a recycled cell opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(item.getIntent());
                mn.datacare.emartmobile.MainMenu.MenuClick(context, item.getMenuid());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView imgIcon;
        TextView txtName;
    }
}
