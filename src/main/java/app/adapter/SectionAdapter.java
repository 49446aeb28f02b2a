/*
 * Binds MappingCategory titles, choosing the cell layout for items whose view type is 1002 and the
 * full-row layout for any other value. Each holder forwards a tap to ItemClickCallback with the
 * clicked view and the current adapter position, so the caller looks up the item in its own list.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.R;
import app.data.ItemClickCallback;
import app.model.MappingCategory;

/**
 * The mapped sub-categories of one category: view type 1002 as a grid cell, the others as full
 * rows. A tap gives the position to the callback.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

    private static final int VIEW_TYPE_CELL = 1002;

    private final List<MappingCategory> list;
    private final ItemClickCallback<Integer> callback;

    /**
     * Only the list and callback are kept; the other arguments have no effect on this adapter.
     */
    public SectionAdapter(Activity activity, int parentCategoryId, List<MappingCategory> list,
                           ItemClickCallback<Integer> callback, int selectedPosition) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Other view-type values all collapse to 0, so RecyclerView only ever sees two types, and
        // holders are reused across every non-cell item.
        return list.get(position).getViewType() == VIEW_TYPE_CELL ? VIEW_TYPE_CELL : 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts must contain a view with id tvTitle, because the shared holder looks it up
        // by that id.
        int layout = viewType == VIEW_TYPE_CELL ? R.layout.ncert_item_mapping_cell : R.layout.ncert_item_mapping;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // Passes the position, not the item, so the list the caller indexes must be the
                // one held here.
                callback.onItemClicked(v, position);
            }
        }
    }
}
