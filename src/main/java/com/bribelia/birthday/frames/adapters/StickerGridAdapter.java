/*
 * Shows stickers as recycler cells: each cell is inflated from the sticker item layout, its image
 * is loaded by Picasso from the sticker's image path, and a tap reports the cell's position to an
 * optional listener.
 */
package com.bribelia.birthday.frames.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.models.StickerItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<StickerItem> items;
    private OnItemClickListener itemClickListener;

    public StickerGridAdapter(Context context, List<StickerItem> data) {
        this.context = context;
        // Fetching the inflater from the system service gives the same inflater that
        // LayoutInflater.from returns.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = data;
    }

    /**
     * Until a listener is set, taps on cells do nothing.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_sticker, parent, false);
        StickerViewHolder holder = new StickerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        StickerItem item = this.items.get(position);
        // fit() defers loading until the view is measured and scales the image to it; centerInside
        // keeps the whole sticker visible.
        Picasso.with(this.context).load(item.image).fit().centerInside().into(holder.image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position is the one captured when the cell was bound.
                    itemClickListener.onItemClicked(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null item list gives no cells.
        return this.items == null ? 0 : this.items.size();
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        StickerViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.stickerimg);
        }
    }
}
