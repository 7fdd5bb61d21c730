/*
 * Shows frame thumbnails in a recycler list: each row is inflated from the frame item layout, its
 * image is loaded by Picasso from the entity's path, and a tap is passed to an optional click
 * listener with the row's position.
 */
package com.bribelia.birthday.frames.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.models.FrameEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListFrameAdapter extends RecyclerView.Adapter<ListFrameAdapter.ListFrameViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<FrameEntity> entities;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Stays null until set; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener itemClickListener;

    public ListFrameAdapter(Context context, List<FrameEntity> entities) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.entities = entities;
    }

    @Override
    public ListFrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here because the RecyclerView adds it itself; attaching it now
        // would give it a parent before the list adds it.
        View view = this.inflater.inflate(R.layout.item_frame, parent, false);
        ListFrameViewHolder holder = new ListFrameViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ListFrameViewHolder holder, final int position) {
        FrameEntity entity = entities.get(position);
        // fit() waits until the image view has been measured and then scales the picture into it,
        // and centerInside keeps the whole picture visible without cropping.
        Picasso.with(this.context).load(entity.path).fit().centerInside().into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClicked(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    class ListFrameViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        ListFrameViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.imgvFrameThumb);
        }
    }
}
