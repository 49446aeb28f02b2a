/*
 * Shows one row per saved test result from a list of MCQResultBean, using a layout supplied by
 * MCQTemplate. Binding fills the title and a category-and-date line, then either the score and
 * time for finished tests or a not-completed marker. Each row's holder remembers the index it was
 * last bound to and reports retake, solution and row taps as that index plus one of the
 * OnCustomClick type codes. The share icon, when the layout has one, opens sharing directly.
 */
package com.landelio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helper.util.SocialUtil;
import com.landelio.R;
import com.landelio.bean.MCQResultBean;
import com.landelio.util.MCQTemplate;

import java.util.ArrayList;

public class MCQResultAdapter extends RecyclerView.Adapter<MCQResultAdapter.ViewHolder> {

    private ArrayList<MCQResultBean> resultBeen;
    private OnCustomClick onCustomClick;
    /**
     * Read once from the template, so every row this adapter creates uses the same layout.
     */
    private final int resourceLayout;
    /**
     * Shared by all rows; when it is empty, rows show the date alone.
     */
    private String catName;

    public MCQResultAdapter(Activity context, ArrayList<MCQResultBean> contactBeen, OnCustomClick onCustomClick, String catName) {
        this.resultBeen = contactBeen;
        this.onCustomClick = onCustomClick;
        this.catName = catName;
        this.resourceLayout = MCQTemplate.get().getAdapterLayoutResult();
    }

    private static String getValidString(String msg) {
        return msg;
    }

    @Override
    public int getItemCount() {
        return resultBeen.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns ArticleViewHolder, so this check always passes
        // here.
        if (viewHolder instanceof ArticleViewHolder) {
            final ArticleViewHolder holder = (ArticleViewHolder) viewHolder;

            final MCQResultBean contact = resultBeen.get(position);
            // The index is stored on the holder so its click handler can report it and read the
            // bean without asking RecyclerView.
            holder.position = position;
            holder.title.setText(
                    contact.getTitle().trim());

            if (!TextUtils.isEmpty(catName)) {
                String catName = this.catName + " | " + contact.getDate();
                holder.category.setText(getValidString(catName));
            } else {
                holder.category.setText(contact.getDate());
            }

            // Completed tests show the score as correct over total, for example 8/10, along with
            // the time and the solution button; others hide all three and show only the
            // not-completed marker.
            if (contact.isCompleted()) {
                holder.score.setText(getValidString(contact.getCorrectAns() + "/" + contact.getNumberQue()));
                holder.time.setText(contact.getTimeTaken());

                holder.resultData.setVisibility(View.VISIBLE);
                holder.notCompleted.setVisibility(View.GONE);
                holder.btSolution.setVisibility(View.VISIBLE);
            } else {
                holder.resultData.setVisibility(View.GONE);
                holder.btSolution.setVisibility(View.GONE);
                holder.notCompleted.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public MCQResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(resourceLayout,
                parent, false), onCustomClick);
    }

    /**
     * Callback for row actions; the constants tell which action fired, and TYPE_TEST is the one
     * sent for retake.
     */
    public interface OnCustomClick {
        int TYPE_TEST = 0;
        int TYPE_RESULT = 1;
        int TYPE_SOLUTION = 2;

        void onCustomItemClick(int position, int type);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        private int position;
        private TextView title;
        private TextView category;
        private TextView score;
        private TextView time;
        private View notCompleted, resultData;
        private View btSolution;
        private OnCustomClick onClick;

        private ArticleViewHolder(View itemView, OnCustomClick onCustomClick) {
            super(itemView);
            this.onClick = onCustomClick;
            title = (TextView) itemView.findViewById(R.id.item_tv_title);
            category = (TextView) itemView.findViewById(R.id.item_tv_cat);
            score = (TextView) itemView.findViewById(R.id.item_tv_score);
            time = (TextView) itemView.findViewById(R.id.item_tv_time);
            notCompleted = itemView.findViewById(R.id.item_tv_not_complete);
            resultData = itemView.findViewById(R.id.ll_result_data);
            itemView.setOnClickListener(this);

            // The solution and retake buttons must exist in the result layout, whereas the share
            // icon is optional and is only wired when found.
            btSolution = itemView.findViewById(R.id.bt_solution);
            btSolution.setOnClickListener(this);

            View shareView = itemView.findViewById(R.id.iv_update_share);
            if (shareView != null)
                shareView.setOnClickListener(this);

            View reTakeView = itemView.findViewById(R.id.bt_retake);
            reTakeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.bt_retake) {
                onClick.onCustomItemClick(position, OnCustomClick.TYPE_TEST);
            } else if (v.getId() == R.id.bt_solution) {
                onClick.onCustomItemClick(position, OnCustomClick.TYPE_SOLUTION);
            } else if (v.getId() == R.id.iv_update_share) {
                // Sharing is handled here and never reaches the OnCustomClick callback.
                SocialUtil.share(v.getContext(), "");
            } else {
                // Row taps on a result that is not completed are ignored, so only finished tests
                // open their result.
                MCQResultBean mcqResultBean = resultBeen.get(this.position);
                if (!mcqResultBean.isCompleted()) {
                    return;
                }
                onClick.onCustomItemClick(position, OnCustomClick.TYPE_RESULT);
            }
        }
    }
}
