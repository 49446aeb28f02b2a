/*
 * Shows the subject name of each CompulsorySubjectData as a row and reports taps to the
 * OnItemClick given in the constructor. onBindViewHolder writes the row's position into the
 * holder, and the holder's click handler passes that stored value back. The reported index is
 * therefore the position at the last bind, not one looked up at click time.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.CompulsorySubjectData;

import java.util.List;

public class SubjectAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClick onItemClick;
    private List<CompulsorySubjectData> list;
    private Context context;


    public SubjectAnalysisAdapter(List<CompulsorySubjectData> list, OnItemClick onItemClick, Context context) {
        this.list = list;
        this.onItemClick = onItemClick;
        this.context = context;

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // onCreateViewHolder only ever creates DataViewHolder, so this check passes for every row
        // here.
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = ((DataViewHolder) holder);
            // The click handler reads this stored field, so a tap reports whatever position the
            // holder was last bound to.
            dataViewHolder.position = position;
            dataViewHolder.textView.setText(list.get(position).getSubjectName());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subject_analysis, viewGroup, false);
        return new DataViewHolder(view);

    }

    class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView;
        ImageView imageView;
        /**
         * Set only in onBindViewHolder and zero until then.
         */
        int position;

        DataViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            textView = view.findViewById(R.id.tv_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener must be non-null, because it is called without a check.
            onItemClick.onItemClick(position);
        }
    }

    /**
     * The position given is an index into the adapter's list, so a receiver can use it to look up
     * the tapped CompulsorySubjectData.
     */
    public interface OnItemClick {
        void onItemClick(int position);
    }


}
