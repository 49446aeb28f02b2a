/*
 * Lists the plans of a SubscriptionInfo as single-choice cards. Selection is kept in two places
 * that must stay in step: each plan's selected flag, which bindState reads to colour the card, and
 * selectedPosition, which the constructor seeds from those flags and onClick updates. Clicks write
 * the flags back into the plan objects of the SubscriptionInfo passed in, so anything else holding
 * it sees the change. The owner reads the chosen index through getSelectedPosition.
 */
package app.payment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.config.R;
import com.helper.util.BaseUtil;

import app.payment.model.PaymentRequest;
import app.payment.model.SubscriptionInfo;

public class PlanPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private SubscriptionInfo subscription;
    /**
     * -1 means no plan is selected; callers treat -1 as "nothing to buy".
     */
    private int selectedPosition = -1;

    public PlanPriceAdapter(Activity activity, SubscriptionInfo s) {
        this.subscription = s;
        this.activity = activity;
        // If several plans arrive flagged as selected, the last one wins. For example, flags on
        // indexes 0 and 2 give selectedPosition 2. With no flags it stays -1.
        for (int i = 0; i < s.getPlans().size(); i++) {
            if (s.getPlans().get(i).isSelected()) {
                selectedPosition = i;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return subscription.getPlans().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlanPriceViewHolder) {
            ((PlanPriceViewHolder) holder).bind(subscription.getPlans().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_card_pmt_plan_price, parent, false);
        return new PlanPriceViewHolder(view);
    }

    private class PlanPriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleMonth;
        private TextView planPrice;
        private TextView monthlyPrice;
        private ImageView checkIcon;
        private CardView cardView;
        private CardView tagCard;
        private TextView tagText;
        private TextView price2;

        public PlanPriceViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.pmt_cv_price_item);
            tagCard = itemView.findViewById(R.id.pmt_cv_price_item_tag);
            titleMonth = itemView.findViewById(R.id.tv_pmt_title_month);
            monthlyPrice = itemView.findViewById(R.id.tv_pmt_title_price_monthly);
            price2 = itemView.findViewById(R.id.tv_pmt_title_price_2);
            planPrice = itemView.findViewById(R.id.tv_pmt_title_plan_price);
            tagText = itemView.findViewById(R.id.tv_pmt_price_item_tag);
            checkIcon = itemView.findViewById(R.id.iv_pmt_price_plan_check);
            cardView.setOnClickListener(this);
        }

        private void bindPrices(PaymentRequest subscriptionPrice) {
            titleMonth.setText(subscriptionPrice.getTitle());
            monthlyPrice.setText(subscriptionPrice.getMonthlyPrice() + "");
            planPrice.setText("₹" + subscriptionPrice.getPrice() + " INR. One time Payment");
        }

        private void bindState(PaymentRequest item) {
            // The dark card colour is resolved from its resource into a string and then parsed
            // into a colour int.
            String colorValue = BaseUtil.getColorValue(activity, R.color.pmt_black_title_card);
            int bgColor = Color.parseColor(colorValue);
            int color = -1;
            // The selected card gets a tick icon, the dark colour as its background and -1 as its
            // text colour. An unselected card swaps the two values, using -1 for the background
            // and the dark colour for the text, and shows a plain ColorDrawable in place of the
            // tick.
            if (item.isSelected()) {
                checkIcon.setImageResource(R.drawable.ic_pmt_green_tick);
            } else {
                checkIcon.setImageDrawable(new ColorDrawable(-1));
                color = bgColor;
                bgColor = -1;
            }
            cardView.setCardBackgroundColor(bgColor);
            titleMonth.setTextColor(color);
            monthlyPrice.setTextColor(color);
            price2.setTextColor(color);
            planPrice.setTextColor(color);

            // The tag badge is hidden when the plan has no tag. Both branches set visibility, so
            // recycled cards never show a stale tag.
            if (TextUtils.isEmpty(item.getTag())) {
                tagCard.setVisibility(View.GONE);
            } else {
                tagCard.setVisibility(View.VISIBLE);
                tagText.setText(item.getTag());
            }
        }

        /**
         * State and prices set separate views, so their order does not matter. price2 only gets
         * its colour here, never its text.
         */
        public void bind(PaymentRequest item) {
            bindState(item);
            bindPrices(item);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while the adapter is being updated. The size check stops a tap on
            // a holder whose position no longer exists in the plan list.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION
                    || getBindingAdapterPosition() >= subscription.getPlans().size()) return;
            // The previous plan's flag is cleared and its card redrawn before the new one is set.
            // For example, with plan 0 selected, tapping card 2 sets plan 0 to 0 and redraws it,
            // then sets selectedPosition to 2, sets plan 2 to 1 and redraws it. Tapping the
            // already selected card clears it and sets it again, so it stays selected.
            if (selectedPosition >= 0) {
                subscription.getPlans().get(selectedPosition).setSelected(0);
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = getBindingAdapterPosition();
            subscription.getPlans().get(selectedPosition).setSelected(1);
            notifyItemChanged(selectedPosition);
        }
    }

}
