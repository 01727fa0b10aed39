/*
 * Feeds a ViewPager from a list of fragment classes, each with optional arguments, and builds each
 * fragment the first time it is requested. addFragment appends an entry and returns the adapter,
 * so calls can be chained. getItem creates the fragment by reflection and caches the instance in
 * its FragmentInfo, so later calls for that position return the same object.
 */
package com.belralia.syritia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<FragmentInfo> mFragmentInfos;

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentPagerAdapter addFragment(Class<? extends Fragment> clazz) {
        return addFragment(clazz, null);
    }

    public FragmentPagerAdapter addFragment(Class<? extends Fragment> clazz, Bundle args) {
        ensureFragments();
        mFragmentInfos.add(new FragmentInfo(clazz, args));
        return this;
    }

    /**
     * The list is created lazily, so getCount reports 0 until the first addFragment call.
     */
    private void ensureFragments() {
        if (mFragmentInfos == null) {
            mFragmentInfos = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        FragmentInfo info = mFragmentInfos.get(position);
        if (info.fragment != null) {
            fragment = info.fragment;
        } else {
            try {
                // newInstance needs an accessible no-argument constructor. If creation fails, the
                // stack trace is printed and null is returned for this position. Nothing is cached
                // in that case, so the next call tries again.
                fragment = info.clazz.newInstance();
                fragment.setArguments(info.args);
                info.fragment = fragment;
            } catch (Exception e) {
                e.printStackTrace();
                fragment = null;
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mFragmentInfos != null ? mFragmentInfos.size() : 0;
    }

    static class FragmentInfo {
        private Class<? extends Fragment> clazz;
        private Fragment fragment;
        private Bundle args;

        public FragmentInfo(Class<? extends Fragment> clazz, Bundle args) {
            this.args = args;
            this.clazz = clazz;
        }
    }
}
