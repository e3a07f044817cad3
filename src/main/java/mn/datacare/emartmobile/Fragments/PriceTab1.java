/*
 * Price list search filtered by date, supplier contract, department and barcode for the current
 * store. Contract and department are picked in a CategoryDialog and the date in a CalendarDialog,
 * each launched with this fragment as target. Their results, and the barcode scanner's, come back
 * through onActivityResult under request codes 1, 2 and 3 and are written into the fields. Reload
 * then reads the fields, cuts the leading code from each picked text, requests the price list and
 * shows it through PriceListAdapter. Typing is disabled on the picker fields, so a tap only opens
 * a dialog.
 */
package mn.datacare.emartmobile.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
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
import mn.datacare.emartmobile.Utils.CalendarDialog;
import mn.datacare.emartmobile.Utils.CategoryDialog;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PriceTab1 extends Fragment implements View.OnClickListener {
    View rootView;
    EditText etContract, etDeptcd, etCalendar, etSearch;
    ImageView imgClearDep, imgClearCon, imgSearch, imgBarcode;
    ListView lvMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_price_tab1, container, false);

        FindID();
        Events();
        // SetDefault runs after Events; the hints it sets are what onClick later reads to tell the
        // two picker fields apart.
        SetDefault();

        return rootView;
    }

    private void FindID() {
        // The department and contract pickers reuse one included layout, so both EditTexts share
        // the id etControl and both clear buttons share imgClear.
        View control_deptcd = rootView.findViewById(R.id.control_deptcd);
        View control_contract = rootView.findViewById(R.id.control_contract);
        View control_barcode = rootView.findViewById(R.id.control_barcode);

        etSearch = (EditText) control_barcode.findViewById(R.id.etBarcode);
        imgBarcode = (ImageView) control_barcode.findViewById(R.id.imgBarcode);
        imgSearch = (ImageView) control_barcode.findViewById(R.id.imgSearch);

        etContract = (EditText) control_contract.findViewById(R.id.etControl);
        imgClearCon = (ImageView) control_contract.findViewById(R.id.imgClear);

        etDeptcd = (EditText) control_deptcd.findViewById(R.id.etControl);
        imgClearDep = (ImageView) control_deptcd.findViewById(R.id.imgClear);

        lvMain = (ListView) rootView.findViewById(R.id.lvMain);
        etCalendar = (EditText) rootView.findViewById(R.id.etDate);
    }

    private void Events () {
        imgClearDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDeptcd.setText(null);
            }
        });
        imgClearCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContract.setText(null);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reload();
            }
        });
        // The three picker fields and the scanner button all route to this fragment's onClick,
        // which dispatches by view id.
        etDeptcd.setOnClickListener(this);
        etContract.setOnClickListener(this);
        etCalendar.setOnClickListener(this);
        imgBarcode.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard closed, so these fields are filled only by the
        // dialogs.
        etCalendar.setInputType(InputType.TYPE_NULL);
        etContract.setInputType(InputType.TYPE_NULL);
        etDeptcd.setInputType(InputType.TYPE_NULL);
    }

    private void SetDefault(){
        etDeptcd.setHint("Департ");
        etContract.setHint("Нийлүүлэгч");
        // Starts the date field at today; Reload passes whatever text it holds through
        // GeneralUtils.convertDate.
        etCalendar.setText(GeneralUtils.getToday());
    }

    private void Reload () {
        try {
            // Clears the old results first, so a failed or rejected search leaves the list empty.
            lvMain.setAdapter(null);
            GeneralUtils.hideKeyboard(getContext());
            String date = GeneralUtils.convertDate(etCalendar.getText().toString());
            String barcode = String.valueOf(etSearch.getText());
            // The picker fields hold a code, a space and a name, as set in onActivityResult, and
            // only the leading code is sent: six characters for a contract and two for a
            // department, so 123456 Name gives 123456. Shorter text throws, and the catch below
            // shows that as an error popup. An empty field sends an empty string.
            String contr = TextUtils.isEmpty(etContract.getText())? "" : etContract.getText().toString().substring(0,6);
            String dept = TextUtils.isEmpty(etDeptcd.getText())? "" : etDeptcd.getText().toString().substring(0,2);

            ((EmartApplication)getActivity().getApplication()).getAPI().getPriceList(GeneralUtils.storeId, date, "N", contr, dept, barcode).enqueue(new Callback<Price_list>() {
                @Override
                public void onResponse(Call<Price_list> call, Response<Price_list> response) {
                    // Nothing to show once the screen is left.
                    if (!isAdded())
                        return;
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            List<Price_list_value> price_list_values = response.body().getValue();

                            // The adapter's last argument is false here, whereas PriceTab2 builds
                            // the same adapter with true.
                            lvMain.setAdapter(new PriceListAdapter(getContext(), price_list_values, false));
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
            GeneralUtils.showPopup(getContext(),getResources().getString(R.string.text_error),ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etDate:
                // The dialog opens at the date currently in the field and reports back with
                // request code 2.
                CalendarDialog calendarDialog = CalendarDialog.newInstance(String.valueOf(etCalendar.getText()));
                calendarDialog.setTargetFragment(this, 2);
                calendarDialog.show(getFragmentManager(), "CALENDAR");
                break;
            case R.id.imgBarcode:
                Intent intent = new Intent(getContext(), BarcodeScanner.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.etControl:
                // Both picker fields share the id etControl, so the hint set in SetDefault decides
                // which list the dialog shows; any other hint maps to the contract type.
                String type = ((EditText) v).getHint().equals("Департ")? "Департ" : "Гэрээ";
                CategoryDialog categoryDialog = CategoryDialog.newInstance(type);
                categoryDialog.setTargetFragment(this, 1);
                categoryDialog.show(getFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode== 1 && resultCode == Activity.RESULT_OK) {
            // A result without a CODE extra leaves both fields unchanged.
            if (data.getExtras().containsKey("CODE")) {
                String code = data.getExtras().getString("CODE");
                String name = data.getExtras().getString("NAME");
                // TYPE CTR fills the contract field and any other type fills the department. Both
                // store the code, a space and the name, the format Reload slices.
                if (data.getExtras().getString("TYPE").equals("CTR")) {
                    etContract.setText(code + " " + name);
                } else {
                    etDeptcd.setText(code + " " + name);
                }
            }
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String date = data.getExtras().getString("DATE");
            etCalendar.setText(date);
        }

        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String barcode = data.getStringExtra("BARCODE");
            // Zero-pads to 13 characters as in PopTab2 but does not search; the user still has to
            // tap search.
            etSearch.setText(String.format("%13s", barcode).replace(' ', '0'));
        }
    }
}
