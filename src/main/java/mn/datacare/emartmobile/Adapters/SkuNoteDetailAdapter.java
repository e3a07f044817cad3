/*
 * Lists Sku_Note_Detail_Value items as rows with a code, an editable quantity and a delete icon,
 * and edits the items in place. getView inflates a new row_sku_note_detail row on each call and
 * wires two listeners to it. The delete icon records the item's seq in the static
 * SkuNoteDetail.deleted list and drops the item from the list shared with ArrayAdapter. The
 * quantity field copies each edit into the item.
 */
package mn.datacare.emartmobile.Adapters;

import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mn.datacare.emartmobile.Activity.SkuNoteDetail;
import mn.datacare.emartmobile.Models.DeletedDetails;
import mn.datacare.emartmobile.Models.Sku_Note_Detail_Value;
import mn.datacare.emartmobile.R;

public class SkuNoteDetailAdapter extends ArrayAdapter<Sku_Note_Detail_Value> {

    LayoutInflater inflater;
    ArrayList<Sku_Note_Detail_Value> sku_note_detail_values;
    DeletedDetails deletedDetail;

    AppCompatActivity activity;

    public SkuNoteDetailAdapter(AppCompatActivity activity, ArrayList<Sku_Note_Detail_Value> sku_note_detail_values) {
        super(activity, R.layout.row_sku_note_detail, sku_note_detail_values);
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.sku_note_detail_values = sku_note_detail_values;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        final Sku_Note_Detail_Value item = getItem(position);

        View view = inflater.inflate(R.layout.row_sku_note_detail, null);
        final ViewHolder holder = new ViewHolder();

        holder.tv_sku_name = (TextView) view.findViewById(R.id.tv_sku_name);
        holder.et_qty = (EditText) view.findViewById(R.id.et_qty);
        holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seq is read before the removal, because after remove(position) the same
                // index points at the next item. With three rows, deleting row 0 records row 0's
                // seq and leaves two items, and notifyDataSetChanged then rebinds the remaining
                // rows with their new positions.
                deletedDetail = new DeletedDetails();
                deletedDetail.setId(sku_note_detail_values.get(position).getSeq());
                SkuNoteDetail.deleted.add(deletedDetail);

                sku_note_detail_values.remove(position);
                notifyDataSetChanged();
            }
        });


        holder.tv_sku_name.setText(item.getSkucd() + "");
        // The text is set before the watcher is added, so filling the row does not trigger a write
        // back.
        holder.et_qty.setText(item.getQty() + "");

        holder.et_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is reset to "0", and that setText fires this method again. The
                // second pass parses "0" and stores qty 0, just as typing "12" stores 12.
                if(holder.et_qty.getText().toString().matches("")){

                    holder.et_qty.setText("0");
                }else {
                    sku_note_detail_values.get(position).setQty(Integer.parseInt(holder.et_qty.getText().toString()));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return view;
    }

    static class ViewHolder {
        EditText et_qty;
        TextView tv_sku_name;
        ImageView iv_delete;
    }
}
