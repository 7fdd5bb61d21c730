/*
 * Wraps the view with id loading that is found under a given root; show makes it visible, and hide
 * sets it GONE so it takes no layout space.
 */
package com.bribelia.birthday.frames.widgets;

import android.view.View;

import com.bribelia.birthday.frames.R;

/**
 * Shows and hides the loading view (id loading) in the given root's layout.
 */
public class LoadingController {
    private View loadingView;

    public LoadingController(View rootView) {
        // If the root has no view with id loading, this is null and both show and hide throw.
        this.loadingView = rootView.findViewById(R.id.loading);
    }

    public void show() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        loadingView.setVisibility(View.GONE);
    }
}
