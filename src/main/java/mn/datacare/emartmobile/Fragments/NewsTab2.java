/*
 * Lists the user's notices fetched with flag "0" through a NewsSentAdapter, and lets the user open
 * AddNews from ivAdd. The list reloads on every onStart, not only when the view is created, so it
 * refreshes after returning from AddNews or from another screen. Rows have no click handler here.
 */
package mn.datacare.emartmobile.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import mn.datacare.emartmobile.Adapters.NewsSentAdapter;
import mn.datacare.emartmobile.AddNews;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Models.News_received;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsTab2 extends Fragment {
    ListView lvMain;
    ImageView ivAdd;
    View rootView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike NewsTab1, this does not load the data here; onStart does.
        rootView = inflater.inflate(R.layout.fragment_news_tab2, container, false);
        FindID(); Events();
        return rootView;
    }

    @Override
    public void onStart() {
        // onCreateView has already run by onStart, so lvMain is set when Reload uses it.
        Reload();
        super.onStart();
    }

    private void FindID() {
        lvMain = rootView.findViewById(R.id.lvMain);
        ivAdd = rootView.findViewById(R.id.ivAdd);
    }

    private void Events() {
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddNews.class);
                startActivity(intent);
            }
        });
    }

    private void Reload(){
        try{
            // Clearing first leaves the list empty until the reply arrives, or for good if the
            // request fails.
            lvMain.setAdapter(null);
            ((EmartApplication) getActivity().getApplication()).getAPI().
                    getNotice(GeneralUtils.userId, "0").
                    enqueue(new Callback<News_received>() {
                        @Override
                        public void onResponse(Call<News_received> call, Response<News_received> response) {
                            // Nothing to show once the screen is left.
                            if (!isAdded())
                                return;
                            // A 2xx reply with a false success flag shows the server message in a
                            // long Toast. A non-2xx reply shows a warning popup with the HTTP
                            // message.
                            if (response.isSuccessful()){
                                if (response.body().getSuccess()){
                                    // The list is kept only by the new adapter, not in a field.
                                    List<News_received.Value> values = response.body().getValue();
                                    lvMain.setAdapter(new NewsSentAdapter(rootView.getContext(), values));
                                }
                                else{
                                    Toast.makeText(getContext(), response.body().getMessage(),Toast.LENGTH_LONG).show();
                                }
                            }
                            else{
                                GeneralUtils.showPopup(rootView.getContext(), getResources().getString(R.string.text_warning), response.message());
                            }
                        }
                        @Override
                        public void onFailure(Call<News_received> call, Throwable t) {
                            if (!isAdded())
                                return;
                            // Network or parsing failure shows an error popup with the throwable's
                            // message.
                            GeneralUtils.showPopup(rootView.getContext(), getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
        }
        catch (Exception e){
            // Catches exceptions thrown while building or enqueuing the call, before any callback
            // runs.
            GeneralUtils.showPopup(rootView.getContext(), getResources().getString(R.string.text_error), e.getMessage());
        }
    }
}
