package com.belralia.syritia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belralia.syritia.bean.Datatabs;

import java.util.List;

/**
 * The competition strip's pager: one page per data tab, titled with the tab's name. The pages
 * carry no view of their own; the detail pager below shows the competition.
 */
public class DataPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Datatabs> datatabs;

    public DataPagerAdapter(FragmentManager fm, List<Datatabs> datatabs, Context context) {
        super(fm);
        this.datatabs = datatabs;
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datatabs.get(position).getTableName();
    }

    @Override
    public int getCount() {
        return datatabs.size();
    }
}
