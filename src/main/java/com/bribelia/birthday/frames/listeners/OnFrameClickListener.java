/*
 * Callback through which a host activity receives the frame the user tapped.
 */
package com.bribelia.birthday.frames.listeners;

import com.bribelia.birthday.frames.models.FrameEntity;

public interface OnFrameClickListener {
    void onFrameClicked(FrameEntity frame);
}
