/*
 * Lists request entries for the current store and user that match the text in etSearch, grouped in
 * an ExpandableListView by paper kind. onCreate binds the views and listeners and loads at once.
 * The search icon reloads with the current text, and the add icon opens AddPop. Reload shows the
 * ParentActivity progress dialog and enqueues getRequestList. On success it builds a
 * PopRequestAdapter from the response headers and details. On an HTTP or network failure it shows
 * a popup. Every path dismisses the dialog.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mn.datacare.emartmobile.Adapters.PopRequestAdapter;
import mn.datacare.emartmobile.Models.PopGetRequest;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopList extends ParentActivity {
    EditText etSearch;
    ImageView imgSearch, imgAdd;
    ExpandableListView lvMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_list);

        GeneralUtils.addBackButton(this);

        FindID();
        Events();
        Reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_logout:
                startActivity(new Intent(this, Login.class));
                return true;
            case android.R.id.home:
                super.onBackPressed();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void FindID() {
        etSearch = (EditText) findViewById(R.id.etSearch);
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgAdd = (ImageView) findViewById(R.id.imgAdd);

        lvMain = (ExpandableListView) findViewById(R.id.lvMain);
    }

    private void Events() {
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), AddPop.class);
                startActivity(i);
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reload();
            }
        });
    }

    private void Reload() {
        // The dialog is shown before the try, so every branch, the catch included, can dismiss it.
        showDialog();
        try {
            GeneralUtils.hideKeyboard(PopList.this);

            EmartApplication application = (EmartApplication) getApplication();

            // The search text is always sent, as an empty string when the field is blank.
            application.getAPI().getRequestList(GeneralUtils.storeId, GeneralUtils.userId, String.valueOf(etSearch.getText())).enqueue(new Callback<PopGetRequest>() {
                @Override
                public void onResponse(Call<PopGetRequest> call, Response<PopGetRequest> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            PopGetRequest.Value data = response.body().getValue();

                            List<String> group = new ArrayList<>();
                            HashMap<String, List<PopGetRequest.Detail>> child = new HashMap<>();

                            // group the details under their paper kind header
                            for (int i = 0; i < data.getHeader().size(); i++) {
                                // Each header gives one group, and details whose paperkindid
                                // matches its kind id become that group's children. Details that
                                // match no header are never shown, and the scan makes headers ×
                                // details comparisons.
                                int kindId = data.getHeader().get(i).getPaperKindId();
                                String kindNm = data.getHeader().get(i).getPaperKindName();

                                List<PopGetRequest.Detail> request = new ArrayList<>();

                                group.add(kindNm);

                                for (int j = 0; j < data.getDetail().size(); j++) {
                                    if (data.getDetail().get(j).getPaperkindid().intValue() == kindId) {
                                        request.add(data.getDetail().get(j));
                                    }
                                }

                                // The map is keyed by kind name. If two headers share a name, the
                                // group list holds that name twice, but the map keeps only the
                                // later header's children.
                                child.put(kindNm, request);
                            }

                            PopRequestAdapter adapter = new PopRequestAdapter(getBaseContext(), group, child);

                            lvMain.setAdapter(adapter);

                            dissmisDialog();
                        } else {
                            // When the server reports failure, the dialog closes without a
                            // message, and the list keeps whatever adapter it already had.
                            dissmisDialog();
                        }
                    } else {
                        dissmisDialog();
                        // An HTTP error shows the response's status message under the warning
                        // title.
                        GeneralUtils.showPopup(PopList.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<PopGetRequest> call, Throwable t) {
                    dissmisDialog();
                    GeneralUtils.showPopup(PopList.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });

        } catch (Exception e) {
            // Only failures while setting up the request land here; exceptions inside the
            // callbacks do not.
            dissmisDialog();
            GeneralUtils.showPopup(PopList.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }
}
