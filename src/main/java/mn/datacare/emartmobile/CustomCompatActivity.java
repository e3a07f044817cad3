package mn.datacare.emartmobile;

import android.support.v7.app.AppCompatActivity;

public class CustomCompatActivity extends AppCompatActivity {

}
