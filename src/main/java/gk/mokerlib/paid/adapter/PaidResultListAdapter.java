/*
 * Lists a user's paid test results, one row per PaidResult, and forwards taps to an OnCustomClick
 * listener with the row's adapter position and a request type. A status of 1 hides the status
 * badge and shows the bottom actions. Any other status shows a badge reading "Resume" in red for
 * practice tests, or "Global Resume" in orange otherwise. The title passed to the constructor is
 * written once per holder into the global result button.
 */
package gk.mokerlib.paid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidResult;

import java.util.List;

public class PaidResultListAdapter extends RecyclerView.Adapter<PaidResultListAdapter.ViewHolder> {

    /**
     * Held by reference, so the owner must call the matching notify method after changing it.
     */
    private final List<PaidResult> lists;
    private final OnCustomClick onCustomClick;
    private final String title;

    public PaidResultListAdapter(List<PaidResult> lists, OnCustomClick onCustomClick, String title) {
        this.lists = lists;
        this.onCustomClick = onCustomClick;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored before the null check, so a click on a null entry still reports
        // its index. A null entry clears the views from its previous bind.
        holder.position = position;
        PaidResult result = lists.get(position);

        if (result == null){
            holder.tvTitle.setText(null);
            holder.tvPackageTitle.setText(null);
            holder.tvDate.setText(null);
            holder.tvStatus.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
            return;
        }

        holder.tvTitle.setText(result.getTitle());
        holder.tvPackageTitle.setText(result.getPackageTitle());
        holder.tvDate.setText(result.getDate());

        // Status 1 hides the badge; any other value is treated as unfinished and shows a resume
        // badge instead of the bottom actions.
        if (result.getStatus() == 1){
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvStatus.setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_green);
            holder.llBottom.setVisibility(View.VISIBLE);

        }
        else {
            holder.tvStatus.setVisibility(View.VISIBLE);

            if(result.isPracticeTest()) {
                holder.tvStatus.setText("Resume");
                holder.tvStatus.setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_red);
            }else {
                holder.tvStatus.setText("Global Resume");
                holder.tvStatus.setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_orange);
            }

            // Hidden here and shown in the other branch, so a recycled row never keeps the
            // previous row's state.
            holder.llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_paid_result_list, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Receives the adapter position stored at the last bind and the request type chosen in
     * ViewHolder.onClick.
     */
    public interface  OnCustomClick{
        void onCustomClick(int position,int requestType);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvPackageTitle;
        TextView tvDate;
        TextView tvStatus;
        View llBottom;
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPackageTitle = itemView.findViewById(R.id.tv_package);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
            llBottom = itemView.findViewById(R.id.ll_bottom);


            // The label comes from the adapter, so every row shows the same text.
            TextView tvGlobalResult = itemView.findViewById(R.id.adapter_tv_global_result);
            tvGlobalResult.setText(title);

            itemView.findViewById(R.id.adapter_tv_global_result).setOnClickListener(this);
            itemView.findViewById(R.id.adapter_tv_solution).setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The default of 0 covers the row itself and the global result button; only the
            // solution button sends 1.
            int i = 0;
            if(view.getId() == R.id.adapter_tv_solution){
                i = 1; // for solution click
            }
            onCustomClick.onCustomClick(position,i);
        }
    }
}
