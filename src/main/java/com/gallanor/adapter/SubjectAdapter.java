/*
 * Shows a numbered list of subjects, each row with its title and a circle holding its 1-based
 * position. The circle's fill is picked at random from a fixed eight-colour palette on every bind,
 * so a row's colour can change when it is scrolled away and back or redrawn. Rows have no click
 * handling; the adapter only reads the list it was given.
 */
package com.gallanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.database.model.Subject;

import java.util.List;
import java.util.Random;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {

    private List<Subject> list;
    private Context context;
    /**
     * Hex colour strings parsed with Color.parseColor at bind time; getRandomNum indexes this
     * array, so its length sets the range of choices.
     */
    private String[] colors = {"#13c4a5", "#10a4b8", "#8a63b3", "#3b5295", "#fdbd57", "#f6624e", "#e7486b", "#9c4274"};

    public SubjectAdapter(Context context, List<Subject> data) {
        this.list = data;
        this.context = context;
    }

    /**
     * nextInt(colors.length) returns any valid palette index, so every colour can be chosen. A new Random is
     * created on every call.
     */
    private int getRandomNum() {
        Random rand = new Random();
        return rand.nextInt(colors.length);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Subject current = list.get(position);
        // The number comes from the position, not the subject: position 0 shows 1 and position 3
        // shows 4.
        holder.tv_class_circle_text.setText("" + (position + 1));
        // The cast requires the circle's background in the row layout to be a GradientDrawable;
        // any other drawable type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) holder.ll_circle_color.getBackground();
        drawable.setColor(Color.parseColor(colors[getRandomNum()]));
        holder.tvTitle.setText(current.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tl_item_subject_filter_list, parent, false);
        return new ViewHolder(rowView);
    }

    /**
     * Looks up the row's views once per inflated row, so each bind reuses them instead of
     * searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivImage;
        RelativeLayout rl_list_adapter;
        LinearLayout ll_circle_color;
        TextView tv_class_circle_text;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            rl_list_adapter = (RelativeLayout) itemView.findViewById(R.id.rl_list_adapter);
            tv_class_circle_text = (TextView) itemView.findViewById(R.id.tv_class_circle_text);
            ll_circle_color = (LinearLayout) itemView.findViewById(R.id.ll_circle_color);
        }

    }
}
