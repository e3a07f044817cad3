/*
 * Runs the sign-in screen: it restores a remembered user name, asks for storage permission, and
 * sends the name, password, device ID and chosen store to the server through the application's
 * API. When the user name field loses focus, GetStoreIds loads that user's stores into
 * storeNmModel and their names into storeCdList. A spinner pick then copies the matching code and
 * name into storeid and storenm, which LoginSend sends. A successful login saves or clears the
 * remembered name, fills the GeneralUtils statics (user, first store, access token, screen width),
 * registers the Firebase token and opens MainMenu. Another button adds and enables a fixed Wi-Fi
 * network.
 */
package mn.datacare.emartmobile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import mn.datacare.emartmobile.Adapters.CustomSpinnerAdapter;
import mn.datacare.emartmobile.Models.LoginResponse;
import mn.datacare.emartmobile.Models.LoginStore;
import mn.datacare.emartmobile.Models.LoginValue;
import mn.datacare.emartmobile.Models.StoreCdModel;
import mn.datacare.emartmobile.Models.StoreCdResponseModel;
import mn.datacare.emartmobile.Utils.GeneralUtils;
import mn.datacare.emartmobile.Utils.WaitingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends Activity {
    /**
     * SPF_NAME and USERNAME are the preferences file and key that SetCheck reads and LoginSend
     * writes or clears, so both sides must use the same pair.
     */
    private static final String SPF_NAME = "vidslogin";
    private static final String USERNAME = "username";
    CustomSpinnerAdapter customSpinnerAdapter;
    private Spinner sp_store_spinner;
    public EditText userField;
    public EditText passField;
    public CheckBox chkRemember;
    public Button btnOk;
    public Button btnWifi;
    public Button btnID;
    ImageView logo;
    /**
     * Display names for the spinner, filled in the same order as storeNmModel so that list
     * position i names the model at position i.
     */
    ArrayList<String> storeCdList;
    ArrayList<StoreCdModel> storeNmModel;

    /**
     * Set only by a spinner selection and reset to null when the server refuses a user name;
     * LoginSend sends them as they are, null included.
     */
    String storeid;
    String storenm;

    /**
     * The request code that onRequestPermissionsResult compares against, so replies to other
     * permission requests are ignored.
     */
    private int STORAGE_PERMISSION_CODE = 1;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Views must be bound first, because SetCheck and Events both use the fields that FindID
        // assigns.
        FindID();
        SetCheck();
        Events();
        // Called each time this screen is created, before any login attempt.
        GeneralUtils.logOut();

        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // This is true only after the user has once denied the permission without choosing not to
        // be asked again; in that case a dialog runs first and requests again only on "ok".
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("This permission is needed because of this and that")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(Login.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            // On a first request, or after a permanent denial, the request goes straight to the
            // system, which may answer at once without showing anything.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                Toast.makeText(this, "Зөвшөөрөгдлөө", Toast.LENGTH_SHORT).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Эрх нээгдсэнгүй", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void Events() {
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginSend();
            }
        });

        passField.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press from sending the login twice, once on
                // key down and again on key up; other keys return false so the field still handles
                // them.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    LoginSend();
                    return true;
                }
                return false;
            }
        });

        btnWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectWifi();
            }

            private void ConnectWifi() {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Wi-Fi is switched on first, because adding and enabling a network below needs
                // the radio running.
                if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                    wifiManager.setWifiEnabled(true);
                }
                // Both values are wrapped in double quotes because WifiConfiguration expects
                // quoted text for a plain SSID and passphrase, and getSSID also reports a plain
                // name in quotes, so the comparison below works on equal terms.
                String networkSSID = String.format("\"%s\"", "mob");
                String networkPass = String.format("\"%s\"", "WIFI_PASSWORD");
                // compareTo returns non-zero for any difference, so this branch runs whenever the
                // device is on another network or on none.
                if (wifiManager.getConnectionInfo().getSSID().compareTo(networkSSID) != 0) {
                    Toast.makeText(getApplicationContext(), "Та түр хүлээгээд mob гэсэн wifi-д холбогдоно уу!!!", Toast.LENGTH_LONG).show();

                    WifiConfiguration conf = new WifiConfiguration();
                    conf.SSID = networkSSID;
                    conf.preSharedKey = networkPass;
                    // A hidden SSID makes the device probe for the network by name, so it can join
                    // even if the network is not broadcast.
                    conf.hiddenSSID = true;

                    conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    conf.status = WifiConfiguration.Status.ENABLED;
                    conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                    conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                    conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                    conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

                    // The new network is added, the current link is dropped, and enableNetwork
                    // with true disables the other saved networks so the device reconnects to this
                    // one.
                    int netId = wifiManager.addNetwork(conf);
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(netId, true);
                    wifiManager.reconnect();
                    wifiManager.startScan();

                    // Opens the system Wi-Fi settings so the user can watch or finish the
                    // connection by hand.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    Toast.makeText(getApplicationContext(), "Сүлжээнд холбогдлоо!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnID.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same ANDROID_ID that LoginSend sends, so the user can read off the
                // code this device is known by.
                GeneralUtils.showPopup(Login.this, "Утасны нууц код", GetID());
            }
        });

        userField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The handler acts on loss of focus only. An empty name sets an error and loads no
                // stores; a non-empty one starts the store request and clears any earlier error.
                if (!b) {// lost focus
                    String userName = userField.getText().toString();
                    if (!userName.isEmpty()) {
                        GetStoreIds();
                        userField.setError(null);
                    } else {
                        userField.setError("Нэвтрэх нэр бөглөгдөөгүй байна");
                    }
                }
            }
        });
    }

    private void SetCheck() {
        // Mirrors LoginSend: a name exists here only if it was saved with the box ticked, so a
        // non-empty name means the box was ticked last time.
        SharedPreferences refPrefs = getSharedPreferences(SPF_NAME, Activity.MODE_PRIVATE);
        String referrer = refPrefs.getString(USERNAME, "");
        userField.setText(referrer);
        if (!TextUtils.isEmpty(userField.getText()))
            chkRemember.setChecked(true);
    }

    private void FindID() {

        sp_store_spinner = (Spinner)findViewById(R.id.sp_store_spinner);

        logo = (ImageView) findViewById(R.id.imageView3);
        userField = (EditText) findViewById(R.id.etUsername);
        passField = (EditText) findViewById(R.id.etPwd);
        chkRemember = (CheckBox) findViewById(R.id.chkRemember);
        btnOk = (Button) findViewById(R.id.btnLogin);
        btnWifi = (Button) findViewById(R.id.btnWifi);
        btnID = (Button) findViewById(R.id.btnID);

        storeCdList = new ArrayList<>();
        storeNmModel = new ArrayList<>();

        logo.setImageResource(R.drawable.emartlogo);

        // The adapter is built over storeCdList here but attached to the spinner only after a
        // store request returns at least one store.
        customSpinnerAdapter = new CustomSpinnerAdapter(Login.this, storeCdList);


        sp_store_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i also indexes storeNmModel, because GetStoreIds builds storeCdList
                // from it in the same order.
                storeid = storeNmModel.get(i).getStorecd();
                storenm = storeNmModel.get(i).getStorenm();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    private void GetStoreIds() {
        // Clearing first keeps the old user's stores from showing while the new request is in
        // flight.
        storeCdList.clear();
        customSpinnerAdapter.notifyDataSetChanged();

        try {
            ((EmartApplication)getApplication()).getAPI().CheckStoreCd(userField.getText().toString()).enqueue(new Callback<StoreCdResponseModel>() {
                @Override
                public void onResponse(Call<StoreCdResponseModel> call, Response<StoreCdResponseModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            storeNmModel.clear();
                            storeCdList.clear();
                            // Both lists are cleared and then rebuilt together, so their sizes and
                            // order always match. For example, two stores give two models and two
                            // names at positions 0 and 1.
                            storeNmModel.addAll(response.body().getValue());
                            for(int i = 0; i < storeNmModel.size(); i++){
                                storeCdList.add(storeNmModel.get(i).getStorenm());
                            }
                            // With an empty store list, the spinner is neither shown nor given the
                            // adapter.
                            if (storeNmModel.size() > 0) {
                                sp_store_spinner.setVisibility(View.VISIBLE);
                                sp_store_spinner.setAdapter(customSpinnerAdapter);
                                customSpinnerAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // When the server refuses the name, the adapter is detached and the
                            // picked store dropped, so no stale store can be picked or sent.
                            sp_store_spinner.setAdapter(null);
                            storeid = null;
                            storenm = null;
                            GeneralUtils.showPopup(Login.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                        }
                    } else {
                        GeneralUtils.showPopup(Login.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<StoreCdResponseModel> call, Throwable t) {
                    GeneralUtils.showPopup(Login.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });
            // Hides the keyboard as soon as the request is queued, without waiting for the reply.
            GeneralUtils.hideKeyboard(Login.this);
        } catch (Exception e) {
            GeneralUtils.showPopup(Login.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private void LoginSend() {
        final String username = userField.getText().toString();
        String password = passField.getText().toString();

        // A flag is used instead of an early return so both empty fields get their error at once.
        // For example, a blank name and password flag both fields, and no request is sent.
        Boolean hasError = false;

        if (TextUtils.isEmpty(username)) {
            userField.setError("Бөглөнө үү!");
            hasError = true;
        }

        if (TextUtils.isEmpty(password)) {
            passField.setError("Бөглөнө үү!");
            hasError = true;
        }

        if (hasError)
            return;

        // The waiting dialog is shown before the request and dismissed on every path below:
        // success, refusal, HTTP error, failure and exception.
        final WaitingDialog waitingDialog = new WaitingDialog();
        waitingDialog.showDialog(Login.this);

        try {
            ((EmartApplication)getApplication()).getAPI().login(
                    new mn.datacare.emartmobile.Models.Login(username, password, GetID(),storeid,storenm)
            ).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {

                            // commit writes synchronously. When the box is unticked, clear removes
                            // every key in this preferences file, not only the user name.
                            if (chkRemember.isChecked()) {
                                SharedPreferences.Editor editor = getSharedPreferences(SPF_NAME, Activity.MODE_PRIVATE).edit();
                                editor.putString(USERNAME, username).commit();
                            } else {
                                SharedPreferences.Editor editor = getSharedPreferences(SPF_NAME, Activity.MODE_PRIVATE).edit();
                                editor.clear().commit();
                            }
                            // Records the screen width in GeneralUtils.appWidth before moving on
                            // to the next screen.
                            GetWidth();

                            LoginValue value = response.body().getValue();
                            List<LoginStore> storeList = value.getStoreList();

                            GeneralUtils.userId = username;

                            // Only the first store in the returned list is used. Its code becomes
                            // GeneralUtils.storeId and its name is shown in a toast; a null code
                            // leaves storeId unchanged.
                            if (storeList.get(0).getStorecd() != null) {
                                GeneralUtils.storeId = storeList.get(0).getStorecd();
                                Toast.makeText(getBaseContext(), storeList.get(0).getStorenm()+ "", Toast.LENGTH_SHORT).show();
                            }

                            // The access token is kept in a static, where later requests can read
                            // it after this screen is left.
                            GeneralUtils.access_token = value.getAccessToken();

                            waitingDialog.dismissDialog();

                            // Runs after userId is set, because the token registration sends
                            // GeneralUtils.userId.
                            RegisterNotif();

                            Intent intent = new Intent(getApplicationContext(), MainMenu.class);
                            startActivity(intent);
                        } else {
                            waitingDialog.dismissDialog();
                            GeneralUtils.showPopup(Login.this, getResources().getString(R.string.text_warning), response.body().getMessage());
                        }
                    } else {
                        waitingDialog.dismissDialog();
                        GeneralUtils.showPopup(Login.this, getResources().getString(R.string.text_warning), response.message());
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    waitingDialog.dismissDialog();
                    GeneralUtils.showPopup(Login.this, getResources().getString(R.string.text_error), t.getMessage());
                }
            });

        } catch (Exception e) {
            // Reached only if building or queuing the call throws; the dialog shown above still
            // has to be closed here.
            waitingDialog.dismissDialog();
            GeneralUtils.showPopup(Login.this, getResources().getString(R.string.text_error), e.getMessage());
        }
    }

    private void RegisterNotif() {

        try {
            // The Firebase instance token can be null before one has been generated, and it is
            // sent as returned.
            GeneralUtils.notif_token = FirebaseInstanceId.getInstance().getToken();

            ((EmartApplication)getApplication()).getAPI().registerToken(GeneralUtils.userId, GeneralUtils.notif_token, "A").enqueue(new Callback<mn.datacare.emartmobile.Models.Response>() {
                @Override
                public void onResponse(Call<mn.datacare.emartmobile.Models.Response> call, Response<mn.datacare.emartmobile.Models.Response> response) {
                }

                @Override
                public void onFailure(Call<mn.datacare.emartmobile.Models.Response> call, Throwable t) {
                    Toast.makeText(Login.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {

        }
    }

    private String GetID() {
        // ANDROID_ID is a per-device value from the system settings. It is sent with each login
        // request and shown by the ID button.
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }


    private void GetWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // On API 17 and up, getRealSize includes the system bars, and getSize is the fallback if
        // that method is missing. Below API 17 neither runs, so size stays at (0, 0) and appWidth
        // becomes 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // new pleasant way to get real metrics
            try {
                display.getRealSize(size);
            } catch (NoSuchMethodError ignore) {
                display.getSize(size);
            }
        }
        GeneralUtils.appWidth = size.x;
    }

    /**
     * The empty body swallows the back key, so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
