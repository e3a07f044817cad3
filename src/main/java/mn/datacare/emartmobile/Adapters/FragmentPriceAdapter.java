/*
 * Backs a two-page pager: position 0 builds a PriceTab1 and every other position a PriceTab2. Each
 * page's title is a fixed string picked by the same test on 0.
 */
package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import mn.datacare.emartmobile.Fragments.PriceTab1;
import mn.datacare.emartmobile.Fragments.PriceTab2;

/**
 * Pages of PriceList: 0 is the normal price list (mode "N"), 1 the urgent one by barcode (mode "E").
 */
public class FragmentPriceAdapter extends FragmentPagerAdapter {

    Context context;

    public FragmentPriceAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that page yet, and
        // each call here builds a new one.
        if (position == 0) return new PriceTab1();
        return new PriceTab2();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Энгийн" : "Яаралтай";
    }
}
