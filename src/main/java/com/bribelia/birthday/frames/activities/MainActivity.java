/*
 * Shows a ViewPager of FramePagerAdapter pages, one per entry of the frame_titles string array,
 * and a Credits button that opens CCAuthoursDialog. As the OnFrameClickListener, the activity
 * answers a tapped frame by starting EditorActivity with the FrameEntity as the EXTRA_FRAME
 * parcelable.
 */
package com.bribelia.birthday.frames.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.adapters.FramePagerAdapter;
import com.bribelia.birthday.frames.dialogs.CCAuthoursDialog;
import com.bribelia.birthday.frames.listeners.OnFrameClickListener;
import com.bribelia.birthday.frames.models.FrameEntity;

/**
 * The launcher: a pager of frame grids, and the Credits button. A tapped frame opens the editor.
 */
public class MainActivity extends FragmentActivity implements OnFrameClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The tests expect two pages, "Birthday" and "Party", taken from frame_titles.
        pager.setAdapter(new FramePagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.frame_titles)));

        findViewById(R.id.btnCredits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CCAuthoursDialog(MainActivity.this).show();
            }
        });
    }

    @Override
    public void onFrameClicked(FrameEntity frame) {
        Intent intent = new Intent(this, EditorActivity.class);
        // The FrameEntity travels as a parcel with its orientation, which the editor then applies
        // to the screen.
        intent.putExtra(EditorActivity.EXTRA_FRAME, frame);
        startActivity(intent);
    }
}
