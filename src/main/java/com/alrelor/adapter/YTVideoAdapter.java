/*
 * Binds YTVideoModel entries to yt_item_video rows in a RecyclerView and reports taps through
 * OnItemClickListener. A playlist row shows its video count. A video row shows "Watched" only when
 * its watched flag is set, and YTGetWatchListTask fills in that flag. The adapter keeps the
 * caller's list itself rather than a copy, so changes to it appear after the caller notifies the
 * adapter.
 */
package com.alrelor.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.R;
import com.alrelor.YTPlayer;
import com.alrelor.util.YTType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of playlists and videos: thumbnail, title, video count or "Watched".
 */
public class YTVideoAdapter extends RecyclerView.Adapter<YTVideoAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Passed with every click, whatever the tapped entry's own type is.
     */
    private final YTType ytType;
    private final ArrayList<YTVideoModel> list;
    private final OnItemClickListener<YTVideoModel> listener;

    public YTVideoAdapter(Activity activity, YTType ytType, ArrayList<YTVideoModel> list, OnItemClickListener<YTVideoModel> listener) {
        this.activity = activity;
        this.ytType = ytType;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YTVideoModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        // Both branches set the visibility because rows are recycled, and a video row may reuse a
        // view that last showed a playlist. Example: a playlist with videoCount 12 shows "12
        // videos".
        if (model.getYtType() == YTType.PLAYLIST) {
            holder.tvCount.setText(model.getVideoCount() + " videos");
            holder.tvCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvCount.setVisibility(model.isWatched() ? View.VISIBLE : View.GONE);
            holder.tvCount.setText("Watched");
        }
        // An entry with a null or empty URL gets the placeholder without any Picasso load.
        if (!TextUtils.isEmpty(model.getImageUrl())) {
            Picasso.get().load(model.getImageUrl()).placeholder(R.drawable.yt_place_holder).into(holder.ivThumbnail);
        } else {
            holder.ivThumbnail.setImageResource(R.drawable.yt_place_holder);
        }
        // The typeface is applied only when YTPlayer exists and provides one. Otherwise the
        // layout's font stays.
        if (YTPlayer.getInstance() != null && YTPlayer.getInstance().getTypeface() != null) {
            holder.tvTitle.setTypeface(YTPlayer.getInstance().getTypeface());
        }
        // The lambda captures this position's model, so a tap reports the entry that was bound
        // here.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(model, ytType));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's three views once, so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle, tvCount;
        final ImageView ivThumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCount = itemView.findViewById(R.id.tv_count);
            ivThumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
