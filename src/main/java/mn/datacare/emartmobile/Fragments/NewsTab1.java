/*
 * Shows the signed-in user's notices fetched with flag "1" in a list and opens a detail dialog
 * when a row is tapped. Reload runs once per view creation: it clears the list, calls getNotice
 * for GeneralUtils.userId and hands the reply to a NewsReceivedAdapter. A tap shows the sender,
 * text and date in a dialog, tells the server through setSeen that the notice was seen, and sets
 * that row's txtUser to normal weight. DeleteNotice is a static helper that needs only a Context;
 * it sends a delete request and reports the outcome in a Toast.
 */
package mn.datacare.emartmobile.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import mn.datacare.emartmobile.Adapters.NewsReceivedAdapter;
import mn.datacare.emartmobile.EmartApplication;
import mn.datacare.emartmobile.Models.News_received;
import mn.datacare.emartmobile.R;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsTab1 extends Fragment {
    /**
     * Holds the list given to the adapter by the last successful Reload.
     */
    List<News_received.Value> receivedList;
    ListView lvMain;
    View rootView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_tab1, container, false);
        // FindID must come first, because Events and Reload both use lvMain.
        FindID(); Events();
        Reload();
        return rootView;
    }

    private void FindID() {
        lvMain = rootView.findViewById(R.id.lvMain);
    }

    private void Events() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The cast holds because Reload only sets a NewsReceivedAdapter built from
                // News_received.Value items.
                News_received.Value item = (News_received.Value) lvMain.getItemAtPosition(position);

                Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.comp_received_msg);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                TextView txtDate = dialog.findViewById(R.id.txtDate);
                TextView txtMsg = dialog.findViewById(R.id.txtMsg);

                // The seen call runs in the background. The row is set to normal weight at once,
                // without waiting for the server's reply.
                setSeen(item.getId());
                ((TextView) view.findViewById(R.id.txtUser)).setTypeface(null, Typeface.NORMAL);
                // The title joins getEmpnm and getEmpcd with one space between them.
                txtTitle.setText(item.getEmpnm() + " " + item.getEmpcd());
                txtMsg.setText(item.getText());
                txtDate.setText(item.getSndymd());
                dialog.show();
            }
        });
    }

    private void Reload(){
        try{
            // The old rows go away as soon as the request starts. If the request fails, the list
            // stays empty.
            lvMain.setAdapter(null);
            ((EmartApplication) getActivity().getApplication()).getAPI().
                    getNotice(GeneralUtils.userId, "1").
                    enqueue(new Callback<News_received>() {
                        @Override
                        public void onResponse(Call<News_received> call, Response<News_received> response) {
                            // Nothing to show once the screen is left.
                            if (!isAdded())
                                return;
                            // There are two levels of failure. A non-2xx HTTP status gives a
                            // warning popup with the HTTP message. A 2xx reply whose success flag
                            // is false gives a Toast with the server's message.
                            if (response.isSuccessful()){
                                if (response.body().getSuccess()){
                                    receivedList = response.body().getValue();
                                    lvMain.setAdapter(new NewsReceivedAdapter(rootView.getContext(), receivedList));
                                }
                                else{
                                    Toast.makeText(getContext(), response.body().getMessage(),Toast.LENGTH_SHORT).show();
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
                            // Network or parsing failures end here and show the throwable's
                            // message as an error.
                            GeneralUtils.showPopup(rootView.getContext(), getResources().getString(R.string.text_error), t.getMessage());
                        }
                    });
        }
        catch (Exception e){
            // Catches failures thrown while the call is built or enqueued, such as a null activity
            // or a failed cast, before any callback runs.
            GeneralUtils.showPopup(rootView.getContext(), getResources().getString(R.string.text_error), e.getMessage());
        }
    }
    /**
     * Marks notice id as seen for GeneralUtils.userId. A success is only logged, and failures,
     * including exceptions thrown here, are silently ignored.
     */
    private void setSeen(int id){
        try{
            ((EmartApplication) getActivity().getApplication()).getAPI().
                    setSeenNotice(id, GeneralUtils.userId).
                    enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                        @Override
                        public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, retrofit2.Response<mn.datacare.emartmobile.Models.Response> response) {
                            if(response.isSuccessful() && response.body().getSuccess() ) {
                                Log.v("ChangeStatus", "amjilttai tuluw soliloo");
                            }
                        }
                        @Override
                        public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                        }
                    });
        }
        catch (Exception e){

        }
    }
    /**
     * context must be the EmartApplication instance, because it is cast to that type. Any other
     * Context throws inside the try, and the catch shows the exception text in a Toast.
     */
    public static void DeleteNotice(Context context, int noticeId){
        try{
            ((EmartApplication) context).getAPI().deleteNotice(GeneralUtils.userId, noticeId).enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                @Override
                public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, retrofit2.Response<mn.datacare.emartmobile.Models.Response> response) {
                    // Both branches show the HTTP status message. The leading "" + turns a null
                    // message into the text "null".
                    if (response.isSuccessful()){
                        Toast.makeText(context, ""+response.message(), Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(context, ""+response.message(), Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                    // Network or parsing failure shows a fixed message, not the throwable's text.
                    Toast.makeText(context, "Амжилтгүй", Toast.LENGTH_LONG).show();
                }
            });
        }
        catch (Exception e){
            Toast.makeText(context, ""+e, Toast.LENGTH_LONG).show();
        }
    }

}
