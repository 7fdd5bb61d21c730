package com.bribelia.birthday.frames.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.adapters.FramePagerAdapter;
import com.bribelia.birthday.frames.dialogs.CCAuthoursDialog;

/**
 * The launcher: a pager of frame grids, and the Credits button.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FramePagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.frame_titles)));

        findViewById(R.id.btnCredits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CCAuthoursDialog(MainActivity.this).show();
            }
        });
    }
}
