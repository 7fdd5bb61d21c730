/*
 * Supplies a view pager with one page per title, each page a fresh frame list fragment created
 * without arguments, and the titles as the tab labels.
 */
package com.bribelia.birthday.frames.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bribelia.birthday.frames.fragments.ListFrameFrament;

public class FramePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public FramePagerAdapter(FragmentManager fm, String[] title) {
        super(fm);
        this.titles = title;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly by page position, so the array order sets the tab order.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        ListFrameFrament fragment = null;
        switch (position) {
            case 0:
                fragment = new ListFrameFrament();
                break;
            case 1:
                fragment = new ListFrameFrament();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null title array yields no pages.
        return titles == null ? 0 : titles.length;
    }
}
