/*
 * Feeds an expandable list whose groups are header strings and whose children are the
 * PopGetRequest.Detail entries stored under each header in listChild. Group and child lookups both
 * go through listHeader: position to key, then key to the child list. Group rows draw an arrow
 * that follows the expanded state and toggles the group when tapped. Child rows show name, code
 * and send date with a checkbox whose state lives in the checked set rather than in the view, so
 * it survives row reuse. Ids are plain positions and hasStableIds is false, so ids do not follow
 * items when the lists change.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mn.datacare.emartmobile.Models.PopGetRequest;
import mn.datacare.emartmobile.R;

public class PopRequestAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group order; each entry is also the key into listChild, so every header needs a list in the
     * map.
     */
    private List<String> listHeader;
    private HashMap<String, List<PopGetRequest.Detail>> listChild;
    /**
     * Arrow drawables loaded once in the constructor and shared by all group rows.
     */
    private Drawable right ;
    private Drawable down ;
    /** The children whose box is ticked, so a reused row shows its own child's tick. */
    private HashSet<PopGetRequest.Detail> checked = new HashSet<>();

    public PopRequestAdapter(Context context, List<String> listHeader, HashMap<String, List<PopGetRequest.Detail>> listChild) {
        this.context = context;
        this.listHeader = listHeader;
        this.listChild = listChild;
        this.right = ContextCompat.getDrawable(this.context, R.drawable.ic_arrow_right);
        this.down = ContextCompat.getDrawable(this.context, R.drawable.ic_arrow_down);

    }

    @Override
    public int getGroupCount() {
        return this.listHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If listChild has no entry for the header at this position, get returns null and size
        // throws NullPointerException.
        return this.listChild.get(this.listHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.listChild.get(this.listHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        // The cast holds because getGroup returns an element of listHeader.
        final String groupText = (String) getGroup(groupPosition);
        if(convertView == null){
            // Header rows are inflated with a null parent, while child rows below pass parent with
            // attachToRoot false so their XML layout params apply.
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_header_pop, null);
        }
        final TextView txtHeader    = (TextView) convertView.findViewById(R.id.lblHeader);
        final CheckBox chkAll = (CheckBox) convertView.findViewById(R.id.chkAll);
        final ImageButton imgExpand = (ImageButton) convertView.findViewById(R.id.imgExpand);

        // The header checkbox only triggers a redraw of the whole list; it does not add to or
        // remove from the checked set.
        chkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifyDataSetChanged();
            }
        });

        // The icon is set from isExpanded on each bind, because the reused view may have shown a
        // group in the other state.
        if (isExpanded) {
            imgExpand.setBackgroundDrawable(down);
        }else {
            imgExpand.setBackgroundDrawable(right);
        }
        imgExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isExpanded is the state captured when this header was last bound; the arrow is
                // swapped at once rather than waiting for the list to rebind the header.
                if (isExpanded) {
                    imgExpand.setBackgroundDrawable(right);
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                }else {
                    imgExpand.setBackgroundDrawable(down);
                    ((ExpandableListView) parent).expandGroup(groupPosition);
                }
            }
        });
        txtHeader.setText(groupText);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast relies on listChild holding only Detail objects.
        final PopGetRequest.Detail childText = (PopGetRequest.Detail) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Passing parent with attachToRoot false applies the row's layout params without
            // adding the row to the list here.
            convertView = inflater.inflate(R.layout.row_pop_list, parent, false);
        }
        final TextView txtSkunm  = (TextView) convertView.findViewById(R.id.txtSkunm);
        final TextView txtSkucd  = (TextView) convertView.findViewById(R.id.txtSkucd);
        final CheckBox chkBox    = (CheckBox) convertView.findViewById(R.id.chkSelect);

        // Setting a listener here replaces any listener left from the child this view showed
        // before. The box then shows this child's own tick.
        chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checked.add(childText);
                else
                    checked.remove(childText);
            }
        });
        // This runs after the new listener is attached; if the state changes, that listener writes
        // checked.contains(childText) back into the set, which leaves the set as it was.
        chkBox.setChecked(checked.contains(childText));

        txtSkunm.setText(childText.getSkunm());
        // Code and send date are joined with separators, so code A1 and date D show as "A1 | D |".
        txtSkucd.setText(childText.getSkucd() + " | " + childText.getSenddate() + " |");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks and selection.
        return true;
    }

}
