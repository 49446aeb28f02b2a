/*
 * Lists board entries as cards with a coloured left stripe and reports the tapped ExamModel to an
 * OnStudyItemClickListener. Through the base adapter it uses the ads_native_unified_card layout
 * for ad rows. A null load-more listener turns off paging. The same list instance backs both the
 * base count and the rows bound here.
 */
package com.study.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.study.Listeners.Study;
import com.study.R;
import com.study.database.BaseCategoryModel;
import com.study.database.ExamModel;

import java.util.List;

public class BoardListAdapter extends BaseNativeAdsAdapter {
    private final Study.OnStudyItemClickListener onCustomClick;
    private List<ExamModel> children;

    public BoardListAdapter(Activity context, List<ExamModel> children, Study.OnStudyItemClickListener onCustomClick) {
        super(context, children, R.layout.ads_native_unified_card, null);
        this.children = children;
        this.onCustomClick = onCustomClick;
    }

    /**
     * Despite the name, the colour is fixed by position: for non-negative positions the chain
     * reduces to pos % 5 choosing color1 to color5. For example, position 7 fails the first two
     * tests, then (7 - 2) % 5 == 0 selects color3; position 5 gives color1.
     */
    private int getRandomColor(Context context, int pos) {
        int colorRes;
        if (pos % 5 == 0) {
            colorRes = R.color.color1;
        } else if (pos == 1 || ((pos - 1) % 5 == 0)) {
            colorRes = R.color.color2;
        } else if (pos == 2 || ((pos - 2) % 5 == 0)) {
            colorRes = R.color.color3;
        } else if (pos == 3 || ((pos - 3) % 5 == 0)) {
            colorRes = R.color.color4;
        } else if (pos == 4 || ((pos - 4) % 5 == 0)) {
            colorRes = R.color.color5;
        } else {
            colorRes = R.color.color1;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = ((ViewHolder) holder);
            // The position indexes children directly, so ad rows in this list are bound by the
            // base class rather than here.
            BaseCategoryModel model = children.get(position);
            viewHolder.tvTitle.setText(model.getName());

            // Only position 6 reserves three lines; every other row reserves two.
            viewHolder.tvTitle.setMinLines(position == 6 ? 3 : 2);

            // stripe color cycles by position
            viewHolder.leftStrip.setBackgroundColor(getRandomColor(viewHolder.itemView.getContext(), position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View installView = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_slot_board_item, parent, false);
        return new ViewHolder(installView);
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View leftStrip;
        private final TextView tvTitle;

        private ViewHolder(View itemView) {
            super(itemView);
            leftStrip = itemView.findViewById(R.id.left_strip);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The checks drop clicks while the holder has no adapter position (-1) or when the
            // position is past the end of the list.
            if (onCustomClick != null && position >= 0 && children != null && children.size() > position) {
                onCustomClick.onItemClicked(v, children.get(position));
            }
        }
    }
}
