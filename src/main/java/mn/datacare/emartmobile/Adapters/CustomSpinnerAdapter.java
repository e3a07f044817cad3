package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import mn.datacare.emartmobile.R;

/**
 * Store names for the Login spinner. It holds the caller's list itself, so edits to that list
 * show after notifyDataSetChanged.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, ArrayList<String> items) {
        super(context, R.layout.spinner_item, items);
    }
}
