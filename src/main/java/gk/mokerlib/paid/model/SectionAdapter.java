/*
 * Feeds a vertical list in which position 0 may be a slider row, and every other row is one
 * package group with its own sideways RecyclerView. hasSliders decides both the view type of
 * position 0 and the offset of one used to map a position to children. getItemViewType,
 * getItemCount and onBindViewHolder all depend on that one check. Each bind builds a new
 * PackageAdapter with the shared image base path, and setActive(false) turns later binds into
 * no-ops.
 */
package gk.mokerlib.paid.model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PackageAdapter;
import gk.mokerlib.paid.util.SupportUtil;

/**
 * One home tab: the sliders on top (when there are any), then each group of packages as a titled
 * row that scrolls sideways; "View All" lists the group's packages on their own page.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

    /**
     * The view type also picks which layout onCreateViewHolder inflates.
     */
    private static final int TYPE_SLIDER = 0;
    private static final int TYPE_CHILD = 1;

    private final Activity activity;
    private final List<Child> children;
    private final String imagePath;
    private final List<Package> sliders;
    /**
     * Starts true; once false, binding stops and recycled rows keep whatever they last showed.
     */
    private boolean isActive = true;

    public SectionAdapter(Activity activity, List<Child> children, String imagePath, List<Package> sliders) {
        this.activity = activity;
        this.children = children;
        this.imagePath = imagePath;
        this.sliders = sliders;
    }

    /**
     * An inactive adapter (its tab was destroyed) binds no more rows.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    private boolean hasSliders() {
        // Null and empty both count as having no sliders, so no slider row is added in either
        // case.
        return sliders != null && sliders.size() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        return hasSliders() && position == 0 ? TYPE_SLIDER : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        // With sliders, three groups give 4 rows; without them, 3. children must not be null.
        return children.size() + (hasSliders() ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_SLIDER ? R.layout.paid_adapter_section_slider : R.layout.paid_adapter_section_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Returning here leaves a recycled view with its old title, listener and adapter.
        if (!isActive) {
            return;
        }
        if (getItemViewType(position) == TYPE_SLIDER) {
            // The slider row uses the same PackageAdapter and image base path as the groups.
            holder.recyclerView.setAdapter(new PackageAdapter(activity, sliders, imagePath, true));
            return;
        }
        // Position 1 maps to children.get(0) when the slider row takes position 0.
        final Child child = children.get(position - (hasSliders() ? 1 : 0));
        holder.tvTitle.setText(child.getTitle());
        // A new listener replaces the one left on a recycled row, so a click always opens the
        // group now bound.
        holder.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportUtil.openExamDetail(activity, child.getId(), child.getTitle(), false);
            }
        });
        // A new inner adapter is built on every bind, so each rebind rebuilds the group's inner
        // list.
        holder.recyclerView.setAdapter(new PackageAdapter(activity, child.getPackages(), imagePath, true));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final View tvViewAll;
        private final RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvViewAll = itemView.findViewById(R.id.tv_view_all);
            recyclerView = itemView.findViewById(R.id.rv_packages);
            // Set once per holder. Both row layouts must contain rv_packages, or this line throws
            // NullPointerException when the holder is created.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
