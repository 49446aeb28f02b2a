/*
 * Shows a single-choice radio list of strings and reports taps through OnFilterItemClickListener.
 * Before the user picks anything, the checked row comes from filterBoardList, given by
 * setMainList: the row whose board id matches SupportUtil.getBoardId() is checked, and the state
 * listener is told. After a tap, lastSelectedPosition alone decides which row is checked, and the
 * whole list is rebound.
 */
package indian.education.system.adapter.srfilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.model.schoolranking.FilterBoard;
import indian.education.system.utils.Logger;
import indian.education.system.utils.SupportUtil;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ViewHolder> {

    private List<String> list;
    /**
     * Read at the same index as list, so when set it must have at least as many entries as list,
     * or binding throws IndexOutOfBoundsException.
     */
    private List<FilterBoard> filterBoardList;
    private OnUpdateStateListener stateUpdateListener;
    private OnFilterItemClickListener listener;
    private int lastSelectedPosition = -1;
    private int dataType;

    public StringListAdapter(List<String> list, int dataType, OnFilterItemClickListener listener) {
        this.list = list;
        this.dataType = dataType;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String item = list.get(position);
        holder.tvSRFilterName.setText(item);
        if (lastSelectedPosition < 0) {
            // nothing selected yet: preselect the board matching the current board id
            if ((filterBoardList == null) ||
                    (!filterBoardList.get(position).getBoard_id().equalsIgnoreCase(String.valueOf(SupportUtil.getBoardId())))) {
                holder.rbSRFilter.setChecked(false);
            } else {
                // This runs every time the matching row is bound, so the state listener can fire
                // many times as rows scroll or rebind. It receives the board id, not the row
                // position.
                if (stateUpdateListener != null)
                    stateUpdateListener.onUpdateStateListener(SupportUtil.getBoardId());
                holder.rbSRFilter.setChecked(true);
            }

        } else {
            // Once the user has tapped, the stored board list no longer affects which row is
            // checked.
            holder.rbSRFilter.setChecked(position == lastSelectedPosition);
        }


        Logger.e("ClassAdapter", position + ": selectedItemIndex=>" + lastSelectedPosition);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_srfilter, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Nothing is rebound here, so the preselection shows only on the next bind. Calling this
     * before the adapter is first displayed makes it apply from the start.
     */
    public void setMainList(List<FilterBoard> filterBoardList, OnUpdateStateListener stateUpdateListener) {
        this.filterBoardList = filterBoardList;
        this.stateUpdateListener = stateUpdateListener;
    }

    public interface OnFilterItemClickListener {
        void onItemClick(int position);
    }

    public interface OnUpdateStateListener {
        void onUpdateStateListener(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvSRFilterName;
        RadioButton rbSRFilter;

        public ViewHolder(View view) {
            super(view);
            tvSRFilterName = view.findViewById(R.id.tvSRFilterName);
            rbSRFilter = view.findViewById(R.id.rbSRFilter);
            view.setOnClickListener(this);
            rbSRFilter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Logger.e("StringListAdapter", "position1 " + getAdapterPosition());
            // The selection is stored before the listener runs and before the rebind, so both see
            // the new position. The listener must be non-null.
            lastSelectedPosition = getAdapterPosition();
            listener.onItemClick(getAdapterPosition());
            notifyDataSetChanged();
        }
    }
}
