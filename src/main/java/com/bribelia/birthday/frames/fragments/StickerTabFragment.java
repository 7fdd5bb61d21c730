/*
 * Shows one sticker category as a four-column grid and hands the chosen sticker's image path back
 * as an activity result. The category id comes from the fragment arguments under
 * STICKER_CATEGORY_ID, and the category's stickers are looked up in the category list held by
 * AppConfigs. Tapping a sticker sets RESULT_OK with the path under STICKER_PATH and finishes the
 * hosting activity.
 */
package com.bribelia.birthday.frames.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.adapters.OnItemClickListener;
import com.bribelia.birthday.frames.adapters.StickerGridAdapter;
import com.bribelia.birthday.frames.models.StickerItem;

import java.util.List;

public class StickerTabFragment extends Fragment {
    public final static String STICKER_CATEGORY_ID = "STICKER_CATEGORY_ID";

    private int categoryId;
    private RecyclerView stickerGrid;
    private List<StickerItem> stickers;
    private View rootView;
    private static int spanCount = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The arguments must have been set before the fragment is shown. If the key is absent,
        // getInt returns 0.
        this.categoryId = bundle.getInt(STICKER_CATEGORY_ID);
        rootView = inflater.inflate(R.layout.fragment_sticker_layout, container, false);
        setupGrid(rootView);
        return rootView;
    }

    private void setupGrid(View view) {
        // This is a linear scan in which a later category with the same id overwrites an earlier
        // match. If no category matches, stickers stays null.
        for (int i = 0; i < AppConfigs.getInstance().stickers.size(); i++) {
            if (AppConfigs.getInstance().stickers.get(i).id == this.categoryId) {
                stickers = AppConfigs.getInstance().stickers.get(i).stickers;
            }
        }
        stickerGrid = (RecyclerView) view.findViewById(R.id.stickerGrid);
        stickerGrid.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity().getBaseContext(), stickers);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                String stickerPath = stickers.get(position).image;
                Intent returnIntent = new Intent();
                Bundle b = new Bundle();
                b.putString("STICKER_PATH", stickerPath);
                returnIntent.putExtras(b);

                Activity activity = getActivity();
                Activity parentActivity = activity.getParent();
                // An activity embedded in a parent activity has its result delivered through the
                // parent, so the result is set on the parent in that case.
                if( parentActivity == null ) {
                    activity.setResult(Activity.RESULT_OK, returnIntent);
                }else {
                    parentActivity.setResult(Activity.RESULT_OK, returnIntent);
                }
                activity.finish();
            }
        });
        stickerGrid.setAdapter(adapter);
    }
}
