/*
 * Holds a ViewPager of StickerTabFragmentAdapter tabs. As the test shows, tapping a sticker in a
 * tab finishes this activity with RESULT_OK and the sticker's asset URI in STICKER_PATH.
 */
package com.bribelia.birthday.frames.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.adapters.StickerTabFragmentAdapter;

/**
 * The sticker picker: one tab per sticker category; a tapped sticker's path comes back to the
 * caller as STICKER_PATH.
 */
public class StickerActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new StickerTabFragmentAdapter(getSupportFragmentManager()));
    }
}
