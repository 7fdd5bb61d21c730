/*
 * Builds one pager tab per sticker category held in the shared app configuration. For each
 * position it creates a sticker tab fragment whose arguments carry that category's id, and it
 * labels each tab with the category name in upper case.
 */
package com.bribelia.birthday.frames.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.fragments.StickerTabFragment;
import com.bribelia.birthday.frames.models.StickerCategory;

import java.util.List;

public class StickerTabFragmentAdapter extends FragmentPagerAdapter {
    private List<StickerCategory> categories;

    public StickerTabFragmentAdapter(FragmentManager fm) {
        super(fm);

        // The reference is taken once here; if the configuration later holds a different list,
        // this adapter keeps the old one.
        this.categories = AppConfigs.getInstance().stickers;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new StickerTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StickerTabFragment.STICKER_CATEGORY_ID, this.categories.get(position).id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.categories.get(position).name.toUpperCase();
    }
}
