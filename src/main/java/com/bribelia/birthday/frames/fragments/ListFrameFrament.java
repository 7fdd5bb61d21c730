/*
 * Shows frames in a grid whose column count comes from the device width, and loads the frame list
 * from assets on a background thread. onCreateView shows a loading indicator and starts
 * loadFrames. When the thread has filled the frames field, it messages a Handler on the main
 * thread, which builds the adapter, attaches it and hides the indicator. A tap on an item is
 * passed to the host activity only if that activity implements OnFrameClickListener; otherwise the
 * tap does nothing.
 */
package com.bribelia.birthday.frames.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.adapters.ListFrameAdapter;
import com.bribelia.birthday.frames.adapters.OnItemClickListener;
import com.bribelia.birthday.frames.assets.FrameLoader;
import com.bribelia.birthday.frames.listeners.OnFrameClickListener;
import com.bribelia.birthday.frames.models.FrameEntity;
import com.bribelia.birthday.frames.widgets.LoadingController;

import java.util.List;

public class ListFrameFrament extends Fragment {
    private RecyclerView recyclerView;
    private ListFrameAdapter adapter;
    private List<FrameEntity> frames;
    private LoadingController loadingController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_frames, container, false);
        loadingController = new LoadingController(rootView);
        // Integer division gives the number of whole items that fit across the width, e.g. a width
        // of 1080 px with a 300 px item gives 3 columns. The width must be at least one item size,
        // because GridLayoutManager rejects a span count below 1.
        int spanCount = AppConfigs.getInstance().deviceW / getResources().getDimensionPixelSize(R.dimen.list_frame_item_size);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcvFrames);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        loadFrames();
        return rootView;
    }

    private void setupAdapter() {
        adapter = new ListFrameAdapter(getActivity(), frames);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The position indexes the same list that was handed to the adapter in this
                // method.
                FrameEntity frame = frames.get(position);
                FragmentActivity activity = getActivity();
                if (activity instanceof OnFrameClickListener) {
                    ((OnFrameClickListener) activity).onFrameClicked(frame);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadingController.hide();
    }

    private void loadFrames() {
        loadingController.show();

        // A Handler built without a Looper binds to the current thread's looper, which is the main
        // thread here, so setupAdapter can touch views safely from its callback.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                setupAdapter();
                return false;
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on the worker thread. frames is assigned here and read only after the
                // message below reaches the main thread.
                FrameLoader loader = new FrameLoader(getActivity());
                frames = loader.readFramesFromAsset();
                handler.sendEmptyMessage(0);
            }
        }).start();
    }
}
