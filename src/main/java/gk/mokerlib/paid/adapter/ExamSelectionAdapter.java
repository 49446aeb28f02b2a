/*
 * Shows exams as selectable cards and toggles an exam's selection when it is tapped. The selection
 * lives in the bean itself. A non-empty hasSubscribe value draws the active background with white
 * text, and an empty or null one draws the default background with the theme text color. A tap
 * flips the value, rebinds that row, then passes the updated bean to the click listener.
 */
package gk.mokerlib.paid.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.callback.Response;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.ExamBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class ExamSelectionAdapter extends RecyclerView.Adapter<ExamSelectionAdapter.ViewHolder> {

    private final List<ExamBean> children;
    private final Response.OnClickListener<ExamBean> clickListener;


    public ExamSelectionAdapter(List<ExamBean> children, Response.OnClickListener<ExamBean> clickListener) {
        this.children = children;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.position = i;
        ExamBean category = children.get(i);
        // A null entry leaves the reused holder showing whatever it last bound.
        if (category != null) {
            holder.tvTitle.setText(category.getTitle());
            if (!TextUtils.isEmpty(category.getHasSubscribe())) {
                holder.cardView.setBackgroundResource(R.drawable.bg_mcq_paid_exam_selection_active);
                holder.tvTitle.setTextColor(Color.WHITE);
            } else {
                holder.cardView.setBackgroundResource(R.drawable.bg_mcq_paid_exam_selection_default);
                holder.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.themeTextColor));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_exam_selection2, parent, false);
        return new ViewHolder(view);
    }

    private void updateSelection(int position) {
        // Toggles between "1" and null. For example, null or "" becomes "1", and "1" becomes null,
        // which the bind then shows as unselected.
        children.get(position).setHasSubscribe(SupportUtil.isEmptyOrNull(children.get(position).getHasSubscribe()) ? "1" : null);
        // Rebinds only this row so its new background and text color appear.
        notifyItemChanged(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTitle;
        private final View cardView;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            cardView = itemView.findViewById(R.id.card_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Guards against a stored position that no longer fits the list, for example after
            // items were removed before a rebind.
            if (children.size() > 0 && children.size() > position && position >= 0) {
                // Updating first means the listener receives the bean with its new hasSubscribe
                // value.
                ExamSelectionAdapter.this.updateSelection(position);
                ExamSelectionAdapter.this.clickListener.onItemClicked(v, children.get(position));
            }
        }
    }

    public interface OnCustomClick {
        void onCustomClick(int position);
    }
}
