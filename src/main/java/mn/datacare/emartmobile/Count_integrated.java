/*
 * An activity screen for choosing a count number and an area, then opening the counting screen. On
 * start it fetches the count numbers into the first spinner. Picking a number clears the area
 * spinner and fetches that number's areas. Their codes fill the second spinner, and the full
 * records are kept in areaList. Picking an area copies its pda, name and stage into three
 * read-only fields. Next opens Count_do_count with the chosen number, area and stage, once both
 * spinners have a selection and the PDA field does not read "Use PDA".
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
import mn.datacare.emartmobile.Utils.APIs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Count_integrated extends AppCompatActivity{

    EditText etName, etPda,etPhase;
    Spinner spNo, spArea;


    /**
     * Area records from the latest area response, in the same order as the area spinner's items,
     * so a spinner position indexes straight into this list; null until the first area response
     * arrives.
     */
    List<Count_AreaModel> areaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_integrated);

        //EditTexts
        etName = (EditText) findViewById(R.id.etSector1);
        etPda = (EditText) findViewById(R.id.etPDA1);
        etPhase = (EditText) findViewById(R.id.etPhase);

        //Spinners
        spNo = (Spinner) findViewById(R.id.spNo1);
        spArea = (Spinner) findViewById(R.id.spArea1);

        //Button
        Button btnNext = (Button) findViewById(R.id.btnNext1);

        // The request is asynchronous, so the number spinner stays empty, and Next does nothing,
        // until the reply is handled on the main thread.
        Reload();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Waits while either spinner has no selection (an empty or unloaded list).
                if(!TextUtils.equals(etPda.getText(), "Use PDA") && spNo.getSelectedItem() != null && spArea.getSelectedItem() != null)
                {
                    Intent intent = new Intent(Count_integrated.this, Count_do_count.class);
                    // The area extra is the selected area code text, because the area spinner is
                    // filled with each record's areacode.
                    intent.putExtra("code", spNo.getSelectedItem().toString());
                    intent.putExtra("area", spArea.getSelectedItem().toString());
                    intent.putExtra("stage", etPhase.getText().toString());
                    startActivity(intent);
                }
            }
        });

        spNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String item = parent.getItemAtPosition(position).toString();
                // The previous number's areas are dropped, so Next waits for the new ones.
                spArea.setAdapter(null);
                // Each new number selection sends a fresh area request, keyed by the selected
                // number text.
                ReloadArea(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        spArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions match areaList because the adapter items were built from it in order;
                // the size check skips an empty list.
                if(areaList.size() > 0) {
                    etPda.setText(areaList.get(position).pda);
                    etName.setText(areaList.get(position).areanm);
                    etPhase.setText(areaList.get(position).stage);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // Each tag keeps a key listener before the lines below set the fields' listeners to null.
        etName.setTag(etName.getKeyListener());
        etPda.setTag(etName.getKeyListener());
        etPhase.setTag(etName.getKeyListener());

        // With no key listener the fields accept no typed input; they change only when an area is
        // selected.
        etName.setKeyListener(null);
        etPda.setKeyListener(null);
        etPhase.setKeyListener(null);

    }
    /**
     * Fetches the count numbers and shows the body's value strings in the number spinner. A
     * non-empty adapter gives the spinner a selection, and the resulting onItemSelected call loads
     * that number's areas.
     */
    private void Reload() {
        APIs mAPIService;
        mAPIService = ((EmartApplication)getApplication()).getAPI();
        mAPIService.getCountNo().enqueue(new Callback<Count_Numbers>() {
            @Override
            public void onResponse(Call<Count_Numbers> call, Response<Count_Numbers> response) {
                if (response.isSuccessful()) {
                    try
                    {
                        Count_Numbers numbers = response.body();
                        List<String> items = numbers.getValue();
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Count_integrated.this, R.layout.spinner_item, items);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spNo.setAdapter(dataAdapter);

                    }catch (Exception ex){
                        ex.printStackTrace();
                        Toast.makeText(Count_integrated.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }                }else {
                    // A non-2xx reply shows the HTTP reason phrase.
                    Toast.makeText(Count_integrated.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Count_Numbers> call, Throwable t) {
                // Called for network errors and for bodies that cannot be converted.
                Toast.makeText(Count_integrated.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Fetches the areas for one count number, stores the records in areaList and lists their area
     * codes in the area spinner.
     */
    private void ReloadArea(String item) {
        APIs mAPIService;
        mAPIService = ((EmartApplication)getApplication()).getAPI();
        mAPIService.getCountArea2(item).enqueue(new Callback<Count_Area>() {
            @Override
            public void onResponse(Call<Count_Area> call, Response<Count_Area> response) {
                if (response.isSuccessful()) {
                    try
                    {
                        Count_Area area = response.body();
                        // areaList is replaced before the adapter is set, so the selection
                        // listener reads records that match the new items.
                        areaList = area.getValue();

                        List<String> items = new ArrayList<>();
                        for (int i = 0; i < areaList.size(); i++) {
                            items.add(areaList.get(i).areacode);
                        }

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Count_integrated.this, R.layout.spinner_item, items);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // The new adapter selects its first area, which fills the three text
                        // fields from that record.
                        spArea.setAdapter(dataAdapter);

                    }catch (Exception ex){
                        ex.printStackTrace();
                        Toast.makeText(Count_integrated.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }                }else {
                    Toast.makeText(Count_integrated.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Count_Area> call, Throwable t) {
                Toast.makeText(Count_integrated.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
