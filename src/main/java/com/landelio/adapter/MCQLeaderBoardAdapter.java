/*
 * Binds MCQLeaderBoardBean rows into a RecyclerView, inflating one row per entry. The list is held
 * by reference, so changes to it show only after the caller notifies the adapter. The user's own
 * row is found by comparing each bean's user_id with the userId given at construction. preImageUrl
 * is passed to MCQUtil.loadUserImage on every bind, so set it before the rows are shown.
 */
package com.landelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.R;
import com.landelio.bean.MCQLeaderBoardBean;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;

/**
 * Rows of the monthly leaderboard: rank, picture, name and points. The user's own row is
 * highlighted.
 */
public class MCQLeaderBoardAdapter extends RecyclerView.Adapter<MCQLeaderBoardAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<MCQLeaderBoardBean> list;
    private final int userId;
    private int totalCount;
    private String preImageUrl;

    public MCQLeaderBoardAdapter(Context context, ArrayList<MCQLeaderBoardBean> list, int userId) {
        this.context = context;
        this.list = list;
        this.userId = userId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Read on each bind, so a value set after rows are shown applies only to rows bound later.
     */
    public void setPreImageUrl(String preImageUrl) {
        this.preImageUrl = preImageUrl;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mcq_adapter_leader_board, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MCQLeaderBoardBean bean = list.get(position);
        // A null or empty name falls back to a fixed label instead of leaving the row blank.
        holder.tvTitle.setText(MCQUtil.isEmptyOrNull(bean.getName()) ? "User" : bean.getName());
        // Rank and points are ints and go through String.valueOf, so setText treats them as text
        // and not as string resource ids.
        holder.tvRank.setText(String.valueOf(bean.getRank()));
        holder.tvPoint.setText(String.valueOf(bean.getPoints()));
        MCQUtil.loadUserImage(context, bean.getPhoto_url(), holder.ivMain, preImageUrl);
        // 0 clears the highlight a recycled row may carry.
        holder.llHolder.setBackgroundResource(bean.getUser_id() == userId ? R.drawable.bg_mcq_gradient_leaderboard : 0);
    }

    /**
     * Static, so holders keep no reference to the adapter; the row views are looked up once for
     * each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle, tvRank, tvPoint;
        private final ImageView ivMain;
        private final View llHolder;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.item_tv_title);
            tvRank = view.findViewById(R.id.item_tv_rank);
            tvPoint = view.findViewById(R.id.item_tv_points);
            ivMain = view.findViewById(R.id.item_iv_main);
            llHolder = view.findViewById(R.id.ll_holder);
        }
    }
}
