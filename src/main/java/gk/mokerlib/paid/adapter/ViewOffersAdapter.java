/*
 * Shows the available subscription passes as cards with price, duration, description and an
 * optional discount block, and sends taps to OnCustomClick. A pass with a discount percentage
 * above zero shows the struck-through regular price and the saving. Otherwise those views are
 * hidden and the discount text is cleared. The card and its buy button share one click handler,
 * and a flag tells the caller which of the two was tapped.
 */
package gk.mokerlib.paid.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helper.util.BaseUtil;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.SubscriptionOffersBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.List;

public class ViewOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnCustomClick onCustomClick;
    /**
     * Held by reference, so changes to the list show up only after the caller notifies the
     * adapter.
     */
    private List<SubscriptionOffersBean> children;

    public ViewOffersAdapter(List<SubscriptionOffersBean> children, OnCustomClick onCustomClick) {
        this.children = children;
        this.onCustomClick = onCustomClick;
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.position = position;
            SubscriptionOffersBean subscriptionOffersBean = children.get(position);
            if (subscriptionOffersBean != null) {
                // The title view is hidden when the title is empty or null, so cards without a
                // title take no space for it.
                if (!SupportUtil.isEmptyOrNull(subscriptionOffersBean.getTitle())) {
                    viewHolder.tvTitle.setText(subscriptionOffersBean.getTitle());
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }
                // With a discount of 20 and a regular price of 500, the views show "SAVE 20%", a
                // struck-through "₹500" and "20% off".
                if (subscriptionOffersBean.getDiscountPercentage() > 0) {
                    viewHolder.tvDiscountDesc.setVisibility(View.VISIBLE);
                    viewHolder.tvRegularPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvDiscount.setText("SAVE " + subscriptionOffersBean.getDiscountPercentage() + "%");
                    viewHolder.tvDiscountDesc.setText("₹" + subscriptionOffersBean.getRegularPrice());
                    viewHolder.tvRegularPrice.setText(subscriptionOffersBean.getDiscountPercentage() + "% off");

                } else {
                    // Whether the view tvDiscount itself is shown is not changed here, only its
                    // text is emptied, so it stays blank on cards without a discount.
                    viewHolder.tvRegularPrice.setVisibility(View.GONE);
                    viewHolder.tvDiscount.setText("");
                    viewHolder.tvDiscountDesc.setVisibility(View.GONE);
                }
                // The price is set in bold through HTML; for example, a cost of 399 and 90 days
                // give "₹399 for 90 Days Pass" with the price in bold.
                viewHolder.tvDesc.setText(BaseUtil.fromHtml("<b>₹" + subscriptionOffersBean.getScost() + "</b> for "
                        + subscriptionOffersBean.getSdays() + " Days Pass"));
                viewHolder.tvDay.setText(subscriptionOffersBean.getSdays() + " Days Pass");
                viewHolder.tvOfferDesc.setText(subscriptionOffersBean.getOfferDiscription());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paid_adapter_view_offers, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on each bind and passed back on click, so it points at the offer currently shown in
         * this card.
         */
        int position;
        TextView tvTitle, tvDay, tvDiscountDesc, tvDiscount, tvDesc, tvOfferDesc, tvRegularPrice;

        public ViewHolder(View paramView) {
            super(paramView);

            tvTitle = paramView.findViewById(R.id.adp_tv_title);
            tvDay = paramView.findViewById(R.id.adp_tv_days);
            tvDiscount = paramView.findViewById(R.id.adp_tv_discount);
            tvDesc = paramView.findViewById(R.id.adp_tv_desc);
            tvOfferDesc = paramView.findViewById(R.id.adp_tv_offer_desc);
            tvDiscountDesc = paramView.findViewById(R.id.adp_tv_disc_desc);
            tvRegularPrice = paramView.findViewById(R.id.adp_tv_regular_price);
            // The strike-through is set once per holder, which covers every offer later bound to
            // it, since the view only ever shows the regular price.
            tvDiscountDesc.setPaintFlags(tvDiscountDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            paramView.findViewById(R.id.adp_bt_buy_pass).setOnClickListener(this);
            paramView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The flag is false for the buy button and true for a tap anywhere else on the card.
            // The listener must be non-null, since it is called unchecked.
            onCustomClick.onCustomClick(position, (view.getId() != R.id.adp_bt_buy_pass));
        }
    }

    public interface OnCustomClick {
        void onCustomClick(int position, boolean isNotBuyPass);
    }
}
