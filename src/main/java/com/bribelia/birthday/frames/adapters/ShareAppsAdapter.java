/*
 * Lists apps that can receive a share as icon-and-label rows. Each row's icon and label are read
 * from its ResolveInfo through the given PackageManager during binding. A tap reports the row's
 * view and position to an optional OnItemClickListener.
 */
package com.bribelia.birthday.frames.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.R;

import java.util.List;

public class ShareAppsAdapter extends RecyclerView.Adapter<ShareAppsAdapter.ShareAppViewHolder> {

    class ShareAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        ShareAppViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.share_intent_item_icon);
            this.label = (TextView) view.findViewById(R.id.share_intent_item_text);
            // The typeface comes from the shared app configuration and is set once when the holder
            // is created, so recycled rows keep it without rebinding.
            this.label.setTypeface(AppConfigs.getInstance().APP_TYPE_FACE);
        }
    }


    private List<ResolveInfo> apps;
    private PackageManager packageManager;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public ShareAppsAdapter(Context context, PackageManager packageManager, List<ResolveInfo> apps) {
        // The context is used only to obtain the inflater and is not kept.
        inflater = LayoutInflater.from(context);
        this.apps = apps;
        this.packageManager = packageManager;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public ShareAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.share_app_item, parent, false);
        ShareAppViewHolder holder = new ShareAppViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ShareAppViewHolder holder, final int position) {
        ResolveInfo info = apps.get(position);
        // Icon and label are loaded on the calling thread at every bind, so each time a row
        // scrolls into view the PackageManager is queried again.
        Drawable appImage = info.loadIcon(this.packageManager);
        holder.icon.setImageDrawable(appImage);
        holder.label.setText(info.loadLabel(this.packageManager));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored; the position passed is the one captured
                // at bind time.
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null app list shows no rows.
        return this.apps == null ? 0 : this.apps.size();
    }
}
