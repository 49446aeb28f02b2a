/*
 * Shows past subscription purchases in a RecyclerView, one card per SubscriptionItem.
 * onCreateViewHolder inflates a card and caches its text views in MySubscriptionViewHolder.
 * onBindViewHolder hands the item at that position to bind, which fills in the expiry line,
 * transaction id, amount, purchase date and a coloured status badge. A renew link on each card
 * opens the premium plan list.
 */
package app.payment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.R;

import app.payment.model.SubscriptionItem;

import java.util.ArrayList;

public class MySubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is stored as given, not copied, and its size drives getItemCount, so the owner must
     * notify the adapter after changing it.
     */
    private ArrayList<SubscriptionItem> items;
    private Activity activity;

    public MySubscriptionAdapter(Activity activity, ArrayList<SubscriptionItem> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MySubscriptionViewHolder, so this check passes for every
        // holder this adapter makes.
        if (holder instanceof MySubscriptionViewHolder) {
            ((MySubscriptionViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_card_pmt_my_subscribe, parent, false);
        return new MySubscriptionViewHolder(view);
    }

    private class MySubscriptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView expireView;
        TextView transactionIdView;
        TextView amountView;
        TextView statusView;
        TextView purchaseDateView;
        TextView renewView;

        public MySubscriptionViewHolder(View itemView) {
            super(itemView);
            expireView = itemView.findViewById(R.id.pmt_tv_my_subscribe_expire_date);
            transactionIdView = itemView.findViewById(R.id.pmt_tv_my_subscribe_transaction_id);
            amountView = itemView.findViewById(R.id.pmt_tv_my_subscribe_transaction_amount);
            statusView = itemView.findViewById(R.id.pmt_tv_my_subscribe_transaction_status);
            purchaseDateView = itemView.findViewById(R.id.pmt_tv_my_subscribe_purchase_date);
            renewView = itemView.findViewById(R.id.pmt_tv_my_subscribe_renew);
            // The holder itself is the click listener and is set once per holder; the click uses
            // no item data, so a recycled holder needs no rebinding of it.
            renewView.setOnClickListener(this);
        }

        public void bind(SubscriptionItem subscription) {
            // Visibility is set in both branches so a recycled card never keeps the previous
            // item's state. With no expiry string the line is hidden. Otherwise an expired item
            // gets red "expired on" text and any other item gets dark "will be expire on" text,
            // both followed by the display expiry date.
            if (TextUtils.isEmpty(subscription.getExpiryAt())) {
                expireView.setVisibility(View.GONE);
            } else {
                expireView.setVisibility(View.VISIBLE);
                if (subscription.isExpired()) {
                    expireView.setTextColor(PaymentUtils.parseColorValue(activity, R.color.pmt_red_title));
                    expireView.setText("Your membership expired on " + subscription.getDisplayExpiryDate());
                } else {
                    expireView.setTextColor(PaymentUtils.parseColorValue(activity, R.color.pmt_black_title_card));
                    expireView.setText("Your membership will be expire on " + subscription.getDisplayExpiryDate());
                }
            }
            transactionIdView.setText("Transaction ID : " + subscription.getTransactionId());
            amountView.setText("Amount : ₹" + subscription.getAmount());
            purchaseDateView.setText(subscription.getPurchaseDate());
            // getPlanType's result picks the badge: 2 gives "Pending" and 4 gives "Failed", both
            // on the fail colour, and any other value gives "Success" on the success colour. Text
            // and colour are set in every case, so recycled badges are always overwritten.
            int status = PaymentUtils.getPlanType(subscription.getStatus());
            String text;
            int color;
            switch (status) {
                default:
                    text = "Success";
                    color = PaymentUtils.parseColorValue(activity, R.color.pmt_status_success);
                    break;
                case 2:
                    color = PaymentUtils.parseColorValue(activity, R.color.pmt_status_fail);
                    text = "Pending";
                    break;
                case 4:
                    color = PaymentUtils.parseColorValue(activity, R.color.pmt_status_fail);
                    text = "Failed";
                    break;
            }
            statusView.setText(text);
            statusView.setBackgroundColor(color);
            // The renew link is shown only while the subscription has not expired.
            renewView.setVisibility(subscription.isExpired() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Every card opens the same premium list with the same label string, whatever row was
            // tapped.
            PaymentUtils.openPremiumList(activity, "renew_button_my_subscription");
        }
    }
}
