/*
 * Builds pager pages for a list of editorial beans. A bean with id -11 becomes a quiz page that
 * shows a formatted date and has a button that opens the quiz. Every other bean becomes a card
 * with its HTML description, an "n/total" counter and a category title taken from a map keyed by
 * sub-category id, with the adapter-wide category name as fallback. Each time a page is
 * instantiated, it tells the listener to hide the quiz control if it is the last page and to show
 * it otherwise.
 */
package com.jalvera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanix.NativePagerAdapter;
import com.jalvera.R;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.util.EditorialUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ETCategoryHeaderAdapter extends NativePagerAdapter {
    /**
     * Keyed by sub-category id; a missing key makes the card fall back to categoryName.
     */
    private final HashMap<Integer, String> hashMapCategoryNames;
    private ArrayList<ETEditorialBean> mList;
    private OnCustomClick onCustomClick;
    private String categoryName;
    private final String date;
    private final LayoutInflater inflater;

    public ETCategoryHeaderAdapter(Activity activity, HashMap<Integer, String> hashMapCategoryNames,
                                   ArrayList<ETEditorialBean> mList, String categoryName, String date,
                                   OnCustomClick onCustomClick) {
        super(mList, R.layout.native_pager_ad_app_install, activity);
        this.mList = mList;
        this.date = date;
        this.onCustomClick = onCustomClick;
        this.hashMapCategoryNames = hashMapCategoryNames;
        inflater = LayoutInflater.from(activity);
        this.categoryName = categoryName;
    }

    /**
     * Parses a yyyyMMdd string and reformats it as dd MMM yyyy with English month abbreviations.
     * If parsing fails, the current time is formatted instead, so the quiz page still shows a
     * date.
     */
    private String getFormattedDate(String date) {
        DateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.US);
        DateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date myDate;
        try {
            myDate = parser.parse(date);
        } catch (ParseException e) {
            myDate = Calendar.getInstance().getTime();
        }
        return formatter.format(myDate);
    }

    @Override
    protected View customInstantiateItem(final ViewGroup container, final int position) {

        final View itemView;
        final ETEditorialBean homeBean = mList.get(position);
        // The id value alone decides between the quiz layout and the card layout for a page.
        if (homeBean.getId() == -11) {
            itemView = inflater.inflate(R.layout.et_fragment_quiz, container, false);
            TextView tvDate = itemView.findViewById(R.id.tv_date);
            // The same adapter-wide date is used both for display and as the argument to
            // onOpenQuiz.
            tvDate.setText(getFormattedDate(date));
            itemView.findViewById(R.id.btn_start_quiz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCustomClick.onOpenQuiz(date);
                }
            });
        } else {
            itemView = inflater.inflate(R.layout.et_fragment_card, container, false);
            final ViewHolder viewHolder = new ViewHolder(itemView, onCustomClick);
            // The counter is 1-based: the third page of five shows "3/5".
            final String countData = (position + 1) + "/" + mList.size();

            // Any exception while filling the card is logged and skips the remaining steps. A null
            // name map, for example, leaves the title unset, but the page is still returned.
            try {
                viewHolder.position = position;
                viewHolder.tvDescription.setText(EditorialUtil.fromHtml(homeBean.getDesc()));
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvCount.setText(countData);

                String name = hashMapCategoryNames.get(homeBean.getSubCatId());

                // isEmptyOrNull covers both a missing map entry and an empty name.
                if (!EditorialUtil.isEmptyOrNull(name)) {
                    viewHolder.tvTitle.setText(name);
                } else {
                    viewHolder.tvTitle.setText(categoryName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the final position reports GONE; every other position, quiz page or card, reports
        // VISIBLE.
        if (position == mList.size() - 1) {
            onCustomClick.onQuizVisibility(View.GONE);
        } else {
            onCustomClick.onQuizVisibility(View.VISIBLE);
        }
        return itemView;
    }

    public interface OnCustomClick {
        void onOpenArticle(ETEditorialBean homeBean, String name);

        void onQuizVisibility(int visibility);

        void onShareArticle(View view, int position);

        void onOpenQuiz(String date);
    }

    /**
     * The listeners read position and mList when clicked, so they use the list the adapter holds
     * at that moment.
     */
    private class ViewHolder {
        private TextView tvDescription, tvReadMore, tvTitle, tvCount;
        int position;
        OnCustomClick onClick;

        private ViewHolder(View view, OnCustomClick onClick) {
            this.onClick = onClick;
            this.tvDescription = view.findViewById(R.id.card_num_tv);
            this.tvReadMore = view.findViewById(R.id.tv_read_more);
            this.tvCount = view.findViewById(R.id.tv_count);
            this.tvTitle = view.findViewById(R.id.tv_title);
            tvDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the bean at this holder's position, passing the title currently shown,
                    // which is either the mapped name or the fallback category name.
                    onClick.onOpenArticle(mList.get(position), tvTitle.getText().toString());
                }
            });
            view.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the description view itself so the listener can share what it
                    // displays.
                    onClick.onShareArticle(tvDescription, position);
                }
            });
        }

    }
}
