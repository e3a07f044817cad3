/*
 * Runs a two-page tabbed flow for a new pop request. onCreate clears the static
 * PopTab1.selectedItem, then attaches a FragmentPopAdapter to the ViewPager and ties a styled
 * TabLayout to it. The pages move between each other through setCurrentItem, so that method and
 * the viewPager it uses must stay available once onCreate has run. The action bar offers back
 * (home) and logout, which opens Login.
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

import mn.datacare.emartmobile.Adapters.FragmentPopAdapter;
import mn.datacare.emartmobile.Fragments.PopTab1;
import mn.datacare.emartmobile.Utils.GeneralUtils;

/**
 * New pop request in two pages: PopTab1 picks the design, PopTab2 the SKUs and sends. After a
 * successful send PopTab2 presses back, which closes this screen.
 */
public class AddPop extends AppCompatActivity {
    /**
     * Set in onCreate; setCurrentItem dereferences it, so it cannot be called before onCreate.
     */
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_layout);
        GeneralUtils.addBackButton(this);

        // static тул өмнөх нээлтийн загвар үлдэхгүй
        PopTab1.selectedItem = null;

        // The adapter is built only after the static design selection is cleared, so the pages it
        // creates start without a design.
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPopAdapter(this, getSupportFragmentManager()));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getBaseContext(), R.color.colorBlue));
        // Converts 4 dp to pixels with the display density, e.g. 4 × 2.625 = 10.5, which the int
        // cast truncates to 10 px.
        tabLayout.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        // TabLayout takes the unselected-tab colour first (white) and the selected-tab colour
        // second (black).
        tabLayout.setTabTextColors(ContextCompat.getColor(getBaseContext(), R.color.white)
                , ContextCompat.getColor(getBaseContext(), R.color.black));
    }

    // PopTab1 (→1) ба PopTab2 (→0) хуудас солихдоо дуудна
    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes back and then breaks, so it still falls through to
            // super.onOptionsItemSelected, while logout returns true at once.
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                // Logout only starts Login; this activity stays on the back stack.
                startActivity(new Intent(AddPop.this, Login.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
