/*
 * Lists help support categories by title and reports the tapped row's position through
 * OnCustomClick. The list is held by reference, so changes the caller makes appear once the caller
 * notifies the adapter.
 */
package gk.mokerlib.paid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.CatBean;

import java.util.List;

public class HelpSupportAdapter extends RecyclerView.Adapter<HelpSupportAdapter.ViewHolder> {
    private List<CatBean> children;
    private OnCustomClick onCustomClick;

    public HelpSupportAdapter(List<CatBean> children, OnCustomClick onCustomClick) {
        this.children = children;
        this.onCustomClick = onCustomClick;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        CatBean bean = children.get(position);
        // A null entry leaves the reused row showing its previous title.
        if (bean != null) {
            holder.tvTitle.setText(bean.getTitle());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_help_support, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This is the position stored at the last bind, so it can be stale if the list changed
            // without a notify.
            onCustomClick.onCustomClick(position);
        }
    }

    public interface OnCustomClick {
        void onCustomClick(int position);
    }
}
