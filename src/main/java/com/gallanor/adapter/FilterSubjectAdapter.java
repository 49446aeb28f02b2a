/*
 * Shows a row of subject filters. Each has a badge with up to the first three characters of the
 * title, plus the full title, and the badge color tells whether that subject's filter is active.
 * Tapping the badge sends the subject id to the listener. setFilterActive turns on the flag for
 * matching subjects and redraws, but never turns any flag off.
 */
package com.gallanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.R;
import com.gallanor.database.model.Subject;

import java.util.List;

public class FilterSubjectAdapter extends RecyclerView.Adapter<FilterSubjectAdapter.ViewHolder> {

    private List<Subject> list;
    private Context context;
    /**
     * May be null; it is checked at click time, so a tap then does nothing.
     */
    SubjectFilterClickListener subjectFilterClickListener;

    public FilterSubjectAdapter(Context context, List<Subject> list,
                                SubjectFilterClickListener subjectFilterClickListener) {
        this.list = list;
        this.context = context;
        this.subjectFilterClickListener = subjectFilterClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tl_item_filter_subject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Subject subject = list.get(position);

        // Takes at most three characters: "Mathematics" shows "Mat" and "Go" shows "Go"; a null
        // title would throw here.
        holder.tvFilterFirst3Alphabets.setText(subject.getTitle().substring(0,
                Math.min(3, subject.getTitle().length())));
        holder.tvFilterTitle.setText(subject.getTitle());
        if (subject.isIs_filter_active()) {
            // The badge background in the layout must be a GradientDrawable for this cast. Both
            // branches set a color so a recycled row never keeps its old state.
            GradientDrawable backBg = (GradientDrawable) holder.tvFilterFirst3Alphabets.getBackground();
            backBg.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            GradientDrawable backBg = (GradientDrawable) holder.tvFilterFirst3Alphabets.getBackground();
            backBg.setColor(ContextCompat.getColor(context, R.color.doubt_filter_unselected));
        }

        holder.tvFilterFirst3Alphabets.setOnClickListener(view -> {
            if (subjectFilterClickListener != null) {
                // The id is read from the subject bound to this row when the listener is set.
                subjectFilterClickListener.onFilterClick(subject.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setFilterActive(int subjectId) {
        // Every subject with that id is marked active; other subjects keep their current flags.
        for (Subject subject : list) {
            if (subject.getId() == subjectId) {
                subject.setIs_filter_active(true);
            }
        }
        // A full refresh is used because any number of rows may have changed.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFilterFirst3Alphabets, tvFilterTitle;

        ViewHolder(View view) {
            super(view);
            tvFilterFirst3Alphabets = view.findViewById(R.id.tvFilterFirst3Alphabets);
            tvFilterTitle = view.findViewById(R.id.tvFilterTitle);
        }
    }

    /**
     * Receives the id of the subject whose badge was tapped.
     */
    public interface SubjectFilterClickListener {
        void onFilterClick(int subjectId);
    }
}
