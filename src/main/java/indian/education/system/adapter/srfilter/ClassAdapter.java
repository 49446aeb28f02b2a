/*
 * Lists classes as a single-choice radio list. The one shared value is lastSelectedPosition. A tap
 * on a row or its radio button stores the tapped position and rebinds every row, and each bind
 * checks only the row whose position equals it. The selection stays inside the adapter, and no
 * listener is told about it.
 */
package indian.education.system.adapter.srfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.model.schoolranking.ClassesWithResult;
import indian.education.system.utils.Logger;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {

    private Context mContext;
    private List<ClassesWithResult> arrayList;
    /**
     * A value of -1 means no selection, because no position equals it and every radio button
     * starts unchecked.
     */
    private int lastSelectedPosition = -1;

    public ClassAdapter(Context context, List<ClassesWithResult> arrayList) {
        mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The class name gets "th" appended, so "10" is shown as "10th".
        holder.tvSRFilterName.setText(arrayList.get(position).getClass_name()+"th");
        // Setting the checked state on every bind also clears it on recycled holders that were
        // checked for an earlier row.
        holder.rbSRFilter.setChecked(position == lastSelectedPosition);

        Logger.e("ClassAdapter", position + ": selectedItemIndex=>" + lastSelectedPosition);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_srfilter, viewGroup, false);

        return new ViewHolder(view);

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvSRFilterName;
        RadioButton rbSRFilter;

        ViewHolder(View view) {
            super(view);
            tvSRFilterName = view.findViewById(R.id.tvSRFilterName);
            rbSRFilter = view.findViewById(R.id.rbSRFilter);
            view.setOnClickListener(this);
            // The radio button handles its own clicks, so it needs the same listener as the row
            // for a tap on either one to select the row.
            rbSRFilter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Logger.e("ClassAdapter", "position2 " + getAdapterPosition());
            lastSelectedPosition = getAdapterPosition();
            // A full rebind is needed because the previously checked row must be unchecked too.
            notifyDataSetChanged();
        }
    }
}
