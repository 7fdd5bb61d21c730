package com.bribelia.birthday.frames.adapters;

import android.view.View;

/**
 * Callback through which the adapters report a tapped row's view and position.
 */
public interface OnItemClickListener {
    void onItemClicked(View view, int position);
}
