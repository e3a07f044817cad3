/*
 * Shows a searchable list of category values, picked by the dialog's title, and reports the tapped
 * value back to whoever opened it. newInstance stores the title. onViewCreated maps the title to a
 * type code and then either reuses a list cached in GeneralUtils' static fields or fetches one
 * through the application's API, filling the ListView when the asynchronous response arrives.
 * Typing in the search box filters the adapter that is currently set. A tap sends the type, code
 * and name to the target fragment through onActivityResult, or to the host activity through
 * ReturnCategory when no target is set, and then closes the dialog.
 */
package mn.datacare.emartmobile.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mn.datacare.emartmobile.Adapters.CategoryAdapter;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Models.Categories;
import mn.datacare.emartmobile.Models.Category_value;
import mn.datacare.emartmobile.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryDialog extends DialogFragment {

    ListView lvMain;
    EditText etSearch;
    TextView txtTitle;
    ImageView ivCancel;
    CategoryAdapter adapter;
    View rootView;
    /**
     * Type code chosen from the title in onViewCreated. It is returned with every selection and,
     * for the kinds loaded by ReloadMain, is also the key sent to the categories API. It stays
     * null when the title matches no case.
     */
    String type = null;
    /**
     * Points at the same ArrayList object that is held in the matching GeneralUtils field, by
     * plain reference assignment. It is null or empty until a cache exists.
     */
    ArrayList<Category_value> list = null;
    /**
     * Set in onAttach only when the host activity implements ReturnCategory; otherwise it stays
     * null.
     */
    private ReturnCategory retValue;

    /**
     * Contract for host activities. The array built in onItemClick has three elements: type, code
     * and name, in that order.
     */
    public interface ReturnCategory {
        void returnCategory(String[] str);
    }

    /**
     * The title is the only argument. It sets both the heading and which list loads, so it must
     * equal one of the titles handled in onViewCreated, or begin with the sub-category prefix
     * followed by a code.
     */
    public static CategoryDialog newInstance(String title) {
        CategoryDialog fragment = new CategoryDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_category, container, false);

        // Removes the dialog's default title bar; the layout supplies its own txtTitle.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // FindID has to run first, because Events and the loaders below all use the view fields it
        // fills from rootView.
        FindID();
        Events();

        txtTitle.setText(getArguments().getString("title"));
        // Sub-category titles carry a code as their third whitespace-separated token. For example,
        // "Дэд ангилал 105" becomes the heading "Дэд ангилал" with subCode "105". Such a title
        // needs at least three tokens.
        String subCode = null;
        if (txtTitle.getText().toString().startsWith("Дэд ангилал")) {
            String[] temp = txtTitle.getText().toString().split("\\s+");
            txtTitle.setText(temp[0] + " " + temp[1]);
            subCode = temp[2];
        }
        // Each recognised title sets type, and most of them also point list at a GeneralUtils
        // cache. Sub-category skips the cache and always fetches by subCode. A title matching no
        // case leaves the list empty and type null.
        switch (txtTitle.getText().toString()) {
            case "Хэлтэс":
                type = "DIV";
                list = GeneralUtils.divList;
                ReloadMain();
                break;
            case "Цаасны хэмжээ":
                type = "PAPER";
                list = GeneralUtils.paperList;
                // Paper sizes and main categories have their own endpoints and loaders instead of
                // going through Reload(type).
                ReloadPaper();
                break;
            case "Дэд ангилал":
                type = "SUBCAT";
                ReloadSubcat(subCode);
                break;
            case "Дэд бүлэг":
                type = "SUB";
                list = GeneralUtils.subcatList;
                ReloadMain();
                break;
            case "Гэрээ":
                type = "CTR";
                list = GeneralUtils.contractList;
                ReloadMain();
                break;
            case "Брэнд":
                type = "BRAND";
                list = GeneralUtils.brandList;
                ReloadMain();
                break;
            case "7 хоногийн жагсаалт":
                type = "WEEK";
                list = GeneralUtils.weekList;
                ReloadMain();
                break;
            case "Департ":
                type = "DEP";
                list = GeneralUtils.departList;
                ReloadMain();
                break;
            case "Үндсэн ангилал":
                type = "POPCAT";
                list = GeneralUtils.popCatList;
                ReloadCat();
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the activity does not implement ReturnCategory, the cast failure is swallowed.
        // Callers that deliver results through a target fragment do not need it.
        try {
            this.retValue = (CategoryDialog.ReturnCategory) activity;
        } catch (ClassCastException cce) {
        }
    }

    //******************************************************************************** Функц дуудлага
    private void FindID() {
        lvMain = (ListView) rootView.findViewById(R.id.lvMain);
        etSearch = (EditText) rootView.findViewById(R.id.etSearch);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        ivCancel = (ImageView) rootView.findViewById(R.id.ivCancel);
    }

    private void Events() {
        // Хаах товчлуур дарах
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Хайх мөр
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int i2) {
                // Filters whatever list the adapter currently holds, so the search applies to the
                // loaded category only. Until a list is loaded there is nothing to filter.
                if (adapter != null)
                    adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Мөр дээр дарсан үйлдэл
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A target fragment takes precedence. The activity callback is used only when none
                // was set with setTargetFragment.
                if (getTargetFragment() != null) {
                    Bundle bl = new Bundle();
                    bl.putString("TYPE", type);
                    bl.putString("CODE", ((Category_value) parent.getAdapter().getItem(position)).getCode());
                    bl.putString("NAME", ((Category_value) parent.getAdapter().getItem(position)).getName());
                    // The result Intent carries the keys TYPE, CODE and NAME.
                    Intent intent = new Intent().putExtras(bl);
                    // The target's onActivityResult is called directly and synchronously, with the
                    // caller's request code and RESULT_OK.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                } else {
                    String[] returnData = new String[3];
                    returnData[0] = type;
                    returnData[1] = ((Category_value) parent.getAdapter().getItem(position)).getCode();
                    returnData[2] = ((Category_value) parent.getAdapter().getItem(position)).getName();
                    retValue.returnCategory(returnData);
                }
                // The dialog closes after either delivery path.
                dismiss();
            }
        });
    }

    /**
     * Reuses the cached list when it has at least one item. A null or empty cache triggers a
     * network fetch keyed by type.
     */
    private void ReloadMain() {
        if (list != null && list.size() != 0) {
            adapter = new CategoryAdapter(rootView.getContext(), this.list);
            lvMain.setAdapter(adapter);
        } else {
            Reload(type);
        }
    }

    /**
     * Fetches one category kind by code and stores the result in the matching GeneralUtils cache,
     * so later dialogs of the same kind can skip the network.
     */
    private void Reload(final String catcode) {
        // An exception while building the request, for example when there is no activity, is shown
        // as an error popup instead of propagating.
        try {
            final EmartApplication ea = (EmartApplication) getActivity().getApplication();
            Call<Categories> call = ea.getAPI().getCategories(catcode);
            // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
            // main thread, which allows the ListView to be updated here.
            call.enqueue(new Callback<Categories>() {
                @Override
                public void onResponse(Call<Categories> call, Response<Categories> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == true) {
                            // Covers the six codes that ReloadMain can pass. Any other code leaves
                            // list unchanged.
                            switch (catcode) {
                                case "DIV":
                                    GeneralUtils.divList = response.body().getValue();
                                    list = GeneralUtils.divList;
                                    break;
                                case "DEP":
                                    GeneralUtils.departList = response.body().getValue();
                                    list = GeneralUtils.departList;
                                    break;
                                case "SUB":
                                    GeneralUtils.subcatList = response.body().getValue();
                                    list = GeneralUtils.subcatList;
                                    break;
                                case "CTR":
                                    GeneralUtils.contractList = response.body().getValue();
                                    list = GeneralUtils.contractList;
                                    break;
                                case "BRAND":
                                    GeneralUtils.brandList = response.body().getValue();
                                    list = GeneralUtils.brandList;
                                    break;
                                case "WEEK":
                                    GeneralUtils.weekList = response.body().getValue();
                                    list = GeneralUtils.weekList;
                                    break;
                            }

                            // The adapter is rebuilt from the newly cached list, so the search
                            // filter applies to the fetched data.
                            adapter = new CategoryAdapter(rootView.getContext(), list);
                            lvMain.setAdapter(adapter);
                        } else {
                            // The server answered but reported failure, so its own message is
                            // shown as a toast. A non-2xx HTTP status goes to the warning popup
                            // below, and a transport failure goes to the error popup.
                            Toast.makeText(rootView.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<Categories> call, Throwable t) {
                    GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception ex) {
            GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_error), ex.getMessage());
        }
    }

    /**
     * Follows the same cache-or-fetch pattern through the paper-kind endpoint. After a fetch, the
     * adapter is built from GeneralUtils.paperList directly, and the list field keeps its earlier
     * value.
     */
    private void ReloadPaper() {
        try {
            if (list != null && list.size() > 0) {
                adapter = new CategoryAdapter(rootView.getContext(), list);
                lvMain.setAdapter(adapter);
            } else {
                final EmartApplication ea = (EmartApplication) getActivity().getApplication();
                Call<Categories> call = ea.getAPI().getPaperKind();
                call.enqueue(new Callback<Categories>() {
                    @Override
                    public void onResponse(Call<Categories> call, Response<Categories> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == true) {
                                GeneralUtils.paperList = response.body().getValue();
                                adapter = new CategoryAdapter(rootView.getContext(), GeneralUtils.paperList);
                                lvMain.setAdapter(adapter);
                            } else {
                                Toast.makeText(rootView.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_warning), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Categories> call, Throwable t) {
                        GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_error), t.getMessage());
                    }
                });
            }
        } catch (Exception ex) {
            GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_error), ex.getMessage());
        }
    }

    /**
     * Follows the same cache-or-fetch pattern for main categories through getMainCategory, filling
     * GeneralUtils.popCatList.
     */
    private void ReloadCat() {
        try {
            if (list != null && list.size() > 0) {
                adapter = new CategoryAdapter(rootView.getContext(), list);
                lvMain.setAdapter(adapter);
            } else {
                final EmartApplication ea = (EmartApplication) getActivity().getApplication();
                Call<Categories> call = ea.getAPI().getMainCategory();
                call.enqueue(new Callback<Categories>() {
                    @Override
                    public void onResponse(Call<Categories> call, Response<Categories> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess() == true) {
                                GeneralUtils.popCatList = response.body().getValue();
                                adapter = new CategoryAdapter(rootView.getContext(), GeneralUtils.popCatList);
                                lvMain.setAdapter(adapter);
                            } else {
                                Toast.makeText(rootView.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_warning), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Categories> call, Throwable t) {
                        GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_error), t.getMessage());
                    }
                });
            }
        } catch (Exception ex) {
            GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_error), ex.getMessage());
        }
    }

    /**
     * Nothing is cached here: each opening fetches afresh for the given subCode, and the results
     * live only in the adapter.
     */
    private void ReloadSubcat(String subCode) {
        try {
            final EmartApplication ea = (EmartApplication) getActivity().getApplication();
            Call<Categories> call = ea.getAPI().getSubCategory(subCode);
            call.enqueue(new Callback<Categories>() {
                @Override
                public void onResponse(Call<Categories> call, Response<Categories> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == true) {
                            adapter = new CategoryAdapter(rootView.getContext(), response.body().getValue());
                            lvMain.setAdapter(adapter);
                        } else {
                            Toast.makeText(rootView.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<Categories> call, Throwable t) {
                    GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception ex) {
            GeneralUtils.showPopup(rootView.getContext(), rootView.getContext().getResources().getString(R.string.text_error), ex.getMessage());
        }
    }
}
