/*
 * Shows a tabbed price screen: a ViewPager filled by FragmentPriceAdapter supplies the pages, and
 * a TabLayout bound to it shows the tabs with a blue indicator and white or black text. The
 * action-bar menu opens the login screen on logout, and the home arrow goes back.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import mn.datacare.emartmobile.Adapters.FragmentPriceAdapter;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class PriceList extends AppCompatActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_layout);
        GeneralUtils.addBackButton(this);

        ViewPager viewPager = (ViewPager)findViewById(R.id.pager);
        FragmentPriceAdapter fragmentPriceAdapter = new FragmentPriceAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(fragmentPriceAdapter);

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        // Binding after the adapter is set lets the TabLayout build one tab per adapter page and
        // keep tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseContext(),R.color.colorBlue));
        // The indicator is 4 dp converted to pixels, so at display density 2.0 it is 8 px tall.
        tabLayout.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        // Unselected tabs get white text and the selected tab gets black.
        tabLayout.setTabTextColors(ContextCompat.getColor(getBaseContext(), R.color.white)
                , ContextCompat.getColor(getBaseContext(), R.color.black));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_logout) {
            startActivity(new Intent(this, Login.class));

            return true;
        }
        // The home arrow acts like the back key, and the call still falls through to the
        // superclass handler below.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
