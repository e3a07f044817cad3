/*
 * Gives the news pager exactly two pages: position 0 builds a new NewsTab1, any other position a
 * NewsTab2, and each page has a fixed title.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import mn.datacare.emartmobile.Fragments.NewsTab1;
import mn.datacare.emartmobile.Fragments.NewsTab2;

/**
 * Pages of NewsBoard: 0 the received notices, 1 the sent ones.
 */
public class FragmentNewsAdapter extends FragmentPagerAdapter {

    Context context;

    public FragmentNewsAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 falls through to NewsTab2; getCount limits positions to 0 and
        // 1.
        if (position == 0) return new NewsTab1();
        return new NewsTab2();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Ирсэн" : "Илгээсэн";
    }
}
