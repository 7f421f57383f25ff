/*
 * Holds the pager's pages and their tab titles in two parallel lists, filled together by
 * AddFragments. Index i of one list therefore belongs to index i of the other. getItem, getCount
 * and getPageTitle all read those lists by position, so the order of AddFragments calls is the
 * order of the tabs.
 */
package prashant.com.example.dell.mp_kadaknath.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of CitizenActivity's pager, each with its tab title.
 */
public class viewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public viewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void AddFragments(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
