/*
 * Lets the user write a notice and send it to users picked from a grouped list. Reload fetches
 * groups and users from the getNoticeUsers call and flattens them into rows: each group header,
 * then the users whose PSNID equals its own. UserAdapter draws the rows, and the item listener
 * flips a user's chk flag. On send, each checked user's EMPCD becomes a receiver; the text and the
 * receiver list must both be non-empty. putNotice is then called with GeneralUtils.userId; on
 * success the server's message is shown and the screen closes.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mn.datacare.emartmobile.Models.News;
import mn.datacare.emartmobile.Models.News_detail;
import mn.datacare.emartmobile.Models.News_header;
import mn.datacare.emartmobile.Models.News_value;
import mn.datacare.emartmobile.Models.SendMsg;
import mn.datacare.emartmobile.Utils.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a notice to chosen users. Users are listed under their group header; a tap on a user
 * checks or unchecks them.
 */
public class AddNews extends AppCompatActivity {
    EditText etText;
    Button btnSend;
    ListView lvMain;
    // бүлгийн гарчиг (News_header) ба хэрэглэгч (News_detail) дарааллаараа
    List<Object> rows = new ArrayList<>();
    /**
     * Built over rows and told to redraw after each change to rows or to a user's check flag.
     */
    UserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_news);
        GeneralUtils.addBackButton(this);

        etText = findViewById(R.id.etText);
        btnSend = findViewById(R.id.btnSend);
        lvMain = findViewById(R.id.lvMain);

        // The adapter is set before Reload, so the list starts empty and fills when the response
        // arrives.
        adapter = new UserAdapter();
        lvMain.setAdapter(adapter);

        // Listeners are set while rows is still empty, before Reload starts filling it.
        Events();
        Reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes back, then falls through to return the result of
            // super.onOptionsItemSelected.
            case android.R.id.home:
                super.onBackPressed();
                break;
            // Logout starts Login over this screen and reports the item as handled.
            case R.id.action_logout:
                startActivity(new Intent(AddNews.this, Login.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void Events() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only user rows toggle; a header row at that position is left as it is.
                if (rows.get(position) instanceof News_detail) {
                    News_detail user = (News_detail) rows.get(position);
                    // The flag lives on the News_detail object itself, so the check survives
                    // scrolling and the send button reads it back from rows.
                    user.setChk(!user.getChk());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receivers are gathered in list order from rows whose chk is true, before either
                // check below runs.
                List<String> receivers = new ArrayList<>();
                for (Object row : rows) {
                    if (row instanceof News_detail && ((News_detail) row).getChk())
                        receivers.add(((News_detail) row).getEMPCD());
                }
                // The text is checked first, so with no text and no receivers the user sees the
                // must-fill warning, not the receiver one.
                if (TextUtils.isEmpty(etText.getText())) {
                    GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_warning), getResources().getString(R.string.text_must_fill));
                    return;
                }
                if (receivers.size() == 0) {
                    GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_warning), "Хүлээн авагчаа сонгоно уу!");
                    return;
                }
                // Reached only with non-empty text and at least one receiver.
                Send(receivers);
            }
        });
    }

    // хүлээн авагчдыг бүлгээр нь жагсаана
    private void Reload() {
        // The try shows errors thrown while setting up the call, such as a failed cast, in the
        // same popup style as network errors.
        try {
            ((EmartApplication) getApplication()).getAPI().getNoticeUsers().enqueue(new Callback<News>() {
                @Override
                public void onResponse(Call<News> call, Response<News> response) {
                    if (response.isSuccessful()) {
                        // isSuccessful checks the HTTP status; getSuccess is the server's own flag
                        // inside a 2xx body.
                        if (response.body().getSuccess()) {
                            News_value value = response.body().getValue();
                            // Cleared only on a successful reply, so a failed reload leaves the
                            // old rows in place.
                            rows.clear();
                            // If either the header or the detail list is null, rows stay empty and
                            // the list shows nothing.
                            if (value.getHeader() != null && value.getDetail() != null) {
                                // Each header scans the whole detail list and server order is
                                // kept: headers A, B and details a1(A), b1(B), a2(A) give rows A,
                                // a1, a2, B, b1.
                                for (News_header header : value.getHeader()) {
                                    rows.add(header);
                                    for (News_detail detail : value.getDetail()) {
                                        // A detail whose PSNID matches no header is never added,
                                        // so it cannot be chosen.
                                        if (header.getPSNID().equals(detail.getPSNID()))
                                            rows.add(detail);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(AddNews.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx reply shows the HTTP reason phrase from response.message().
                        GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<News> call, Throwable t) {
                    GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    //илгээх
    private void Send(List<String> receivers) {
        try {
            GeneralUtils.hideKeyboard(AddNews.this);
            // The text is read here, at send time, after Events has checked that it is not empty.
            SendMsg msg = new SendMsg(GeneralUtils.userId, etText.getText().toString(), receivers);
            ((EmartApplication) getApplication()).getAPI().putNotice(msg).enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                @Override
                public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, Response<mn.datacare.emartmobile.Models.Response> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            // NewsTab2 onStart дээр дахин ачаална
                            Toast.makeText(AddNews.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The screen closes only on success; after any failure the text and
                            // the checks stay, so the user can try again.
                            finish();
                        } else {
                            GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_error), response.body().getMessage());
                        }
                    } else {
                        GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                    GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
        } catch (Exception e) {
            GeneralUtils.showPopup(AddNews.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    /**
     * Two row kinds: a group header (row_notice_group) and a checkable user (row_notice_user).
     */
    class UserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types stop ListView from giving a header's view to a user row, or the
            // reverse, when it recycles views.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 for headers and 1 for everything else, matching the two branches of getView.
            return (rows.get(position) instanceof News_header) ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows are disabled, so they cannot be clicked and never reach the item
            // listener.
            return rows.get(position) instanceof News_detail;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            if (row instanceof News_header) {
                // ListView only reuses a view of the same type, so a non-null convertView here
                // already has the header layout.
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.row_notice_group, parent, false);
                ((TextView) convertView.findViewById(R.id.txtHeader)).setText(((News_header) row).getPSNNM());
            } else {
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.row_notice_user, parent, false);
                // The CheckBox is looked up on every bind, since this adapter keeps no holder.
                CheckBox chkUser = convertView.findViewById(R.id.chkUser);
                chkUser.setText(((News_detail) row).getEMPNM());
                // Set from chk on every bind, so a recycled user row shows this user's state and
                // not the previous user's.
                chkUser.setChecked(((News_detail) row).getChk());
            }
            return convertView;
        }
    }
}
