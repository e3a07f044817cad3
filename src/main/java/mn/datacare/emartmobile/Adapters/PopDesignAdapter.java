/*
 * Fills a grid of design choices: each cell shows a thumbnail that GeneralUtils.ConvertImage makes
 * from the value's tempthumbimage, with the template name under it. Cell views are inflated once
 * and reused through a ViewHolder. ConvertImage, though, is called again on every bind, so
 * scrolling back to a cell converts its image again.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mn.datacare.emartmobile.Models.PopDesign;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

/**
 * Design grid cells: the thumbnail and the template name. getItem gives the PopDesign.Value.
 */
public class PopDesignAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    List<PopDesign.Value> items;

    public PopDesignAdapter(Context context, List<PopDesign.Value> items) {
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
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.grid_pop_design, null);
            holder = new ViewHolder();
            holder.imgDesign = (ImageView) convertView.findViewById(R.id.imgDesign);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, so a recycled cell never keeps the previous design's picture.
        holder.imgDesign.setImageBitmap(GeneralUtils.ConvertImage(items.get(position).getTempthumbimage()));
        holder.txtName.setText(items.get(position).getTemplatename());

        return convertView;
    }

    static class ViewHolder {
        ImageView imgDesign;
        TextView txtName;
    }
}
