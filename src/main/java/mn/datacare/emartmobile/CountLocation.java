/*
 * Lets the user pick a count number and then an area before opening CountDoLocation. On create,
 * Reload fetches the count numbers into spNo. Each number selected there empties spArea, and
 * ReloadArea then fetches that number's areas, keeps them in areaList and lists their codes in
 * spArea in the same order. Selecting an area copies that entry's name and PDA text into two
 * read-only fields, using the spinner position as the areaList index. Next passes the selected
 * number and area code as the "code" and "area" extras.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mn.datacare.emartmobile.Models.Count_Area;
import mn.datacare.emartmobile.Models.Count_AreaModel;
import mn.datacare.emartmobile.Models.Count_Numbers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity itself listens to spNo, while spArea gets its own anonymous listener.
 */
public class CountLocation extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    Spinner spNo,spArea;
    /**
     * Replaced on each area load. Its positions match spArea's items, which is what lets the area
     * listener index it by position.
     */
    List<Count_AreaModel> areaList;
    EditText etName,etPda;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_location);

        etName = findViewById(R.id.etSector);
        etPda = findViewById(R.id.etPDA);
        spNo = findViewById(R.id.spNo);
        spArea = findViewById(R.id.spArea);
        Button btnNext = findViewById(R.id.btnNext);
        // The request runs asynchronously, so the spinner listeners set below are registered by
        // the time the number list arrives.
        Reload();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going on is blocked while the selected area's PDA text is exactly "Use PDA".
                // This text is filled from areaList when an area is selected.
                // It also waits while either spinner has no selection (an empty or unloaded list).
                if (TextUtils.equals(etPda.getText(), "Use PDA") || spNo.getSelectedItem() == null || spArea.getSelectedItem() == null){
                    return;
                }else {
                    Intent intent = new Intent(CountLocation.this, CountDoLocation.class);
                    // The adapters hold Strings, so toString of the selected item is the number or
                    // area code itself.
                    intent.putExtra("code", spNo.getSelectedItem().toString());
                    intent.putExtra("area", spArea.getSelectedItem().toString());
                    startActivity(intent);
                }
            }
        });

        spNo.setOnItemSelectedListener(this);

        spArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards against an empty list. When it passes, i indexes areaList directly
                // because the spinner's items were built from it in order.
                if (areaList.size()>0) {
                    etPda.setText(areaList.get(i).pda);
                    etName.setText(areaList.get(i).areanm);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // make both fields read-only
        etName.setTag(etName.getKeyListener());
        etPda.setTag(etName.getKeyListener());
        // With no key listener the fields ignore typing, but setText from the area listener still
        // fills them.
        etName.setKeyListener(null);
        etPda.setKeyListener(null);
        
    }

    private void Reload(){
        ((EmartApplication) getApplication()).getAPI().getCountNo().enqueue(new Callback<Count_Numbers>() {
            @Override
            public void onResponse(Call<Count_Numbers> call, Response<Count_Numbers> response) {
                if (response.isSuccessful()){
                    try {
                        // A null body throws here and is caught. That leaves spNo without an
                        // adapter, so Next stays blocked.
                        List<String> no = response.body().getValue();
                        // spinner_item draws the closed spinner, and the built-in dropdown layout
                        // draws the open list.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CountLocation.this,R.layout.spinner_item, no); //selected item will look like a spinner set from XML
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spNo.setAdapter(dataAdapter);
                    }catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CountLocation.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // A non-2xx status shows the HTTP reason text and leaves the number spinner
                    // empty.
                    Toast.makeText(CountLocation.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Count_Numbers> call, Throwable t) {
                Toast.makeText(CountLocation.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void ReloadArea(String number){
        ((EmartApplication) getApplication()).getAPI().getCountArea(number).enqueue(new Callback<Count_Area>() {
            @Override
            public void onResponse(Call<Count_Area> call, Response<Count_Area> response) {
                if (response.isSuccessful()){
                    try {
                        Count_Area mainModel = response.body();
                        areaList = mainModel.getValue();
                        List<String> area = new ArrayList<String>();
                        // Codes are added in areaList order, so position i in spArea is areaList
                        // entry i.
                        for (int i=0; i<areaList.size();i++){
                            area.add(areaList.get(i).areacode);
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CountLocation.this,R.layout.spinner_item, area); //selected item will look like a spinner set from XML
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spArea.setAdapter(dataAdapter);
                    }catch (Exception e) {
                        // A null body or value lands here and leaves the area spinner empty.
                        e.printStackTrace();
                        Toast.makeText(CountLocation.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(CountLocation.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Count_Area> call, Throwable t) {
                Toast.makeText(CountLocation.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Every count number selection reloads its areas. The previous areas are dropped first, so
        // Next waits for the new ones.
        spArea.setAdapter(null);
        // The item at i is the count number string whose areas are requested.
        ReloadArea(adapterView.getItemAtPosition(i).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
