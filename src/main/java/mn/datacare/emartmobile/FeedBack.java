/*
 * Screen where the user types feedback and sends it to the server. Send rejects empty text, pairs
 * the text with GeneralUtils.userId in a Feed, and posts it asynchronously. The reply's success
 * flag picks the popup title, and the text box is cleared only on success. The action bar offers
 * back navigation and a logout item that opens the Login screen.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import mn.datacare.emartmobile.Models.Feed;
import mn.datacare.emartmobile.Models.Response;
import mn.datacare.emartmobile.Utils.APIs;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class FeedBack extends AppCompatActivity {
    EditText etText;
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // The back button in the action bar arrives as android.R.id.home, which
        // onOptionsItemSelected handles.
        GeneralUtils.addBackButton(this);
        FindID();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                // After the break, control falls through to the superclass handler for its return
                // value.
                super.onBackPressed();
                break;

            case R.id.action_logout: {
                // This activity is not finished here, so it stays on the back stack under Login.
                Intent intent = new Intent(this, Login.class);
                startActivity(intent);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void FindID() {
        etText = (EditText) findViewById(R.id.etText);
        btnSend = (Button) findViewById(R.id.btnSend);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Send();
            }
        });
    }

    private void Send() {

        try{
            // Null or zero-length text fails this check; whitespace-only text passes and is sent.
            if (TextUtils.isEmpty(etText.getText())) {
                etText.setError(getResources().getString(R.string.text_must_fill));
                // No request is sent; the error shows on the field itself.
                return;
            }

            Feed feed = new Feed(GeneralUtils.userId, String.valueOf(etText.getText()));

            APIs mAPIService;
            mAPIService = ((EmartApplication)getApplication()).getAPI();

            mAPIService.putFeedBack(feed).enqueue(new Callback<Response>() {
                @Override
                public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                    if (response.isSuccessful()){
                        // The server's success flag picks the title; both outcomes show the
                        // server's own message.
                        if(response.body().getSuccess())
                        {
                            etText.setText(null);
                            GeneralUtils.showPopup(FeedBack.this, getResources().getString(R.string.text_success), response.body().getMessage());
                        }
                        else
                        {
                            GeneralUtils.showPopup(FeedBack.this, getResources().getString(R.string.text_error), response.body().getMessage());
                        }
                    }
                    else {
                        // A non-2xx reply shows the HTTP reason phrase under a warning title.
                        GeneralUtils.showPopup(FeedBack.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }
                @Override
                public void onFailure(Call<Response> call, Throwable t) {
                    // Called for network errors and for replies that cannot be converted into the
                    // model.
                    GeneralUtils.showPopup(FeedBack.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        }
        catch (Exception ex){
            // Only covers exceptions thrown while building or enqueuing the request; the callbacks
            // run later, outside this try.
            GeneralUtils.showPopup(FeedBack.this, getResources().getString(R.string.text_error), ex.getMessage());
        }
    }
}
