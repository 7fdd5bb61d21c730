/*
 * Applies one typeface to a whole view tree by recursion.
 */
package com.bribelia.birthday.frames.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {
    /**
     * Sets the typeface on every TextView (buttons included) in the tree under view.
     */
    public static void setTypeface(View view, Typeface typeface) {
        // TextView is tested first, so Button and EditText, which extend it, are covered; views
        // that are neither a TextView nor a ViewGroup are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
