package com.raldalia.beisbolmexico.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldalia.beisbolmexico.activity.HomeFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when PagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the PagerAdapter is created

    public PagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // the tab position is passed to the fragment as "date"
        Bundle bundle = new Bundle();
        bundle.putInt("date", position);
        // set Fragmentclass Arguments
        Fragment fragobj = new HomeFragment();
        fragobj.setArguments(bundle);
        return fragobj;
    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
