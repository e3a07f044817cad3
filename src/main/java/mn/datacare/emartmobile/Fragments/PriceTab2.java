/*
 * Price lookup by barcode alone for the current store. The search button calls Reload, which
 * clears the list, sends the barcode with an empty date, contract and department and the flag E,
 * and shows the reply through PriceListAdapter built with true. The scan button opens
 * BarcodeScanner under request code 1. Its result only fills the field, zero-padded to 13
 * characters, so a search still needs a tap.
 */
package mn.datacare.emartmobile.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import mn.datacare.emartmobile.Adapters.PriceListAdapter;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Models.Price_list;
import mn.datacare.emartmobile.Models.Price_list_value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceTab2 extends Fragment {
    View rootView;
    EditText etSearch;
    ListView lvMain;
    ImageView imgBarcode, imgSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_price_tab2, container, false);

        FindID();
        Events();

        return rootView;
    }

    private void FindID() {
        // The search field and its buttons come from the included barcode layout, so they are
        // looked up inside it.
        View control_barcode = rootView.findViewById(R.id.control_barcode);
        lvMain = (ListView) rootView.findViewById(R.id.lvMain);
        etSearch = (EditText) control_barcode.findViewById(R.id.etBarcode);
        imgBarcode = (ImageView) control_barcode.findViewById(R.id.imgBarcode);
        imgSearch = (ImageView) control_barcode.findViewById(R.id.imgSearch);
    }

    private void Events () {
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reload();
            }
        });
        imgBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BarcodeScanner.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    private void Reload () {
        try {
            // Clearing first means a failed lookup leaves no stale rows on screen.
            lvMain.setAdapter(null);
            GeneralUtils.hideKeyboard(getContext());
            String barcode = String.valueOf(etSearch.getText());

            ((EmartApplication)getActivity().getApplication()).getAPI().getPriceList(GeneralUtils.storeId, "", "E", "", "", barcode).enqueue(new Callback<Price_list>() {
                @Override
                public void onResponse(Call<Price_list> call, Response<Price_list> response) {
                    // Nothing to show once the screen is left.
                    if (!isAdded())
                        return;
                    if (response.isSuccessful()) {
                        // A 2xx body with success false shows its own message; a non-2xx reply
                        // shows the HTTP status text.
                        if (response.body().getSuccess()) {
                            List<Price_list_value> price_list_values = response.body().getValue();

                            lvMain.setAdapter(new PriceListAdapter(getContext(), price_list_values, true));
                        } else {
                            GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_warning),response.body().getMessage());
                        }
                    } else {
                        GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_warning),response.message());
                    }
                }

                @Override
                public void onFailure(Call<Price_list> call, Throwable t) {
                    if (!isAdded())
                        return;
                    GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_error),t.getMessage());
                }
            });
        } catch (Exception ex) {
            // Catches only errors raised while building the request; callback errors occur later,
            // outside this try.
            GeneralUtils.showPopup(getContext(),getResources().getString(R.string.text_error),ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the scanner launch in Events.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String barcode = data.getStringExtra("BARCODE");
            // 12345 becomes 0000000012345, and a 13-character code is left unchanged.
            etSearch.setText(String.format("%13s", barcode).replace(' ', '0'));
        }
    }
}
