/*
 * Shows a tabbed screen: a ViewPager gets its pages from FragmentNewsAdapter, and a TabLayout is
 * linked to it to show one tab per page. The action bar offers back navigation through the home
 * button and logout through the shared action menu.
 */
package mn.datacare.emartmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import mn.datacare.emartmobile.Adapters.FragmentNewsAdapter;
import mn.datacare.emartmobile.Utils.GeneralUtils;

public class NewsBoard extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_layout);
        GeneralUtils.addBackButton(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        FragmentNewsAdapter fragmentNewsAdapter = new FragmentNewsAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(fragmentNewsAdapter);

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        // setupWithViewPager creates the tabs from the adapter's pages and their titles, and keeps
        // tab and page selection in sync in both directions.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseContext(), R.color.colorBlue));
        // Converts 4dp to pixels with the display density, so a density of 2.0 gives 8 px; the int
        // cast drops any fraction.
        tabLayout.setSelectedTabIndicatorHeight((int)(4*getResources().getDisplayMetrics().density));
        // The first colour is for unselected tab text and the second is for the selected tab.
        tabLayout.setTabTextColors(ContextCompat.getColor(getBaseContext(), R.color.white), ContextCompat.getColor(getBaseContext(), R.color.black));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            // The home arrow acts like the back key; after the break the call still falls through
            // to the superclass handler, whose result is returned.
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                Intent intent = new Intent(this,Login.class);
                startActivity(intent);
                // Logout starts Login without finishing this screen, so it remains underneath.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
