/*
 * Second page of the POP request flow: it builds a list of products by barcode and submits them
 * with the template picked on the first page. Reload looks up each barcode for the current store
 * and appends the result to sentList. The delete button, the select-all checkbox and Send all read
 * or change that list, and every change rebuilds the ListView adapter from it. The template comes
 * from PopTab1.selectedItem, a static field shared with the other page, which SetDefault displays
 * and Send requires. The host activity must be AddPop, since the edit button casts to it.
 */
package mn.datacare.emartmobile.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mn.datacare.emartmobile.Adapters.PopSkuAdapter;
import mn.datacare.emartmobile.AddPop;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Models.PopRequest;
import mn.datacare.emartmobile.Models.Stock_sku;
import mn.datacare.emartmobile.Models.Stock_sku_value;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.BarcodeScanner;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopTab2 extends Fragment {
    View rootView;
    EditText etSearch;
    ListView lvMain;
    TextView txtName;
    ImageView imgPop, imgDelete, imgEdit, imgSend, imgBarcode, imgSearch;
    CheckBox chkAll;
    /**
     * Rows collected so far, each with a check flag; stays null until the first successful lookup.
     */
    List<PopRequest.Value> sentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_pop2, container, false);

        // FindID must run before Events, because the listeners are attached to the views it looks
        // up.
        FindID();
        Events();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the scanner launch in Events; a cancelled scan is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String barcode = data.getStringExtra("BARCODE");
            // Left-pads the scanned code to 13 characters with zeros, so 12345 becomes
            // 0000000012345; a longer code is kept as is, and any space inside it also turns into
            // a zero. The padded value is searched at once.
            etSearch.setText(String.format("%13s", barcode).replace(' ', '0'));
            Reload();
        }
    }

    private void FindID(){
        lvMain = (ListView) rootView.findViewById(R.id.lvMain);
        txtName = (TextView) rootView.findViewById(R.id.txtName);
        imgPop = (ImageView) rootView.findViewById(R.id.imgPop);
        imgDelete = (ImageView) rootView.findViewById(R.id.imgDelete);
        imgEdit = (ImageView) rootView.findViewById(R.id.imgEdit);
        imgSend = (ImageView) rootView.findViewById(R.id.imgSend);
        chkAll = (CheckBox) rootView.findViewById(R.id.chkAll);

        // The search field and its two buttons sit inside an included barcode layout, so they are
        // found within that sub-view rather than the root.
        View control_barcode = rootView.findViewById(R.id.control_barcode);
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
                // The scanner's result comes back in onActivityResult under request code 1.
                startActivityForResult(intent, 1);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this accepts either an Enter key event or the Done
                // IME action.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only a 13-character entry is searched; any other length flags the field and
                    // falls through to return false, leaving the action to the editor's default
                    // handling.
                    if (etSearch.getText().length() == 13) {
                        // A hardware Enter comes as key-down and key-up; only key-down searches.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                            Reload();
                        // Returning true consumes the event, including the key-up that did not
                        // trigger a search.
                        return true;
                    } else {
                        etSearch.setError("Оруулсан утга буруу байна!");
                    }
                }
                return false;
            }
        });
        imgSend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Send();
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean itemExist = false;
                if (sentList != null) {
                    // Walks backwards so a removal never shifts rows not yet visited; with rows 0
                    // and 2 checked in a list of 3, index 2 goes first and index 0 still points at
                    // the right row.
                    for (int i = (sentList.size()-1); i > -1; i--) {
                        if (sentList.get(i).getChk()) {
                            sentList.remove(i);
                            itemExist = true;
                        }
                    }
                }
                if (itemExist) {
                    // A new adapter over the same list makes the ListView redraw without the
                    // removed rows.
                    lvMain.setAdapter(new PopSkuAdapter(getContext(), sentList));
                    Toast.makeText(getContext(),"Амжилттай устгагдлаа.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),"Устгах мөрөө сонгоно уу!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddPop) getActivity()).setCurrentItem(0, true);
            }
        });
        chkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before any product is added there is nothing to tick.
                if (sentList == null) return;
                for (int i = 0; i < sentList.size(); i++) {
                    // Every row gets the same flag, so a following delete with the box checked
                    // empties the list.
                    sentList.get(i).setChk(isChecked);
                }
                lvMain.setAdapter(new PopSkuAdapter(getContext(), sentList));
            }
        });
    }

    /**
     * Public and not called in this class; shows the name and thumbnail of the template chosen in
     * PopTab1, and leaves both views untouched when nothing is chosen.
     */
    public void SetDefault() {
        if (PopTab1.selectedItem != null) {
            txtName.setText(PopTab1.selectedItem.getTemplatename());
            imgPop.setImageBitmap(GeneralUtils.ConvertImage(PopTab1.selectedItem.getTempthumbimage()));
        }
    }

    private void Reload () {
        try {
            // An empty field stops here with an error on it and no request.
            if (TextUtils.isEmpty(etSearch.getText())) {
                etSearch.setError("Хайх мэдээллээ оруулна уу!");
            } else {

                GeneralUtils.hideKeyboard(getContext());
                String barcode = String.valueOf(etSearch.getText());

                ((EmartApplication)getActivity().getApplication()).getAPI().getPopSkuInfo(GeneralUtils.storeId, barcode).enqueue(new Callback<Stock_sku>() {
                    @Override
                    public void onResponse(Call<Stock_sku> call, Response<Stock_sku> response) {
                        // Nothing to show once the screen is left.
                        if (!isAdded())
                            return;
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                // Creates the list on first use; an empty list is also swapped for
                                // a fresh one.
                                if (sentList == null || sentList.size() == 0) sentList = new ArrayList<>();

                                Stock_sku_value sku = response.body().getValue();

                                // Each lookup appends a new unchecked row with BigDecimal.ONE, so
                                // scanning the same barcode twice gives two rows.
                                sentList.add(new PopRequest.Value(sku.getSkucd(),sku.getSkunm(),sku.getSprice(),BigDecimal.ONE,false));
                                lvMain.setAdapter(new PopSkuAdapter(getContext(), sentList));
                                // Clears the field so the next barcode can be typed or scanned
                                // straight away.
                                etSearch.setText(null);
                            } else {
                                // A 2xx reply with success false shows the server's message, while
                                // a non-2xx reply shows the HTTP status message instead.
                                GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_warning),response.body().getMessage());
                            }
                        } else {
                            GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_warning),response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Stock_sku> call, Throwable t) {
                        if (!isAdded())
                            return;
                        GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_error),t.getMessage());
                    }
                });
            }
        } catch (Exception ex) {
            // Covers only the synchronous setup; exceptions inside the callbacks happen later and
            // are not caught here.
            GeneralUtils.showPopup(getContext(),getResources().getString(R.string.text_error),ex.getMessage());
        }
    }

    private void Send() {
        try {
            GeneralUtils.hideKeyboard(getContext());
            // Both checks must pass before a request is built: first a template with an id, then
            // at least one row.
            if (PopTab1.selectedItem == null || PopTab1.selectedItem.getTemplateid() == null) {
                GeneralUtils.showPopup(getActivity(), getResources().getString(R.string.text_warning), "Загвараа сонгоно уу!");
            } else if (sentList == null || sentList.size() == 0) {
                GeneralUtils.showPopup(getActivity(), getResources().getString(R.string.text_warning), "Бараагаа оруулна уу!");
            } else {
                // Sends the whole list, checked and unchecked rows alike, with the store and user
                // ids held in GeneralUtils.
                PopRequest request = new PopRequest(GeneralUtils.storeId, GeneralUtils.userId, PopTab1.selectedItem.getTemplateid(), sentList);

                ((EmartApplication)getActivity().getApplication()).getAPI().putPopRequest(request).enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                    @Override
                    public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, Response<mn.datacare.emartmobile.Models.Response> response) {
                        // Nothing to show once the screen is left.
                        if (!isAdded())
                            return;
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // After showing the server's message, the back action leaves the
                                // screen.
                                getActivity().onBackPressed();
                            } else {
                                // A rejected send keeps the list intact, so the user can try
                                // again.
                                GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_warning),response.body().getMessage());
                            }
                        } else {
                            GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_warning),response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                        if (!isAdded())
                            return;
                        GeneralUtils.showPopup(getActivity(),getResources().getString(R.string.text_error),t.getMessage());
                    }
                });
            }
        } catch (Exception ex) {
            GeneralUtils.showPopup(getContext(),getResources().getString(R.string.text_error),ex.getMessage());
        }
    }

}
