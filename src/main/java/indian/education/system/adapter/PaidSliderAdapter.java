/*
 * Shows slider images one per row with a position counter, and hands a tapped slide and the
 * context to GeneralUtils.handleSliderClick. Each holder keeps the position it was last bound to,
 * which its own click handler uses to look the slide up in the shared list.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.database.model.StudyPageSlider;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.SupportUtil;

import java.util.List;

public class PaidSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StudyPageSlider> sliderList;

    public PaidSliderAdapter(Context context, List<StudyPageSlider> sliderList) {
        this.context = context;
        this.sliderList = sliderList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; its size sets the row count.
        return sliderList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Stored so onClick can find the slide later without asking the adapter.
            viewHolder.position = position;
            StudyPageSlider slider = sliderList.get(position);

            // The counter reads position over size, e.g. the third of five slides shows "3/5".
            viewHolder.tvCount.setText((position + 1) + "/" + sliderList.size());

            // A null entry still gets its counter but no image load.
            if (slider != null) {
                SupportUtil.loadImage(viewHolder.ivProfile, slider.getImage());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_slider, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        ImageView ivProfile;
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);

            ivProfile = itemView.findViewById(R.id.ivCreatorPhoto);
            tvCount = itemView.findViewById(R.id.tv_count);

            // The whole row is the click target, handled by this holder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The bounds check skips the click if the list has shrunk below the stored position
            // since binding.
            if (sliderList != null && sliderList.size() > position) {
                GeneralUtils.handleSliderClick(sliderList.get(position), context);
            }
        }
    }

}
