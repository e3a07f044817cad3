package mn.datacare.emartmobile.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import mn.datacare.emartmobile.Fragments.PopTab1;
import mn.datacare.emartmobile.Fragments.PopTab2;

/**
 * Pages of AddPop: 0 the design choice, 1 the SKUs of the request.
 */
public class FragmentPopAdapter extends FragmentPagerAdapter {

    /**
     * The PopTab2 the pager shows; PopTab1 calls SetDefault on it after switching to page 1.
     */
    public static PopTab2 popTab2;
    Context context;

    public FragmentPopAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new PopTab1();
        popTab2 = new PopTab2();
        return popTab2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment restored by the FragmentManager does not pass through getItem.
        Object fragment = super.instantiateItem(container, position);
        if (position == 1) popTab2 = (PopTab2) fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Загвар" : "Бараа";
    }
}
