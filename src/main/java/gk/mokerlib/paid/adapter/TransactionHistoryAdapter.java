/*
 * Lists a user's payment transactions with title, amount, date, order id and a success or failure
 * line, and asks for more rows through OnLoadMore when the last row is bound. A tap on a row or
 * its feedback row is sent to OnCustomClick with the row position and a flag for whether the
 * feedback row was tapped. The data list is held by reference, so the caller adds the next page's
 * items to it and notifies the adapter.
 */
package gk.mokerlib.paid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.TransactionHistoryBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    /**
     * Called on every click without a null check, so it must be non-null before any row can be
     * tapped.
     */
    private OnCustomClick onCustomClick;
    /**
     * Optional. When it is null, reaching the end of the list does not request more rows.
     */
    private OnLoadMore onLoadMore;
    private List<TransactionHistoryBean> children;

    public TransactionHistoryAdapter(List<TransactionHistoryBean> children, OnCustomClick onCustomClick, OnLoadMore onLoadMore) {
        this.children = children;
        this.onCustomClick = onCustomClick;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;

        TransactionHistoryBean transactionHistoryBean = children.get(position);
        if (transactionHistoryBean != null) {
            // Title and amount share one line, for example "Pass" and 99 give "Pass    ₹99".
            holder.tvTitle.setText(transactionHistoryBean.getTitle() + "    ₹" + transactionHistoryBean.getAmount());
            holder.tvDate.setText(transactionHistoryBean.getUpdatedAt());
            // The status line, feedback row and divider are filled in when a payment status is
            // present, and cleared otherwise.
            if (!SupportUtil.isEmptyOrNull(transactionHistoryBean.getPaymentStatus())) {
                // Only "TXN_SUCCESS", in any case, counts as success. Any other non-empty status
                // shows the red failed message with the feedback row and divider visible.
                boolean isTransSuccess = transactionHistoryBean.getPaymentStatus().equalsIgnoreCase("TXN_SUCCESS");
                holder.tvStatus.setText("Your order has been " + (isTransSuccess ? "Successful." : "Failed!"));
                holder.tvStatus.setTextColor(SupportUtil.getColor(isTransSuccess ? R.color.paid_mcq_green_mcq_paid : R.color.wrong_red, holder.itemView.getContext()));
                holder.llFeedback.setVisibility(isTransSuccess ? View.GONE : View.VISIBLE);
                holder.vDivider.setVisibility(isTransSuccess ? View.GONE : View.VISIBLE);
            } else {
                holder.tvStatus.setText("");
                holder.llFeedback.setVisibility(View.GONE);
                holder.vDivider.setVisibility(View.GONE);
            }
            holder.tvOrder.setText("Order Id : " + transactionHistoryBean.getOrderId());
        }

        // Binding the last row asks for the next page.
        if (onLoadMore != null && position == children.size() - 1) {
            // Called again whenever the last row is rebound, such as after scrolling back to it,
            // so the listener may receive repeated requests for the same page.
            onLoadMore.onLoadMore();
        }
    }

    @Override
    public TransactionHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paid_adapter_transaction_history, parent, false);
        TransactionHistoryAdapter.ViewHolder viewHolder = new TransactionHistoryAdapter.ViewHolder(v);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on each bind so that clicks report the row's current position.
         */
        int position;
        TextView tvTitle, tvDate, tvStatus, tvOrder;
        View llFeedback, vDivider;

        public ViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_title);
            tvDate = view.findViewById(R.id.tv_date);
            tvStatus = view.findViewById(R.id.adp_tv_status);
            tvOrder = view.findViewById(R.id.tv_order_id);

            llFeedback = view.findViewById(R.id.ll_feedback);
            llFeedback.setOnClickListener(this);
            vDivider = view.findViewById(R.id.v_divider);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The flag is true only when the tapped view is the feedback row, and false for a tap
            // anywhere else on the row.
            onCustomClick.onCustomClick(position, (view.getId() == R.id.ll_feedback));
        }
    }

    public interface OnCustomClick {
        void onCustomClick(int position, boolean openFeedbackDialog);
    }

    public interface OnLoadMore {
        void onLoadMore();
    }
}
