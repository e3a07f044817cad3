/*
 * First step of the AddPop flow. The user picks a paper size, a main category and a subcategory
 * through CategoryDialog, and the grid loads matching designs page by page from getDesignList.
 * Picker results arrive in onActivityResult and are written into the fields. Their text watchers
 * then restart at page 1, and the EndlessScrollListener asks for the next page, using the static
 * pageNumber, when the last cell is reached. A tapped design goes into the static selectedItem,
 * and imgNext moves the AddPop pager on only when a design has been picked.
 */
package mn.datacare.emartmobile.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;

import mn.datacare.emartmobile.Adapters.FragmentPopAdapter;
import mn.datacare.emartmobile.Adapters.PopDesignAdapter;
import mn.datacare.emartmobile.AddPop;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Models.PopDesign;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.CategoryDialog;
import mn.datacare.emartmobile.Utils.GeneralUtils;
import mn.datacare.emartmobile.Utils.WaitingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopTab1 extends Fragment implements View.OnClickListener {
    View rootView;
    /**
     * These three fields come from the same included layout (pop_control1..3). Their text is set
     * only by the picker result or by a clear button.
     */
    EditText etCatcd, etPaper, etSubcat;
    ImageView imgCatClear, imgPaperClear, imgSubcatClear, imgNext;
    GridView gvMain;
    List<PopDesign.Value> lists;

    /**
     * Static, so the value outlives this fragment instance. It is set only by a grid tap, and
     * nothing here clears it.
     */
    public static PopDesign.Value selectedItem;
    /**
     * Shared by every PopTab1 and its EndlessScrollListener. Filter changes reset it to 1, and
     * each successful load adds 1, save an empty later page.
     */
    static int pageNumber = 1;
    EndlessScrollListener scrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_pop1, container, false);

        // SetDefault must run before any click, because onClick reads the hints it sets.
        FindID(); SetDefault(); Events();

        return rootView;
    }
    private void SetDefault() {
        // TYPE_NULL keeps the soft keyboard from opening, so a tap only opens the picker dialog
        // through onClick.
        etCatcd.setInputType(InputType.TYPE_NULL); etPaper.setInputType(InputType.TYPE_NULL); etSubcat.setInputType(InputType.TYPE_NULL);
        // The hints double as the picker type sent to CategoryDialog. onClick also identifies the
        // subcategory field by its hint.
        etCatcd.setHint("Үндсэн ангилал"); etPaper.setHint("Цаасны хэмжээ"); etSubcat.setHint("Дэд ангилал");
    }
    private void Events() {
        etCatcd.setOnClickListener(this); etPaper.setOnClickListener(this); etSubcat.setOnClickListener(this);

        etPaper.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no paper size the grid is emptied. Any paper value restarts the list at
                // page 1.
                if (TextUtils.isEmpty(etPaper.getText()))
                    gvMain.setAdapter(null);
                else {
                    pageNumber = 1;
                    ReloadDesign(pageNumber);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        etCatcd.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // A new main category clears the subcategory. Through the etSubcat watcher, that also
            // reloads page 1.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { etSubcat.setText(null); }
            @Override public void afterTextChanged(Editable s) {}
        });

        etSubcat.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Setting or clearing the subcategory restarts at page 1. ReloadDesign does nothing
            // while the paper field is empty.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { pageNumber = 1; ReloadDesign(pageNumber); }
            @Override public void afterTextChanged(Editable s) {}
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picked design the user stays on this step.
                if (selectedItem == null){
                    GeneralUtils.showPopup(getContext(), getResources().getString(R.string.text_warning), "Загвараа сонгоно уу!");
                    return;
                }
                ((AddPop) getActivity()).setCurrentItem(1, true);
                FragmentPopAdapter.popTab2.SetDefault();
            }
        });

        imgCatClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCatcd.setText(null);
            }
        });
        imgPaperClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPaper.setText(null);
            }
        });
        imgSubcatClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSubcat.setText(null);
            }
        });
        gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = (PopDesign.Value) parent.getItemAtPosition(position);
            }
        });
        // The listener calls back with the page to load. ReloadDesign sends it as loadPage, which
        // is how responses tell page 1 from later pages.
        scrollListener = new EndlessScrollListener(gvMain, new EndlessScrollListener.RefreshList() {
            @Override public void onRefresh(int loadPage) { ReloadDesign(loadPage); }
        });
        gvMain.setOnScrollListener(scrollListener);
    }
    private void FindID() {
        // Each include has its own etControl and imgClear. Looking them up inside each container
        // keeps the shared ids apart.
        View category = rootView.findViewById(R.id.pop_control1), origin = rootView.findViewById(R.id.pop_control2), subCategory = rootView.findViewById(R.id.pop_control3);

        etCatcd = category.findViewById(R.id.etControl);
        etPaper = origin.findViewById(R.id.etControl);
        etSubcat = subCategory.findViewById(R.id.etControl);

        imgCatClear = category.findViewById(R.id.imgClear);
        imgPaperClear = origin.findViewById(R.id.imgClear);
        imgSubcatClear = subCategory.findViewById(R.id.imgClear);
        imgNext = rootView.findViewById(R.id.imgNext);

        gvMain = rootView.findViewById(R.id.gvMain);
    }
    /**
     * Requests one page of designs and merges it into lists. The page number moves only through
     * notifyMorePages. For example, a filter change sets pageNumber to 1. A successful page 1
     * raises it to 2, so the next scroll to the bottom asks for page 2. A page that fails leaves
     * it unchanged for a retry.
     */
    private void ReloadDesign(final int loadPage) {
        // No request is made without a paper size, because paper is a required filter.
        if (TextUtils.isEmpty(etPaper.getText()))
            return;
        final WaitingDialog waitingDialog = new WaitingDialog();
        waitingDialog.showDialog(getContext());
        try {
            String paper = etPaper.getText().toString();
            // Field text is written as code + " " + name, so only the first token, the code, is
            // sent. For example, "P01 Large" sends "P01".
            String[] paperArr = paper.split("\\s+");

            // An empty subcategory splits to [""], so subcatArr[0] is "" and the index is always
            // valid.
            String subcategory = (!TextUtils.isEmpty(etSubcat.getText())) ? etSubcat.getText().toString() : "";
            String[] subcatArr = subcategory.split("\\s+");

            ((EmartApplication) getActivity().getApplication()).getAPI().
                    getDesignList(paperArr[0], subcatArr[0], loadPage).
                    enqueue(new Callback<PopDesign>() {
                        @Override
                        public void onResponse(Call<PopDesign> call, Response<PopDesign> response) {
                            // Nothing to show once the screen is left.
                            if (!isAdded())
                                return;
                            if (response.isSuccessful()) {
                                if (response.body().getSuccess()) {
                                    // An empty later page ends scroll loads and leaves the grid
                                    // as it is.
                                    if (loadPage > 1 && response.body().getValue().isEmpty()) {
                                        scrollListener.noMorePages();
                                        waitingDialog.dismissDialog();
                                        return;
                                    }
                                    // If lists already holds designs, page 1 clears it and refills
                                    // the same object, while later pages append to it. If lists is
                                    // null or empty, it is replaced by the reply's list.
                                    if (lists != null && lists.size() != 0) {
                                        if (loadPage == 1)
                                            lists.clear();
                                        for (int i = 0; i < response.body().getValue().size(); i++)
                                            lists.add(response.body().getValue().get(i));
                                    } else
                                        lists = response.body().getValue();

                                    // A later page grows the shown designs in place, so the grid
                                    // stays where the user scrolled. Page 1, or a grid that showed
                                    // none, gets a new adapter.
                                    if (loadPage > 1 && gvMain.getAdapter() != null && !gvMain.getAdapter().isEmpty())
                                        ((PopDesignAdapter) gvMain.getAdapter()).notifyDataSetChanged();
                                    else
                                        gvMain.setAdapter(new PopDesignAdapter(getContext(), lists));
                                    // Advances pageNumber and allows the next scroll load. Only a
                                    // successful load with designs, or page 1, does this.
                                    scrollListener.notifyMorePages();
                                    // The waiting dialog is closed on every path that ends the
                                    // request, including the early return above.
                                    waitingDialog.dismissDialog();
                                } else {
                                    // A false success flag clears isRefreshing without advancing
                                    // the page, so the same page is asked for again on the next
                                    // scroll.
                                    waitingDialog.dismissDialog();
                                    // A failed load lets the next scroll try again.
                                    scrollListener.isRefreshing = false;
                                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-2xx reply is handled like a false flag: the same page can
                                // be retried, and a warning shows the HTTP message.
                                waitingDialog.dismissDialog();
                                scrollListener.isRefreshing = false;
                                GeneralUtils.showPopup(getContext(), getResources().getString(R.string.text_warning), response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<PopDesign> call, Throwable t) {
                            if (!isAdded())
                                return;
                            // Network or parsing failure also clears isRefreshing, so the next
                            // scroll to the bottom retries the same page.
                            waitingDialog.dismissDialog();
                            scrollListener.isRefreshing = false;
                            GeneralUtils.showPopup(getContext(), getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while reading the fields or enqueuing the call.
            waitingDialog.dismissDialog();
            GeneralUtils.showPopup(getContext(), getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // All three fields share the id etControl, so this one handler serves each of them. The
        // field's hint becomes the picker type.
        if (v.getId() == R.id.etControl) {
            EditText view = (EditText) v;
            String type = view.getHint().toString();
            // The subcategory picker needs a main category. Its type is the hint plus a space and
            // the main category's code, for example hint + " " + "C10".
            if (view.getHint().equals("Дэд ангилал")){
                if (TextUtils.isEmpty(etCatcd.getText())){
                    GeneralUtils.showPopup(getContext(), getResources().getString(R.string.text_warning), "Үндсэн ангилалаа сонгоно уу!");
                    return;
                }
                String catcd = etCatcd.getText().toString();
                String[] array = catcd.split("\\s+");
                type += " " + array[0];
            }
            CategoryDialog dialog = CategoryDialog.newInstance(type);
            // Request code 1 is the one onActivityResult checks for.
            dialog.setTargetFragment(PopTab1.this, 1);
            dialog.show(getFragmentManager(), "dialog");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A result without CODE changes nothing. Otherwise TYPE chooses the field:
                // "POPCAT" sets the main category, "PAPER" sets the paper size, and any other
                // value sets the subcategory. Each write fires that field's watcher.
                if (!data.getExtras().containsKey("CODE"))
                    return;

                String code = data.getExtras().getString("CODE");
                String name = data.getExtras().getString("NAME");
                String type = data.getExtras().getString("TYPE");

                if (type.equals("POPCAT"))
                    etCatcd.setText(code + " " + name);
                else if (type.equals("PAPER"))
                    etPaper.setText(code + " " + name);
                else
                    etSubcat.setText(code + " " + name);
            }
        }
    }

    /**
     * Requests the next page when the last cell comes into view. It pauses until notifyMorePages,
     * or a failed load, clears isRefreshing.
     */
    public static class EndlessScrollListener implements GridView.OnScrollListener {
        /**
         * isLoading is true while the bottom stays in view, so each arrival there fires only once.
         * isRefreshing blocks new requests while one is in flight. hasMorePages is cleared by an
         * empty later page.
         */
        private boolean hasMorePages, isLoading, isRefreshing;
        private RefreshList refreshList;
        private GridView gridView;

        public EndlessScrollListener(GridView gridView, RefreshList refreshList) {
            this.gridView = gridView;
            isLoading = false;
            hasMorePages = true;
            this.refreshList = refreshList;
        }
        @Override public void onScrollStateChanged(AbsListView view, int scrollState) {}
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The last cell is visible when its position plus one equals the item count. For
            // example, with 20 items the last visible position is 19, and 19 + 1 == 20. Scrolling
            // away from the bottom clears isLoading and re-arms the trigger.
            if (gridView.getLastVisiblePosition() + 1 == totalItemCount && !isLoading) {
                isLoading = true;
                if (hasMorePages) {
                    if (!isRefreshing) {
                        isRefreshing = true;
                        refreshList.onRefresh(pageNumber);
                    }
                }
            } else
                isLoading = false;
        }
        /**
         * Stops further scroll loads until the next successful load (a filter change reloads page 1).
         */
        public void noMorePages() {
            hasMorePages = false;
        }
        /**
         * Raises the shared static pageNumber, so every PopTab1 instance sees the next page
         * number.
         */
        public void notifyMorePages() {
            isRefreshing = false;
            hasMorePages = true;
            pageNumber++;
        }
        /**
         * Receives the page number to load, taken from pageNumber when the scroll triggers.
         */
        public interface RefreshList { void onRefresh(int loading); }
    }
}
