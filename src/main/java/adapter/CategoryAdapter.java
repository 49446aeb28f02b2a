/*
 * Shows category titles from a list of MCQCategoryBean, each with a checkbox that is visible only
 * in multi-select mode and whose checked state is read from a boolean array the caller owns,
 * indexed by position. Taps on the row or on the checkbox both reach OnCustomClick with the
 * adapter position. The adapter never writes to the flags itself, so the caller updates the array
 * and then rebinds the row to show the change.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.bean.MCQCategoryBean;

import java.util.ArrayList;

import app.core.R;

/**
 * The sub-categories to practise: in multi-select mode each row shows its flag from the shared
 * array; a tap goes to the click listener, which toggles the flag or starts the test.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface OnCustomClick {
        void onCustomItemClick(int position);
    }

    private final ArrayList<MCQCategoryBean> list;
    private final OnCustomClick onCustomClick;
    /**
     * Kept by reference, so the caller's later writes show on the next bind. It must hold at least
     * as many entries as the list, or binding a row past its end throws.
     */
    private final boolean[] selectedFlags;
    private boolean multiSelect;

    public CategoryAdapter(ArrayList<MCQCategoryBean> list, OnCustomClick onCustomClick, boolean[] selectedFlags, String categoryTag) {
        this.list = list;
        this.onCustomClick = onCustomClick;
        this.selectedFlags = selectedFlags;
    }

    /**
     * Only stored here; rows already on screen keep their checkbox visibility until they are bound
     * again.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ncert_item_select_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getCategoryName());
        holder.cbSelect.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        // Indexed by list position, so the array has to stay aligned with the list when items are
        // added or removed.
        holder.cbSelect.setChecked(selectedFlags[position]);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tvTitle;
        final CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            cbSelect = itemView.findViewById(R.id.cbSelect);
            itemView.setOnClickListener(this);
            // The checkbox consumes its own taps, so it needs the same listener as the row for a
            // tap on the box to reach the callback.
            cbSelect.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder whose item was removed or is still being laid out reports NO_POSITION;
            // dropping that tap avoids indexing a flag that is not there.
            if (position != RecyclerView.NO_POSITION) {
                onCustomClick.onCustomItemClick(position);
            }
        }
    }
}
